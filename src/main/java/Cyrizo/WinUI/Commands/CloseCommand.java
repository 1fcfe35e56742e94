/*
 * Command that quits the main window, first asking the user to confirm when the persisted data
 * holds unsaved changes.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.Core.PersistanceData;
import Cyrizo.WinUI.InternalFrames.ICyrizoMainWindow;
import Cyrizo.WinUI.LocaleInformation;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class CloseCommand implements ICommand {
    private ICyrizoMainWindow _parent;
    private PersistanceData _persistanceData;
    /**
     * Shared by all instances and loaded once with the class; it holds the localised dialog texts.
     */
    static ResourceBundle DialogsBundle  = LocaleInformation.instance().getBundle("Cyrizo/WinUI/dialogs");

    public CloseCommand(ICyrizoMainWindow parent, PersistanceData persistanceData) {
        _parent = parent;
        _persistanceData = persistanceData;
    }

    public void execute() {
        Object[] options = {DialogsBundle.getString("Exit_Dialog_Text_Yes_Option"),
		           DialogsBundle.getString("Exit_Dialog_Text_No_Option")};
        // With no unsaved changes the window quits without any prompt.
        if (_persistanceData.getChanged()) {
            // The custom buttons map to their indexes, so only the first one returns YES_OPTION
            // (0); the second button, which is also the default, or closing the dialog
            // (CLOSED_OPTION, -1) leaves the method without quitting.
            if (JOptionPane.showOptionDialog((Component) _parent,
                                         DialogsBundle.getString("Exit_Dialog_Text"),
                                         DialogsBundle.getString("Exit_Dialog_Title"),
                                         JOptionPane.DEFAULT_OPTION,
                                         JOptionPane.WARNING_MESSAGE,
                                         null,     //do not use a custom Icon
                                         options,  //the titles of buttons
                                         options[1]) != JOptionPane.YES_OPTION) return;

        }
        _parent.quit();
    }
}
