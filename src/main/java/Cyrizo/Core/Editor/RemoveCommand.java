package Cyrizo.Core.Editor;

/**
 * Backspace: removes the selection, the character before the caret, or the line break before it.
 */
public class RemoveCommand extends CommandBase
{
	private int _caretLine;
	private int _caretColumn;
	private int _removedLine;
	private int _removedColumn;
	private String _character;
	private boolean _isLineBreak;

	public RemoveCommand(IEditor editor)
	{
		super(editor);
	}

	@Override
	public void execute()
	{
		super.execute();
		_caretLine = _editor.getCaretLine();
		_caretColumn = _editor.getCaretColumn();

		String line = _editor.getLineText(_caretLine);
		// Empty at column 0, where the removal takes the line break instead.
		_character = (_caretColumn > 0 && _caretColumn <= line.length()) ? line.substring(_caretColumn - 1, _caretColumn) : "";

		// a line break went when the editor lost a line without a selection
		int lineCount = _editor.getLineCount();
		_editor.doRemove();
		_isLineBreak = _editor.getLineCount() < lineCount;
		_removedLine = _editor.getCaretLine();
		_removedColumn = _editor.getCaretColumn();
	}

	@Override
	public void revert()
	{
		// puts back from where the removal left the caret
		_editor.setSelection(null);
		_editor.setCaretLine(_removedLine);
		_editor.setCaretColumn(_removedColumn);

		// A removed selection goes back whole, and the base class restores the selection itself.
		if (_textSelection != null)
		{
			_editor.doInsert(_selectedText);
			super.revert();
			return;
		}

		// Restores the line break that a backspace at column 0 removed.
		if (_isLineBreak)
			_editor.doEnter();
		else
			_editor.doInsert(_character);

		// Then the caret returns to where it was before execute.
		_editor.setCaretLine(_caretLine);
		_editor.setCaretColumn(_caretColumn);
	}
}
