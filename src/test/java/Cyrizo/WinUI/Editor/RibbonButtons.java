/*
 * Test helper that searches a ribbon task for the button whose text equals a label. It drives that
 * button by handing each of its mouse listeners a synthetic press, and fails the test when no
 * button matches.
 */
package Cyrizo.WinUI.Editor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.internal.ui.ribbon.JBandControlPanel.ControlPanelGroup;

import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

/**
 * Presses a ribbon task's button, found by its label, as a mouse press does.
 */
public class RibbonButtons
{
	public static void press(IExtendedRibbonTask task, String label)
	{
		// Each band is cast to JRibbonBand, and buttons are scanned group by group through every
		// priority, so the first match in that order wins.
		for (AbstractRibbonBand<?> band : task.getRibbonTask().getBands())
			for (ControlPanelGroup group : ((JRibbonBand) band).getControlPanel().getControlPanelGroups())
				for (RibbonElementPriority priority : RibbonElementPriority.values())
					for (AbstractCommandButton button : group.getRibbonButtons(priority))
						if (label.equals(button.getText()))
						{
							MouseEvent event = new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
							for (MouseListener listener : button.getMouseListeners())
								listener.mousePressed(event);
							return;
						}
		throw new AssertionError("no button " + label);
	}
}
