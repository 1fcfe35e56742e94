/*
 * Each test sets a position through a graphics-coordinate setter and reads it back in the other
 * spaces. The 300-pixel panel height fixes the y flip. Snapping is shown to depend on two things.
 * One is the kind of object: a particle placed through addObject snaps, while a bare
 * PaintableContainer does not. The other is the controller state, reset versus playing.
 */
package Cyrizo.WinUI.Animator.Core;

import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.model;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.panel;
import static org.junit.Assert.assertEquals;

import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Animator.AnimationObject.Particle;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Point;

import org.junit.Test;

/**
 * The three spaces: graphics (y down), user (y up from the bottom of the 400x300 panel) and model
 * values (user offsets divided by the scale).
 */
public class CoordinatesTest {

	@Test
	public void userSpaceIsGraphicsSpaceWithYFlipped() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			PaintableContainer container = new PaintableContainer(panel.getAnimationContainer());

			container.setLocationInGraphicsCoords(new Point(100, 50));

			assertEquals(100, container.getLocation().x, 1e-9);
			// Graphics y 50 on a panel 300 high gives user y 300 - 50 = 250.
			assertEquals(250, container.getLocation().y, 1e-9);
			assertEquals(new Point(100, 50), container.getGraphicsLocation());
		});
	}

	@Test
	public void positionsAreScaledPixelsAndTheTermsHoldUnscaledValues() throws Throwable {
		SubstanceEdt.run(() -> {
			Particle particle = Particle.create(panel(model("y = 1")).getAnimationContainer(), model("y = 1"));
			particle.setXScale(2);
			particle.setYScale(0.5);

			// Writing 300 - 30 puts the particle at user y 30 while passing graphics coordinates.
			particle.setAbsolutePositionInGraphicsCoords(new Point(40, 300 - 30));

			// The terms hold the user offset divided by the scale: x is 40 / 2 = 20, and y is 30 /
			// 0.5 = 60.
			assertEquals(20, particle.getPositionX().getValue(), 1e-9);
			assertEquals(60, particle.getPositionY().getValue(), 1e-9);
			// getPosition stays in scaled user pixels, so x reads 40, not the term's 20.
			assertEquals(40, particle.getPosition().x, 1e-9);
			assertEquals(new Point(40, 270), particle.getGraphicsAbsolutePosition());
		});
	}

	/**
	 * With spacing 10, (104,57) snaps to user (100,240), that is graphics (100,60), for objects that
	 * snap, from a reset until the model plays.
	 */
	@Test
	public void gridTransformableObjectsSnapFromResetUntilPlay() throws Throwable {
		SubstanceEdt.run(() -> {
			Model model = model("y = 1");
			AnimationPanel panel = panel(model);
			panel.getAnimationContainer().getGrid().setSpacing(10);
			// Placing through addObject, as the Add task does, gives an object that snaps; the
			// plain container made next does not.
			IRibbonBandObject particle = panel.addObject("particle", new Point(0, 300));
			PaintableContainer plain = new PaintableContainer(panel.getAnimationContainer());

			model.getController().reset();
			particle.setAbsolutePositionInGraphicsCoords(new Point(104, 57));
			plain.setAbsolutePositionInGraphicsCoords(new Point(104, 57));
			assertEquals(new Point(100, 60), particle.getGraphicsAbsolutePosition());
			assertEquals(new Point(104, 57), plain.getGraphicsAbsolutePosition());

			// After play, the same request is kept exactly, so snapping is off while the model
			// runs.
			model.getController().play();
			particle.setAbsolutePositionInGraphicsCoords(new Point(104, 57));
			assertEquals(new Point(104, 57), particle.getGraphicsAbsolutePosition());
		});
	}
}
