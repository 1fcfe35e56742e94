/*
 * Command that always asks for a target file, builds a fresh XML document with a "Cyrizo" root,
 * lets every stateful object in the persistence data write itself under that root, and saves the
 * document to disk. The chosen path is then recorded as the current file path and listeners are
 * told, all within IOCommand's wait cursor handling.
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
 * Save as command, always asks for the path and saves there.
 */
public class SaveAsCommand extends IOCommand {
    /**
     * Creates the empty document and its root node, and writes the finished document to the file.
     */
    private XmlUtils _xmlUtils;
    Vector<ICommandExecutionListener> _commandExecutionListeners;

    public SaveAsCommand(ICyrizoMainPanel cyrizoMainPanel, PersistanceData persistanceData) {
        super(cyrizoMainPanel, persistanceData);
        _xmlUtils = new XmlUtils();
        _commandExecutionListeners = new Vector<ICommandExecutionListener>();
    }

    /**
     * Every stateful object writes itself under the root "Cyrizo" node, then the document goes
     * to the path that was chosen.
     */
    protected void doExecute() {
        String filePath;
        filePath = getFilePath(_persistanceData.getLastFilePathUsed());
        if (!filePath.equals("")) {
            // Adds the extension when it is missing, so "a" becomes "a.cyrizo".
            if (!filePath.endsWith(".cyrizo")) filePath += ".cyrizo";
            Document document = createDocument();
            // The root node is the document's first child, so all persisters add their nodes under
            // "Cyrizo" in list order.
            for (IStatefull statefull : _persistanceData.statefullList) {
                IPersister persister = statefull.getPersister();
                persister.save(document.getFirstChild());
            }
            File file = new File(filePath);
            _xmlUtils.saveDocument(document, file);
            // The path is recorded only after saveDocument returns, so a later plain Save reuses
            // it without asking.
            _persistanceData.setFilePath(filePath);
            onCommandExecuted();
        }
    }

    private Document createDocument() {
        Document document = _xmlUtils.getEmptyDocument();
        _xmlUtils.createRootNode(document, "Cyrizo");

        return document;
    }

    /**
     * Opens a save dialog in the last used directory; a cancelled or closed dialog gives an empty
     * string, which skips the save.
     */
    private String getFilePath(String fromDirectory) {
        JFileChooser fc = new JFileChooser(fromDirectory);
        fc.addChoosableFileFilter(new FileFilter("cyrizo"));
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
