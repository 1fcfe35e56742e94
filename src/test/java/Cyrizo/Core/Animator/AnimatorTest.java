/*
 * Checks the animation objects against models typed as editor text: property proxies bound to a
 * term or holding a fixed number, listeners on the animator and on a body, and where a particle's
 * referencial and body end up. Each model is pasted into a MathEditor, converted by the
 * Interpreter and set as the model's definition, then played through its controller.
 */
package Cyrizo.Core.Animator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.CyrizoArgumentOutOfRangeException;
import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Editor.Interpreter;
import Cyrizo.Core.Editor.MathEditor;
import Cyrizo.Core.Model.Model;

import org.junit.Test;

public class AnimatorTest
{
	/**
	 * The interpreted XML definition is what gives the model its terms; without setDefinition the
	 * model has none to animate.
	 */
	private static Model model(String text)
	{
		MathEditor editor = new MathEditor();
		editor.paste(text);
		Model model = new Model("Model");
		model.getModelDefinition().setDefinition(new Interpreter().convertToModelDefinition(editor.getXml()));
		return model;
	}

	/**
	 * Plays towards an independent value of 1; the assertions below expect ten operations to reach
	 * t = 1, which is a step of 0.1.
	 */
	private static void play(Model model, int steps)
	{
		IController controller = model.getController();
		controller.setMaxIndependentValue(1);
		controller.play();
		for (int i = 0; i < steps; i++)
			controller.doOneOperation();
	}

	@Test
	public void proxyFollowsItsTermAndAFixedNumberKeepsItsValue()
	{
		// x' = -x with x(0) = 1 has the solution e^-t, so after ten steps x is e^-1 and iteration
		// 5 holds e^-0.5.
		Model model = model("$x = -x\nx!0 = 1");
		Component component = new Component("Component", model);
		component.getX().setName("x");
		component.getY().setValue(3);
		// A fixed proxy keeps its number, so the later setValue(7) is expected to leave Y at 3.
		component.getY().setIsFixed(true);
		play(model, 10);
		component.getY().setValue(7);

		assertEquals(Math.exp(-1), component.getX().getValue(), 1e-6);
		assertEquals(Math.exp(-0.5), component.getX().getValue(5), 1e-6);
		assertEquals(3, component.getY().getValue(), 0);

		Point2DList trajectory = component.getTrajectory();
		// Eleven points: one for the start and one for each of the ten steps.
		assertEquals(11, trajectory.size());
		assertEquals(Math.exp(-1), trajectory.get(10).getX(), 1e-6);
		assertEquals(3, trajectory.get(10).getY(), 0);
	}

	@Test
	public void termProxyCopyingANumberLeavesTheTermAlone()
	{
		Model model = model("y = 2 x");
		PropertyProxy proxy = new PropertyProxy(model);
		proxy.setName("x");
		PropertyProxy number = new PropertyProxy(model);
		number.setValue(5);
		// Copying a plain number into a proxy named after a term changes only the proxy's value;
		// the engine's x stays 0.
		proxy.copy(number);

		assertEquals(5, proxy.getValue(), 0);
		assertEquals(0, model.getCalculationEngine().get(0, "x"), 0);
	}

	@Test
	public void animatorListenerHearsEachStep()
	{
		Model model = model("$x = -x\nx!0 = 1");
		Animator animator = new Animator(model);
		// A one-element array lets the anonymous listener count calls, since a captured local must
		// be effectively final.
		final int[] heard = new int[1];
		animator.addListener(new IAnimatorListener()
		{
			public void animatorChanged()
			{
				heard[0]++;
			}
		});
		play(model, 3);

		assertEquals(3, heard[0]);
	}

	@Test
	public void referencialPlacesTheParticleOnce()
	{
		Model model = model("y = 1");
		Particle2D particle = new Particle2D("Particle", model);
		// The referencial takes the location, and the body's offsets are expected to match it.
		particle.setLocation(2, 3);

		assertEquals(2, particle.getReferencial().getXFinal(), 0);
		assertEquals(3, particle.getReferencial().getYFinal(), 0);
		assertEquals(2, particle.getBody().getXOffset(), 0);
		assertEquals(3, particle.getBody().getYOffset(), 0);
	}

	@Test
	public void bodyMovesAndResizesButNotToNegativeSizes()
	{
		Body body = new Body(model("y = 1"));
		final int[] moved = new int[1];
		body.addListener(new IComponentListener()
		{
			public void componentMoved()
			{
				moved[0]++;
			}
		});
		body.move(1, 2);
		body.resize(4, 5);

		assertTrue(moved[0] > 0);
		assertEquals(2, body.getYFinal(), 0);
		assertEquals(5, body.getHeight().getValue(), 0);
		// A negative width is rejected with CyrizoArgumentOutOfRangeException.
		assertThrows(CyrizoArgumentOutOfRangeException.class, () -> body.resize(-1, 1));
	}

	@Test
	public void proxyBuiltFromANameAndAnEnginePrintsItsValue()
	{
		Model model = model("$x = -x\nx!0 = 1");
		PropertyProxy proxy = new PropertyProxy("x", model.getCalculationEngine());

		// The text is the name, an index in brackets and the current value.
		assertEquals("x[0] = 1.0", proxy.toString());
	}
}
