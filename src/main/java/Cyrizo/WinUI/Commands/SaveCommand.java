/*
 * Command that writes the whole model to a .cyrizo XML file, reusing the current file path and
 * asking for one only when none is set. Each stateful object in the persistence data saves itself
 * under the document's "Cyrizo" root; after writing, the path is recorded and listeners are
 * notified, inside IOCommand's wait cursor handling.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.Core.IPersister;
import Cyrizo.Core.IStatefull;
import Cyrizo.Core.Model.XmlUtils;
import Cyrizo.Core.PersistanceData;
import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.Utils.FileFilter;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;

import org.w3c.dom.Document;

/**
 * Save command, will try to save to already set path, or ask for the path in case it has not been set.
 */
public class SaveCommand extends IOCommand {
    private XmlUtils _xmlUtils;
    Vector<ICommandExecutionListener> _commandExecutionListeners;

    public SaveCommand(ICyrizoMainPanel cyrizoMainPanel, PersistanceData persistanceData) {
        super(cyrizoMainPanel, persistanceData);
        _xmlUtils = new XmlUtils();
        _commandExecutionListeners = new Vector<ICommandExecutionListener>();
    }

    protected void doExecute() {
        String filePath;
        filePath = getFilePath();
        if (!filePath.equals("")) {
            // A typed name gets the extension, so "model" is saved as "model.cyrizo".
            if (!filePath.endsWith(".cyrizo")) filePath += ".cyrizo";
            Document document = createDocument();
            // Persisters run in the order of statefullList and all append to the same root node.
            for (IStatefull statefull : _persistanceData.statefullList) {
                IPersister persister = statefull.getPersister();
                persister.save(document.getFirstChild());
            }
            File file = new File(filePath);
            _xmlUtils.saveDocument(document, file);
            // Recording the path here means the next Save writes to the same file without a
            // dialog.
            _persistanceData.setFilePath(filePath);
            onCommandExecuted();
        }
    }

    private Document createDocument() {
        Document document = _xmlUtils.getEmptyDocument();
        _xmlUtils.createRootNode(document, "Cyrizo");
        return document;
    }

    private String getFilePath() {
        // A non-empty stored path is returned as is, so the dialog opens only while no file path
        // is stored.
        if (!_persistanceData.getFilePath().equals("")) return _persistanceData.getFilePath();

        JFileChooser fc = new JFileChooser(_persistanceData.getLastFilePathUsed());
        fc.addChoosableFileFilter(new FileFilter("cyrizo"));
        // Cancelling returns an empty string, so doExecute writes nothing and notifies no one.
        int result = fc.showSaveDialog(_cyrizoMainPanel.getComponentRepresentation()); //Opens dialog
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
