package Cyrizo.Core;

/**
 * Thrown when an argument lies outside the range the method accepts.
 */
public class CyrizoArgumentOutOfRangeException extends CyrizoException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked like its base, so callers need not declare it.
	 */
	public CyrizoArgumentOutOfRangeException(String message)
	{
		super(message);
	}
}
