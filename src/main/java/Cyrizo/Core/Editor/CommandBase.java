/*
 * Base for editor commands: execute records the editor's current selection and selected text, and
 * revert puts that selection back only if one was recorded.
 */
package Cyrizo.Core.Editor;

import java.util.Vector;

public class CommandBase implements ICommand {

    protected Vector<String> _selectedText;
    protected IEditor _editor;
    protected TextSelection _textSelection;

    @Override
    public void execute() {
        _textSelection = _editor.getSelection();
        _selectedText = _editor.getSelectedText();
    }

    @Override
    public void revert() {
        if (_textSelection != null)
            _editor.setSelection(_textSelection);
    }

    public CommandBase(IEditor editor) {
        _editor = editor;
    }


}
