/*
 * Runs on the event thread under Substance and looks inside the flamingo band that
 * ExtendedJRibbonBand wraps. Adding the same panel twice must keep one copy. A band emptied with
 * removeAll and refilled inside a shown ribbon must hold only its new button, in a control panel
 * still attached to the band.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.internal.ui.ribbon.JBandControlPanel.ControlPanelGroup;

import Cyrizo.WinUI.Utils.ResizableBufferedImage;

public class ExtendedJRibbonBandTest
{
	/**
	 * Counts only what getRibbonComps holds across all control panel groups, so buttons added with
	 * addJRibbonButton are not included.
	 */
	private static int panelCount(ExtendedJRibbonBand band)
	{
		int count = 0;
		for (ControlPanelGroup group : band.getRibbonBand().getControlPanel().getControlPanelGroups())
			count += group.getRibbonComps().size();
		return count;
	}

	@Test
	public void addingTheSamePanelAgainAddsItOnce() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			ExtendedJRibbonBand band = new ExtendedJRibbonBand("Values");
			JPanel values = new JPanel();

			band.addJComponent(values);
			band.addJComponent(values);
			// The second add of the same JPanel must not create a second entry, while a different
			// panel does.
			assertEquals(1, panelCount(band));

			band.addJComponent(new JPanel());
			assertEquals(2, panelCount(band));
		});
	}

	@Test
	public void refilledBandWithButtonsAndPanelLaysOutInAShownRibbon() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			ExtendedJRibbonBand band = new ExtendedJRibbonBand("Clipboard");
			ExtendedRibbonTask task = new ExtendedRibbonTask("Home");
			task.init(band);
			ExtendedJRibbon ribbon = new ExtendedJRibbon();
			ribbon.addTask(task);
			JFrame frame = new JFrame();
			frame.add(ribbon.getRibbon(), BorderLayout.NORTH);
			frame.setSize(600, 200);
			// The frame is shown so that validate lays the band out inside a real window; the
			// finally block disposes it even when an assertion fails.
			frame.setVisible(true);
			try
			{
				band.addJRibbonButton(new ResizableBufferedImage(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB)), "Copy");
				JPanel panel = new JPanel();
				panel.add(new JLabel("x"));
				band.addJComponent(panel);
				frame.validate();

				band.removeAll();
				band.addJRibbonButton(new SimpleResizableIcon(org.jvnet.flamingo.ribbon.RibbonElementPriority.TOP, 32, 32), "Paste");
				frame.validate();

				List<ControlPanelGroup> groups = band.getRibbonBand().getControlPanel().getControlPanelGroups();
				// After the refill, the Copy button and the panel are gone: one group remains, and
				// its first top-priority button is Paste.
				assertEquals(1, groups.size());
				assertEquals("Paste", groups.get(0).getRibbonButtons(RibbonElementPriority.TOP).get(0).getText());
				// The control panel left after the refill must still be a child of the flamingo
				// band.
				assertSame(band.getRibbonBand(), band.getRibbonBand().getControlPanel().getParent());
			}
			finally
			{
				frame.dispose();
			}
		});
	}
}
