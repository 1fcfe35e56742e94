package Cyrizo.WinUI;

/**
 * Told after a ribbon command button has run its command.
 */
public interface ICommandButtonListener
{
	/**
	 * Takes no arguments, so a listener cannot tell which button ran.
	 */
	void commandExecuted();
}
