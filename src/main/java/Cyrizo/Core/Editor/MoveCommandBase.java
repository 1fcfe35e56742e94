package Cyrizo.Core.Editor;

/**
 * Base for the caret moves: execute() records the caret before the move so that revert can put
 * it back.
 */
public abstract class MoveCommandBase extends CommandBase
{
	protected boolean _isSelecting;
	private int _caretLine;
	private int _caretColumn;

	public MoveCommandBase(IEditor editor, boolean isSelecting)
	{
		super(editor);
		_isSelecting = isSelecting;
	}

	/**
	 * Moves the caret, extending the selection when selecting.
	 */
	protected abstract void move();

	@Override
	public void execute()
	{
		super.execute();
		// Taken before the move, so revert puts the caret back where it was.
		_caretLine = _editor.getCaretLine();
		_caretColumn = _editor.getCaretColumn();
		move();
	}

	/**
	 * Puts the caret back and restores the selection there was, or none.
	 */
	@Override
	public void revert()
	{
		_editor.setCaretLine(_caretLine);
		_editor.setCaretColumn(_caretColumn);

		// With no selection before the move, any selection the move made is dropped.
		if (_textSelection != null)
			super.revert();
		else
			_editor.setSelection(null);
	}
}
