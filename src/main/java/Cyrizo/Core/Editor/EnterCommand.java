package Cyrizo.Core.Editor;

public class EnterCommand extends CommandBase {
    private int _caretLine;
    private int _caretColumn;

    public EnterCommand(IEditor editor) {
        super(editor);
    }

    @Override
    public void execute() {
        super.execute();
        _editor.doEnter();
        _caretLine = _editor.getCaretLine();
        _caretColumn = _editor.getCaretColumn();
    }

    /**
     * Rejoins the lines, then reinserts the text of a selection the Enter replaced and restores
     * the selection.
     */
    @Override
    public void revert() {
        // From the caret the Enter left at column 0 of the new line, backspace rejoins it.
        _editor.setSelection(null);
        _editor.setCaretLine(_caretLine);
        _editor.setCaretColumn(_caretColumn);
        _editor.doRemove();

        if(_textSelection != null)
            _editor.doInsert(_selectedText);

        super.revert();
    }
}
