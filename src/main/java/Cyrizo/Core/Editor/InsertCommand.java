package Cyrizo.Core.Editor;

/**
 * Inserts text at the caret, replacing any selection.
 */
public class InsertCommand extends CommandBase
{
	private String _text;
	private int _caretLine;
	private int _caretColumn;

	public InsertCommand(IEditor editor, String text)
	{
		super(editor);
		_text = text;
	}

	@Override
	public void execute()
	{
		super.execute();
		_editor.doInsert(_text);
		// The caret right after the insert, where revert starts backspacing.
		_caretLine = _editor.getCaretLine();
		_caretColumn = _editor.getCaretColumn();
	}

	/**
	 * From the caret right after the inserted text, backspacing its length takes it out; a
	 * replaced selection is then put back. Empty text changed nothing.
	 */
	@Override
	public void revert()
	{
		if (_text == null || _text.length() == 0)
			return;

		// Cleared first, so that each doRemove takes one character and not a whole selection.
		_editor.setSelection(null);
		_editor.setCaretLine(_caretLine);
		_editor.setCaretColumn(_caretColumn);
		for (int i = 0; i < _text.length(); i++)
			_editor.doRemove();

		// Set when execute found a selection; its text goes back in at the caret.
		if (_textSelection != null)
			_editor.doInsert(_selectedText);

		super.revert();
	}
}
