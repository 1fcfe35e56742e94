package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import javax.swing.JComponent;

/**
 * The bar at the bottom of the main window: the play controls, the independent value and the
 * "show ribbon" check box.
 */
public interface IStatusBar {
	public void setCyrizoMainContainer(ICyrizoMainPanel cyrizoMainPanel);

	public JComponent getJComponentRepresentation();

	/**
	 * Listeners are told each time the ribbon check box changes, whether from a click or from
	 * setIsRibbonVisible.
	 */
	public void addListener(IStatusBarListener listener);

	/**
	 * Sets the check box and notifies the listeners, just as a click would.
	 */
	public void setIsRibbonVisible(boolean visible);

	public boolean getIsRibbonVisible();

	/**
	 * The independent variable task, shown after the Home task.
	 */
	public IExtendedRibbonTask getRibbonTask();
}
