package Cyrizo.WinUI.Animator.AnimationObject;

/**
 * The dial an Analog draws. toString is the stored name and getInstance reads it back.
 */
public enum AnalogType {
	/**
	 * These names are the stored form, so renaming one changes what getInstance can read back.
	 */
	GAUGE("Gauge"), CLOCK("Clock"), PROTACTOR("Protactor");

	private String _name;

	private AnalogType(String name) {
		_name = name;
	}

	@Override
	public String toString() {
		return _name;
	}

	/**
	 * An unknown name gives PROTACTOR, the type a new Analog starts with.
	 */
	public static AnalogType getInstance(String name) {
		for (AnalogType type : values()) {
			// The match is exact and case-sensitive. A null name matches nothing and falls through
			// to PROTACTOR.
			if (type._name.equals(name))
				return type;
		}
		return PROTACTOR;
	}
}
