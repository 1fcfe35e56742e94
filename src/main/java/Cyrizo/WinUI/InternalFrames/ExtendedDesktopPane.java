package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.CyrizoJRibbon;
import Cyrizo.WinUI.CyrizoMainPanel;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;

/**
 * The desktop that holds the program's windows: the animator at the back, the others above it.
 */
public class ExtendedDesktopPane extends JDesktopPane {
    CyrizoJRibbon _ribbon;
    IStatusBar _statusBar;

    public ExtendedDesktopPane(CyrizoJRibbon ribbon, IStatusBar statusBar) {
        _ribbon = ribbon;
        _statusBar = statusBar;
    }

    /**
     * Adds a window's internal frame, the animator on the back layer and the others on the windows layer.
     * @param cyrizoWindow window to add
     */
    public void addCyrizoWindow(ICyrizoWindow cyrizoWindow) {
        JComponent component = cyrizoWindow.getComponentRepresentation();
        // Any window implementing IAnimatorInternalFrame goes on the animator layer; every other
        // window goes on the windows layer, whatever else it implements.
        int layer = (cyrizoWindow instanceof IAnimatorInternalFrame) ? CyrizoMainPanel.ANIMATOR_LAYER : CyrizoMainPanel.WINDOWS_LAYER;
        // The layer must be boxed as an Integer, because JDesktopPane reads an Integer constraint
        // as the layer. A plain int would pick the add(Component, int) overload and be taken as a
        // child index.
        add(component, Integer.valueOf(layer));
    }
}
