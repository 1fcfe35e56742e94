/*
 * Command that lets the user pick a .cyrizo file, confirms discarding unsaved changes, and hands
 * the chosen path to the main frame to load. It runs inside IOCommand's wait cursor handling, and
 * listeners added through addCommandExecutionListener are told only after the load call returns.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.Core.PersistanceData;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.CyrizoMainFrame;
import Cyrizo.WinUI.Utils.FileFilter;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class LoadCommand extends IOCommand {
    Vector<ICommandExecutionListener> _commandExecutionListeners;
    static ResourceBundle DialogsBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/dialogs");
    private CyrizoMainFrame _cyrizoMainFrame;

    public LoadCommand(CyrizoMainFrame cyrizoMainFrame, PersistanceData persistanceData) {
        super(cyrizoMainFrame.getCyrizoMainPanel(), persistanceData);
        _cyrizoMainFrame = cyrizoMainFrame;

        _commandExecutionListeners = new Vector<ICommandExecutionListener>();
    }

    protected void doExecute() {
        String filePath;
        filePath = getFilePath(_persistanceData.getLastFilePathUsed());
        // An empty path means the chooser was cancelled, and nothing else happens.
        if (!filePath.equals("")) {
            Object[] options = {DialogsBundle.getString("New_Dialog_Yes_Option"),
                    DialogsBundle.getString("Exit_Dialog_Text_No_Option")};
            if (_persistanceData.getChanged()) {
                // The confirm prompt appears only after a file is picked; any answer but the first
                // button returns before loading and without notifying listeners.
                if (JOptionPane.showOptionDialog(
                        _cyrizoMainPanel.getComponentRepresentation(),
                        DialogsBundle.getString("New_Dialog_Text"),
                        DialogsBundle.getString("New_Dialog_Title"),
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null, options, options[1]) != JOptionPane.YES_OPTION) return;

            }
            _cyrizoMainFrame.load(filePath);
            onCommandExecuted();
        }
    }

    /**
     * Opens in the last used directory and returns the absolute path on approval, or an empty
     * string for cancel or close.
     */
    private String getFilePath(String fromDirectory) {
        JFileChooser fc = new JFileChooser(fromDirectory);
        // The filter is added as one choice in the chooser's list, next to the chooser's default
        // filter.
        fc.addChoosableFileFilter(new FileFilter("cyrizo"));
        int result = fc.showOpenDialog(_cyrizoMainPanel.getComponentRepresentation()); //Opens dialog
        if (result == JFileChooser.APPROVE_OPTION)
            return fc.getSelectedFile().getAbsolutePath();
        else
            return "";
    }

    private void onCommandExecuted() {
        for (ICommandExecutionListener commandExecutionListener : _commandExecutionListeners) commandExecutionListener.commandExecuted(this);
    }

    public void addCommandExecutionListener(ICommandExecutionListener commandExecutionListener) {
        _commandExecutionListeners.add(commandExecutionListener);
    }
}
