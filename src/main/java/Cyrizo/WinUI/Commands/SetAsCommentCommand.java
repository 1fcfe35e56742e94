package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Editor.IEditorUI;

/**
 * Turns the caret line into a comment by adding a leading ";", or back into an equation by
 * removing it.
 */
public class SetAsCommentCommand implements ICommand
{
	private static final String COMMENT = ";";

	private IEditorUI _editor;

	/**
	 * Only keeps the editor, which may still be under construction.
	 */
	public SetAsCommentCommand(IEditorUI editor)
	{
		_editor = editor;
	}

	/**
	 * Does nothing while the model is protected, as typing does.
	 */
	public void execute()
	{
		if (_editor.getModel().getIsProtected())
			return;

		int line = _editor.getCaretLine();
		String text = _editor.getLineText(line);

		// Only one leading ";" is removed, so ";;x" becomes ";x". An empty line becomes ";".
		if (text.startsWith(COMMENT))
			_editor.setLineText(line, text.substring(COMMENT.length()));
		else
			_editor.setLineText(line, COMMENT + text);
	}
}
