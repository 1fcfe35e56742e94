package Cyrizo.Core.Editor;

public class EnterCommand extends CommandBase {

    public EnterCommand(IEditor editor) {
        super(editor);
    }

    @Override
    public void execute() {
        super.execute();
        _editor.doEnter();
    }

    /**
     * Rejoins the lines, then reinserts the text of a selection the Enter replaced and restores
     * the selection.
     */
    @Override
    public void revert() {
        // The caret sits at column 0 of the new line, so backspace rejoins it.
        _editor.doRemove();

        if(_textSelection != null)
            _editor.doInsert(_selectedText);

        super.revert();
    }
}
