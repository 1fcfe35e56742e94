package Cyrizo.WinUI.InternalFrames;

/**
 * Told when a window becomes or stops being the active one.
 */
public interface ICyrizoWindowListener
{
	/**
	 * Both calls pass the window that changed, so one listener can serve many windows.
	 */
	void windowActivated(ICyrizoWindow cyrizoWindow);

	void windowDeactivated(ICyrizoWindow cyrizoWindow);
}
