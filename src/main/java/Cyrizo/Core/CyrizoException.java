package Cyrizo.Core;

/**
 * Base of the program's exceptions. Unchecked, so it is thrown without a throws clause.
 */
public class CyrizoException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public CyrizoException()
	{
		super();
	}

	public CyrizoException(String message)
	{
		super(message);
	}

	/**
	 * Keeps the cause, so a checked exception can travel onward as an unchecked one.
	 */
	public CyrizoException(Throwable cause)
	{
		super(cause);
	}
}
