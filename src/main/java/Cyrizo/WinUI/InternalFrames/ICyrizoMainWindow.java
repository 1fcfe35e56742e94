package Cyrizo.WinUI.InternalFrames;

import Cyrizo.Core.IPersister;
import Cyrizo.WinUI.ICyrizoMainPanel;

/**
 * The program's top level window.
 */
public interface ICyrizoMainWindow {
    ICyrizoMainPanel getCyrizoMainPanel();

    /**
     * Exits the application, saving configuration
     */
    void quit();

    /**
     * Takes the path of a file, not the file's contents.
     */
    void load(String filePath);

    IPersister getPersister();
}
