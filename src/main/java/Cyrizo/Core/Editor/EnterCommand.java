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
     * Reinserts the text of a selection the Enter replaced, then records the current selection
     * again.
     */
    @Override
    public void revert() {
        if(_textSelection != null)
            _editor.doInsert(_selectedText);

        // The caret sits at column 0 of the new line, so backspace rejoins it.
        _editor.doRemove();
        super.execute();
    }
}
