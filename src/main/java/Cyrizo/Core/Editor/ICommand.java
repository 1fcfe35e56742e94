package Cyrizo.Core.Editor;

/**
 * An undoable editor action. execute() may run again after revert(), which is how redo works.
 */
public interface ICommand
{
	public void execute();

	/**
	 * Must leave the editor as it was before execute, so that execute can run again as redo.
	 */
	public void revert();
}
