/*
 * The interface for a ribbon band wrapper. Callers add panels and buttons, get either a
 * command-bound wrapper or a bare JCommandButton back, and can clear, repaint and title the band.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.IRibbonCommandButton;

import javax.swing.JPanel;

import org.jvnet.flamingo.common.JCommandButton;
import org.jvnet.flamingo.common.icon.ResizableIcon;
import org.jvnet.flamingo.ribbon.JRibbonBand;
import org.jvnet.flamingo.ribbon.RibbonElementPriority;

public interface IExtendedJRibbonBand 
{
	JRibbonBand getRibbonBand();
	
	void removeAll();

	/**
	 * Implementations may skip a panel that equals the last one added.
	 */
	void addJComponent(JPanel panel);
	
	void repaint();

	/**
	 * These overloads leave out the priority and use a default.
	 */
	IRibbonCommandButton addJRibbonCommandButton(
			ResizableIcon resizableIcon, String title, ICommand command);

	IRibbonCommandButton addJRibbonCommandButton(
			ResizableIcon resizableIcon, String title, ICommand command,
			RibbonElementPriority priority);

	JCommandButton addJRibbonButton(ResizableIcon resizableIcon, String title);

	JCommandButton addJRibbonButton(ResizableIcon resizableIcon, String title,
			RibbonElementPriority priority);	

	String getTitle();
}
