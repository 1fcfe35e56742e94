package Cyrizo.WinUI.Animator;

/**
 * Told when a property indicator's value or limits change.
 */
public interface IPropertyIndicatorListener {

	/**
	 * Each method gets the indicator that changed, so one listener can serve several.
	 */
	void valueChanged(IPropertyIndicatorBase propertyIndicatorBase);

	void maximumChanged(IPropertyIndicatorBase propertyIndicatorBase);

	void minimumChanged(IPropertyIndicatorBase propertyIndicatorBase);
}
