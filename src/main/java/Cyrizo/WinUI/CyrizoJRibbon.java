/*
 * Builds the ribbon for the main panel and keeps its selected tab in step with the active internal
 * frame. The constructor adds the home task and the status bar's task first, then each frame's
 * tasks, recording which frame owns each one. It then registers as a listener on every internal
 * frame, so activating a window can switch the ribbon to that window's main task.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.HomeRibbonTask.HomeRibbonTask;
import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.IExtendedJInternalFrame;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindowListener;
import Cyrizo.WinUI.InternalFrames.IStatusBar;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

public class CyrizoJRibbon extends ExtendedJRibbon implements ICyrizoWindowListener {
	/**
	 * Only tasks added through addRibbonTaskFromFrame are keys here; the home and status bar tasks
	 * are not.
	 */
	HashMap<IExtendedRibbonTask, ICyrizoWindow> _ribbonTaskToInternalFrame = new HashMap<IExtendedRibbonTask, ICyrizoWindow>();
	ICyrizoMainPanel _cyrizoMainPanel;
	HomeRibbonTask _homeRibbonTask;

	public CyrizoJRibbon(ICyrizoMainPanel cyrizoMainPanel) {
		_cyrizoMainPanel = cyrizoMainPanel;
		IAnimatorInternalFrame animatorInternalFrame = cyrizoMainPanel.getAnimator();
		IStatusBar statusBar = cyrizoMainPanel.getStatusBar();
		_homeRibbonTask = new HomeRibbonTask(cyrizoMainPanel, animatorInternalFrame.getAnimatorContainer(),
				cyrizoMainPanel.getPersistanceData(), cyrizoMainPanel.getModel());
		addTask(_homeRibbonTask);
		addTask(statusBar.getRibbonTask());
		addRibbonTaskFromFrame(_cyrizoMainPanel.getEditor());
		addRibbonTaskFromFrame(_cyrizoMainPanel.getTable());
		addRibbonTaskFromFrame(cyrizoMainPanel.getChart());
		addRibbonTaskFromFrame(_cyrizoMainPanel.getAnimator());
		addRibbonTaskFromFrame(_cyrizoMainPanel.getNotesInternalFrame());
		// Registration comes after all tasks are added, so a window activated later always finds
		// its own tasks in the ribbon.
		for (ICyrizoWindow internalFrame : cyrizoMainPanel.getAllInternalFrames()) {
			internalFrame.addCyrizoWindowListener(this);
		}
		_ribbon.addPropertyChangeListener("selectedTask", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
			}
		});
	}

	private void addRibbonTaskFromFrame(ICyrizoWindow cyrizoWindow) {
		for (IExtendedRibbonTask ribbonTask : cyrizoWindow.getRibbonTasks()) {
			addTask(ribbonTask);
			_ribbonTaskToInternalFrame.put(ribbonTask, cyrizoWindow);
		}
	}

	/**
	 * If the selected task already belongs to the activated window, the user's choice of tab
	 * stays. Otherwise, including when the home or status bar task is selected (the lookup then
	 * gives null), the window's main task is selected.
	 */
	@Override
	public void windowActivated(ICyrizoWindow cyrizoWindow) {
		IExtendedRibbonTask selectedTask = getSelectedTask();
		ICyrizoWindow selectedTaskWindow = _ribbonTaskToInternalFrame.get(selectedTask);
		if (selectedTaskWindow != cyrizoWindow) {
			setSelectedTask(cyrizoWindow.getMainRibbonTask());
		}
	}

	public void internalFrameClosed(IExtendedJInternalFrame internalFrame) {
	}

	public void internalFrameClosing(IExtendedJInternalFrame internalFrame) {
	}

	@Override
	public void windowDeactivated(ICyrizoWindow internalFrame) {
	}

	public void internalFrameDeiconified(IExtendedJInternalFrame internalFrame) {
	}

	public void internalFrameIconified(IExtendedJInternalFrame internalFrame) {
	}

	public void internalFrameOpened(IExtendedJInternalFrame internalFrame) {
	}

	public HomeRibbonTask getHomeRibbonTask() {
		return _homeRibbonTask;
	}
}
