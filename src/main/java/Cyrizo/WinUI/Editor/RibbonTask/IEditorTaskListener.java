package Cyrizo.WinUI.Editor.RibbonTask;

/**
 * Listener of the model ribbon task.
 */
public interface IEditorTaskListener
{
	/**
	 * Called after the Interpret button has interpreted the editor text.
	 */
	void interpretButtonPressed();
}
