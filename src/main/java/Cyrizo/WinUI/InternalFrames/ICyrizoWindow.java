package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.beans.PropertyVetoException;

import javax.swing.JComponent;

/**
 * A program window with its own ribbon tasks.
 */
public interface ICyrizoWindow
{
	/**
	 * Listeners are told when this window becomes, or stops being, the active one.
	 */
	void addCyrizoWindowListener(ICyrizoWindowListener listener);

	/**
	 * All the window's tasks, already initialised; the main task is among them.
	 */
	IExtendedRibbonTask[] getRibbonTasks();

	/**
	 * The task selected in the ribbon when the window is activated; never null.
	 */
	IExtendedRibbonTask getMainRibbonTask();

	void setSelected(boolean selected) throws PropertyVetoException;

	/**
	 * The Swing component that ExtendedDesktopPane adds to the desktop for this window.
	 */
	JComponent getComponentRepresentation();
}
