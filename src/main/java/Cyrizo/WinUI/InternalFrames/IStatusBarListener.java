package Cyrizo.WinUI.InternalFrames;

/**
 * Listener of the status bar's "show ribbon" check box.
 */
public interface IStatusBarListener {
	/**
	 * No state is passed; read it from IStatusBar.getIsRibbonVisible.
	 */
	public void ribbonCheckBoxStatusChanged();
}
