/*
 * Drives the status bar's transport buttons and its timer on a model with a maximum independent
 * value of 10. timerTick is called directly, so playback advances one step per call without
 * waiting. One test instead lets the real timer run to the end of a 0.3 range, polling its state
 * from outside the event thread. The independent label shows t to two decimals followed by the
 * iteration in parentheses.
 */
package Cyrizo.WinUI.InternalFrames;

import static Cyrizo.WinUI.InternalFrames.FrameTestSupport.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Controller.PlayState;
import Cyrizo.Core.Model.Model;
import Cyrizo.Core.Model.Engine.ICalculationEngine;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class StatusBarTest
{
	/**
	 * Clicks every direct child button of the bar whose text matches; when nothing matches,
	 * nothing happens.
	 */
	static void click(StatusBar statusBar, String text)
	{
		for (Component component : statusBar.getJComponentRepresentation().getComponents())
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))
				((AbstractButton) component).doClick();
	}

	@Test
	public void playAdvancesStepByStepAndPauseStops() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			IController controller = model.getController();
			ICalculationEngine engine = model.getCalculationEngine();
			controller.setMaxIndependentValue(10);
			StatusBar statusBar = new StatusBar(model);

			click(statusBar, StatusBar.PLAY_TEXT);
			assertTrue(statusBar._timer.isRunning());
			statusBar.timerTick();
			statusBar.timerTick();
			assertEquals(2, controller.getIteration());
			// Each tick is one iteration of 0.1, so two ticks give t = 0.2, and x is also 0.2.
			assertEquals(0.2, engine.get(0, "t"), 1e-9);
			assertEquals(0.2, engine.get(0, "x"), 1e-9);
			assertEquals("t = 0.20   (2)", statusBar._independentLabel.getText());

			click(statusBar, StatusBar.PAUSE_TEXT);
			assertFalse(statusBar._timer.isRunning());
			// A tick after pause leaves the iteration at 2, so ticks have no effect while paused.
			statusBar.timerTick();
			assertEquals(2, controller.getIteration());
		});
	}

	@Test
	public void transportButtonsMoveThroughTheIterations() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("y = t^2");
			IController controller = model.getController();
			controller.setMaxIndependentValue(10);
			StatusBar statusBar = new StatusBar(model);

			click(statusBar, ">");
			click(statusBar, ">");
			click(statusBar, ">");
			assertEquals(3, controller.getIteration());
			assertFalse(statusBar._timer.isRunning());
			click(statusBar, "<");
			assertEquals(2, controller.getIteration());
			assertEquals("t = 0.20   (2)", statusBar._independentLabel.getText());
			click(statusBar, "|<");
			assertEquals(0, controller.getIteration());
			assertEquals("t = 0.00   (0)", statusBar._independentLabel.getText());
			click(statusBar, ">");
			assertEquals(1, controller.getIteration());
			// Steps went up to iteration 3 before going back, so iterations 0 to 3 stay
			// calculated, 4 in all, and >| jumps to the last of them, 3.
			assertEquals(4, model.getCalculationEngine().getIterationsCalculatedCount());
			click(statusBar, ">|");
			assertEquals(3, controller.getIteration());

			click(statusBar, "\u21BB");
			assertTrue(statusBar._timer.isRunning());
			statusBar.timerTick();
			assertEquals(0, controller.getIteration());
			statusBar.timerTick();
			assertEquals(1, controller.getIteration());

			click(statusBar, "\u25A0");
			assertFalse(statusBar._timer.isRunning());
			assertTrue(controller.isReset());
			assertEquals(1, model.getCalculationEngine().getIterationsCalculatedCount());
			assertEquals("t = 0.00   (0)", statusBar._independentLabel.getText());
		});
	}

	@Test
	public void timerStopsByItselfAtTheEnd() throws Throwable
	{
		// The arrays carry the model and the bar out of the event-thread lambda for the polling
		// loop.
		final Model[] model = new Model[1];
		final StatusBar[] statusBar = new StatusBar[1];
		SubstanceEdt.run(() ->
		{
			model[0] = model("y = t");
			model[0].getController().setMaxIndependentValue(0.3);
			statusBar[0] = new StatusBar(model[0]);
			model[0].getController().start();
		});
		final boolean[] isRunning = { true };
		// Polls every 50 ms for up to about 5 s; with a range of 0.3 the timer should stop itself
		// after 3 iterations.
		for (int i = 0; i < 100 && isRunning[0]; i++)
		{
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> isRunning[0] = statusBar[0]._timer.isRunning());
		}
		SwingUtilities.invokeAndWait(() ->
		{
			IController controller = model[0].getController();
			assertFalse(statusBar[0]._timer.isRunning());
			assertEquals(3, controller.getIteration());
			assertEquals(PlayState.State.END_REACHED, ((PlayState) controller.getCurrentState()).getState());
			assertEquals(StatusBar.PLAY_TEXT, statusBar[0]._playPauseButton.getText());
		});
	}

	@Test
	public void ribbonCheckBoxTellsItsListeners() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			StatusBar statusBar = new StatusBar(new Model("Model"));
			final int[] told = { 0 };
			statusBar.addListener(() -> told[0]++);
			statusBar.setIsRibbonVisible(true);
			statusBar._ribbonCheckBox.doClick();

			assertFalse(statusBar.getIsRibbonVisible());
			// The setter and the click each notify the listener, which gives 2.
			assertEquals(2, told[0]);
		});
	}
}
