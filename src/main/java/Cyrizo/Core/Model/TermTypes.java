package Cyrizo.Core.Model;

/**
 * Kind of a model term. toString() gives the word stored in the definition's "type" attribute.
 */
public enum TermTypes
{
	/**
	 * Used but not defined: a parameter, unless it is initialised in the text.
	 */
	Variable("variable"),
	/**
	 * Defined by "y = ...".
	 */
	Function("function"),
	/**
	 * Defined by "$x = ...".
	 */
	Differenciation("differenciation"),
	/**
	 * A function reading its own previous value, as in "n = n + 1".
	 */
	Last("last"),
	Independent("independent");

	private String _name;

	TermTypes(String name)
	{
		_name = name;
	}

	@Override
	public String toString()
	{
		// This gives the stored word, not the constant's name; name() gives the constant.
		return _name;
	}

	/**
	 * Case-insensitive; null for an unknown word.
	 */
	public static TermTypes parse(String name)
	{
		for (TermTypes termType : values())
		{
			// equalsIgnoreCase(null) is false, so parse(null) gives null.
			if (termType._name.equalsIgnoreCase(name))
				return termType;
		}
		return null;
	}
}
