/*
 * Declares what the rest of the user interface asks of the main panel. It gives access to the
 * model, each program window by its kind, the ribbon and the status bar, as well as persistence
 * data, a persister and a screenshot, and it offers operations to reset the panel or load a
 * document from a stream.
 */
package Cyrizo.WinUI;

import Cyrizo.Core.IPersister;
import Cyrizo.Core.IStatefull;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.PersistanceData;
import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.IChart2InternalFrame;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;
import Cyrizo.WinUI.InternalFrames.INotesInternalFrame;
import Cyrizo.WinUI.InternalFrames.IStatusBar;
import Cyrizo.WinUI.InternalFrames.ITableInternalFrame;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.swing.JComponent;

/**
 * The program's main panel: the ribbon, the desktop with the five windows and the status bar.
 */
public interface ICyrizoMainPanel extends IStatefull {
    void reset();

    IModel getModel();

    IEditorInternalFrame getEditor();

    IChart2InternalFrame getChart();

    ITableInternalFrame getTable();

    IAnimatorInternalFrame getAnimator();

    INotesInternalFrame getNotesInternalFrame();

    IStatusBar getStatusBar();

    /**
     * Sets the window that getSelectedFrame then reports.
     */
    void setSelectedWindow(ICyrizoWindow internalFrame);

    ICyrizoWindow getSelectedFrame();

    CyrizoJRibbon getRibbon();

    void load(InputStream inputStream);

    ICyrizoWindow[] getAllInternalFrames();

    /**
     * The Swing component behind the panel. The Home task uses it as the parent of its message
     * dialogs and file chooser.
     */
    JComponent getComponentRepresentation();

    IPersister getPersister();

    PersistanceData getPersistanceData();

    BufferedImage getScreenShot();
}
