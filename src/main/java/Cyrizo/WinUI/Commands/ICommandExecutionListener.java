package Cyrizo.WinUI.Commands;

/**
 * Told when a command has finished its work.
 */
public interface ICommandExecutionListener {
    /**
     * Gets the command that ran, so one listener can serve several commands.
     */
    void commandExecuted(ICommand executedCommand);
}
