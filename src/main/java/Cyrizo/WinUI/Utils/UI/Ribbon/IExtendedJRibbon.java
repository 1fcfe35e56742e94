/*
 * The interface through which callers drive a ribbon by wrapper tasks: selection, registration,
 * listeners, visibility and repaint.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import org.jvnet.flamingo.ribbon.JRibbon;

public interface IExtendedJRibbon {
	
	void setSelectedTask(IExtendedRibbonTask task);
	
	IExtendedRibbonTask getSelectedTask();
	
	public void addTask(IExtendedRibbonTask task);

	public void addListener(IJRibbonListener listener);
	
	public void setVisible(boolean visible);
	
	public boolean isVisible();

	public JRibbon getRibbon();

	public void repaint();
	
	/**
	 * True once the task has been registered with this ribbon.
	 */
	public boolean contains(IExtendedRibbonTask ribbonTask);
}
