/*
 * Checks the controller's states and events: playing to the end, pausing, replaying, stepping
 * within the calculated iterations and setting the range and step. A recorder listener logs each
 * callback in order, so both the state reached and the exact event sequence are compared. Models
 * are built from editor text through the Interpreter, as in the other checks.
 */
package Cyrizo.Core.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import Cyrizo.Core.Editor.Interpreter;
import Cyrizo.Core.Editor.MathEditor;
import Cyrizo.Core.Model.Model;

import java.util.Vector;

import org.junit.Test;

public class ControllerTest
{
	private static Model model(String text)
	{
		MathEditor editor = new MathEditor();
		editor.paste(text);
		Model model = new Model("Model");
		model.getModelDefinition().setDefinition(new Interpreter().convertToModelDefinition(editor.getXml()));
		return model;
	}

	/**
	 * Logs each callback under a short name so a whole run can be compared as one string.
	 */
	private static class Recorder extends ControllerListenerAdapter
	{
		Vector<String> events = new Vector<String>();

		public void controllerReset() { events.add("reset"); }
		public void controllerEndReached() { events.add("end"); }
		public void controllerPlayed() { events.add("played"); }
		public void controllerOneStepPlayed() { events.add("step"); }
		public void controllerPaused() { events.add("paused"); }
		public void controllerReplayed() { events.add("replayed"); }
		public void controllerHalted() { events.add("halted"); }
		public void controllerStarted() { events.add("started"); }
		public void controllerStepChanged() { events.add("stepChanged"); }
		public void controllerMinIndependentValueChanged() { events.add("min"); }
		public void controllerMaxIndependentValueChanged() { events.add("max"); }
		public void controllerAutoPlayChanged() { events.add("autoPlay"); }
	}

	@Test
	public void playRunsToTheEndAndPauseHalts()
	{
		// With y = 2t the maximum of 0.2 gives y = 0.4 at the end.
		IController controller = model("y = 2*t").getController();
		Recorder recorder = new Recorder();
		controller.addListener(recorder);
		// At the 0.1 step the assertions imply, 0.2 is two steps: one before the pause and one
		// after play, the second of which reaches the end.
		controller.setMaxIndependentValue(0.2);
		controller.reset();
		controller.start();
		controller.doOneOperation();
		controller.pause();
		assertEquals(PlayState.State.PAUSED, ((PlayState) controller.getCurrentState()).getState());
		controller.play();
		controller.doOneOperation();

		assertSame(Controller.PLAY_STATE, controller.getCurrentState());
		assertEquals(PlayState.State.END_REACHED, ((PlayState) controller.getCurrentState()).getState());
		assertEquals(0.4, controller.getCalculationEngine().get(0, "y"), 1e-9);
		// Setting the maximum fires max on its own; reset, pause and reaching the end are each
		// followed by halted, and start and play announce themselves before their step.
		assertEquals("[max, reset, halted, started, step, paused, halted, played, step, end, halted]", recorder.events.toString());
	}

	@Test
	public void replayAndStepsMoveWithinTheCalculatedIterations()
	{
		IController controller = model("y = t").getController();
		controller.setMaxIndependentValue(0.3);
		controller.reset();
		controller.play();
		// Three steps of 0.1 fill iterations up to 3, which is t = 0.3.
		for (int i = 0; i < 3; i++)
			controller.doOneOperation();

		// replay restarts over the stored iterations: its first operation shows iteration 0 and
		// the next one 1.
		controller.replay();
		controller.doOneOperation();
		assertEquals(0, controller.getIteration());
		controller.doOneOperation();
		assertEquals(1, controller.getIteration());

		controller.gotoEnd();
		assertEquals(3, controller.getIteration());
		// stepForward at the last iteration stays at 3 and stepBack at the first stays at 0, so
		// stepping never leaves the calculated range.
		controller.stepForward();
		assertEquals(3, controller.getIteration());
		controller.gotoStart();
		controller.stepBack();
		assertEquals(0, controller.getIteration());

		controller.reset();
		// After reset the controller holds RESET_STATE, and an operation there leaves the
		// iteration at 0.
		assertSame(Controller.RESET_STATE, controller.getCurrentState());
		controller.doOneOperation();
		assertEquals(0, controller.getIteration());
	}

	@Test
	public void rangeAndStepSetTheIterationCount()
	{
		IController controller = model("y = t").getController();
		Recorder recorder = new Recorder();
		controller.addListener(recorder);
		// Setting the minimum resets as well, which is why reset and halted follow min in the log,
		// while max, step and autoPlay fire only their own event.
		controller.setMinIndependentValue(1);
		controller.setMaxIndependentValue(3);
		controller.setStep(0.5);
		controller.setAutoPlay(true);

		// From 1 to 3 in steps of 0.5 is (3 - 1) / 0.5 = 4 iterations, and t = 2.0 is iteration (2
		// - 1) / 0.5 = 2.
		assertEquals(4, controller.getMaxIteration());
		assertEquals(1, controller.getIndependentValue(), 1e-9);
		assertEquals(2, controller.getIteration(2.0));
		assertEquals("[min, reset, halted, max, stepChanged, autoPlay]", recorder.events.toString());
	}
}
