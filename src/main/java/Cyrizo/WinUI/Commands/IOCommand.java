/*
 * Base for commands that may take a while: execute shows a transparent glass pane with a wait
 * cursor over the window, runs the subclass's doExecute, then hides the pane again. The root pane
 * container is found once by walking up the panel's parents and is then kept. When a
 * WaitingGlassPane is already visible, as for a command started from within another, this run
 * neither installs nor hides one, so the outer command keeps control of the cursor.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.Core.PersistanceData;
import Cyrizo.WinUI.ICyrizoMainPanel;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

public abstract class IOCommand implements ICommand {
    protected ICyrizoMainPanel _cyrizoMainPanel;
    protected PersistanceData _persistanceData;
    /**
     * Set by preExecute and read by posExecute; true means an outer run owns the visible wait
     * pane.
     */
    protected boolean _isAllreadyWaiting;
    RootPaneContainer _rootPaneContainer;

    public static class WaitingGlassPane extends JPanel {
        public WaitingGlassPane() {
            this.setOpaque(false);
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        }
    }

    public IOCommand(ICyrizoMainPanel cyrizoMainPanel, PersistanceData persistanceData) {
        _cyrizoMainPanel = cyrizoMainPanel;
        _persistanceData = persistanceData;
    }

    private RootPaneContainer getRootPane(ICyrizoMainPanel cyrizoMainPanel) {
        Component parent = cyrizoMainPanel.getComponentRepresentation().getParent();

        while (parent instanceof RootPaneContainer == false) parent = parent.getParent();
        return (RootPaneContainer) parent;
    }

    public void execute() {
        preExecute();
        try {
            doExecute();
        } finally {
            posExecute();
        }
    }

    protected void preExecute() {
        _isAllreadyWaiting = false;

        if (_rootPaneContainer == null) _rootPaneContainer = getRootPane(_cyrizoMainPanel);

        if (_rootPaneContainer.getGlassPane() instanceof WaitingGlassPane &&
                _rootPaneContainer.getGlassPane().isVisible()) _isAllreadyWaiting = true;
        if (!_isAllreadyWaiting) {
            _rootPaneContainer.setGlassPane(new WaitingGlassPane());
            _rootPaneContainer.getGlassPane().setVisible(true);
        }
    }

    abstract protected void doExecute();

    /**
     * Also run when doExecute throws, so the wait pane never stays visible.
     */
    protected void posExecute() {
        if (!_isAllreadyWaiting) _rootPaneContainer.getGlassPane().setVisible(false);
    }
}
