package Cyrizo.Core;

import javax.xml.parsers.ParserConfigurationException;

/**
 * Wraps the checked exception of a failed XML document builder.
 */
public class CyrizoParserConfigurationException extends CyrizoException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Accepts only this exception type; the message is taken from the cause.
	 */
	public CyrizoParserConfigurationException(ParserConfigurationException cause)
	{
		super(cause);
	}
}
