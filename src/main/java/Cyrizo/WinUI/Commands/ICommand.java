package Cyrizo.WinUI.Commands;

/**
 * A user command, run by a ribbon button or a menu.
 */
public interface ICommand
{
	/**
	 * Takes no arguments, so a command holds everything it needs.
	 */
	void execute();
}
