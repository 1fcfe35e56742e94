/*
 * Exercises the delete button of a clipboard band bound to an origin object, and when that button
 * is enabled. The delete helper arms a polling timer before clicking, so the Yes/No question can
 * be answered while the click is still running. The second check shows that the enabled state
 * follows model protection without the band being bound again.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration;

import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.model;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.panel;
import static Cyrizo.WinUI.Animator.RibbonTask.RibbonTaskTestSupport.all;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Animator.AnimationObject.Origin;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Point;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.Test;

/**
 * Deleting the bound object after a Yes/No question, and when delete is offered.
 */
public class ClipboardBandTest
{
	/**
	 * Delete pressed, with the given answer clicked in the question once it shows.
	 */
	private static void delete(ClipboardBand band, final String answer)
	{
		// The timer polls every 50 ms because the question is not showing yet when it starts; each
		// tick scans every open window for a visible JDialog with the wanted button.
		final Timer timer = new Timer(50, null);
		timer.addActionListener(e ->
		{
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing())
					for (JButton button : all((JDialog) window, JButton.class))
						if (button.getText().equals(answer))
						{
							// Stopping before the click keeps later ticks from pressing a button
							// in some other dialog.
							timer.stop();
							button.doClick();
							return;
						}
		});
		timer.start();
		// The timer must already be running, because this call shows the question and stays inside
		// it until a button is clicked.
		band._deleteButton.doActionClick();
	}

	@Test
	public void deleteAsksThenRemovesTheBoundObject() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			AnimationPanel panel = panel(model);
			Origin origin = (Origin) panel.addObject("origin", new Point(100, 100));
			ClipboardBand band = new ClipboardBand(panel.getAnimationContainer(), model);
			// Delete is off while the band has no object to act on.
			assertFalse(band.getIsDeleteEnabled());
			band.setComponent(origin);

			// Answering No must leave the origin in the container, and answering Yes must then
			// remove it.
			delete(band, "No");
			assertTrue(panel.getAnimationContainer().getPaintableContainers().contains(origin));
			delete(band, "Yes");
			assertFalse(panel.getAnimationContainer().getPaintableContainers().contains(origin));
		});
	}

	@Test
	public void protectingTheModelDisablesDeleteAtOnce() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			AnimationPanel panel = panel(model);
			ClipboardBand band = new ClipboardBand(panel.getAnimationContainer(), model);
			band.setComponent((Origin) panel.addObject("origin", new Point(100, 100)));
			assertTrue(band.getIsDeleteEnabled());

			// protect and unprotect alone change the enabled state; setComponent is not called
			// again.
			model.protect("secret");
			assertFalse(band.getIsDeleteEnabled());
			model.unprotect("secret");
			assertTrue(band.getIsDeleteEnabled());
		});
	}
}
