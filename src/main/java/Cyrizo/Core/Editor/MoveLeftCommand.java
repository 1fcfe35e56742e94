package Cyrizo.Core.Editor;

/**
 * Moves the caret left, extending the selection when selecting.
 */
public class MoveLeftCommand extends CommandBase
{
	private boolean _isSelecting;
	private int _caretLine;
	private int _caretColumn;

	public MoveLeftCommand(IEditor editor, boolean isSelecting)
	{
		super(editor);
		_isSelecting = isSelecting;
	}

	@Override
	public void execute()
	{
		super.execute();
		_caretLine = _editor.getCaretLine();
		_caretColumn = _editor.getCaretColumn();
		_editor.doMoveLeft(_isSelecting);
	}

	/**
	 * Puts the caret back and restores the selection there was, or none.
	 */
	@Override
	public void revert()
	{
		_editor.setCaretLine(_caretLine);
		_editor.setCaretColumn(_caretColumn);

		if (_textSelection != null)
			super.revert();
		else
			_editor.setSelection(null);
	}
}
