/*
 * Command that clears the main panel for a new model, asking first when there are unsaved changes,
 * and notifies its listeners afterwards; it runs inside IOCommand's wait cursor handling.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.Core.PersistanceData;
import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class NewCommand extends IOCommand {
    Vector<ICommandExecutionListener> _commandExecutionListeners = new Vector<ICommandExecutionListener>();
    static ResourceBundle DialogsBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/dialogs");

    public NewCommand(ICyrizoMainPanel cyrizoMainPanel, PersistanceData persistanceData) {
        super(cyrizoMainPanel, persistanceData);
    }

    protected void doExecute() {
        Object[] options = {DialogsBundle.getString("New_Dialog_Yes_Option"),
                           DialogsBundle.getString("Exit_Dialog_Text_No_Option")};
        // Without unsaved changes the panel is reset at once; with them, only the first dialog
        // button goes on, while the default second button or closing the dialog cancels.
        if (_persistanceData.getChanged()) {
            if (JOptionPane.showOptionDialog(
                    _cyrizoMainPanel.getComponentRepresentation(),
                    DialogsBundle.getString("New_Dialog_Text"),
                    DialogsBundle.getString("New_Dialog_Title"),
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, options, options[1]) != JOptionPane.YES_OPTION) return;

        }
        _cyrizoMainPanel.reset();
        // Listeners are called only after reset, so they see the cleared panel; a cancelled
        // command notifies nobody.
        onCommandExecuted();
    }

    private void onCommandExecuted() {
        for (ICommandExecutionListener commandExecutionListener : _commandExecutionListeners) commandExecutionListener.commandExecuted(this);
    }

    public void addCommandExecutionListener(ICommandExecutionListener commandExecutionListener) {
        _commandExecutionListeners.add(commandExecutionListener);
    }
}
