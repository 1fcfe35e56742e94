/*
 * Plays a short model and checks what a particle records and draws along the way. The checks cover
 * its position history, its painted trajectory, auto-scaling and repaint notifications.
 * playedParticle binds the particle's x to a model term and drives the controller by hand, so each
 * check starts from the same played state. Results are read from the history kept in the
 * ElementWithPosition base and from an ARGB image painted from the panel's container.
 */
package Cyrizo.WinUI.Animator;

import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.model;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.panel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Animator.AnimationObject.Particle;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Animator.Core.PaintableContainerHistory;
import Cyrizo.WinUI.Animator.Designer.IPaintableListener;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * A particle located at graphics (100,200) of a 400x300 panel whose x follows $x = 10 for five
 * steps of 1.
 */
public class ElementWithPositionTest {

	private static Particle playedParticle(Model model, AnimationPanel panel, boolean isAutoScaleEnabled) {
		Particle particle = (Particle) panel.addObject("particle", new Point(100, 200));
		// Naming the x term makes the particle take its horizontal position from the model instead
		// of from a fixed number.
		particle.getPositionX().setName("x");
		// Auto-scale is chosen before the run because its effect is read after the steps.
		particle.setIsAutoScaleEnabled(isAutoScaleEnabled);
		IController controller = model.getController();
		controller.setMaxIndependentValue(5);
		controller.setStep(1);
		// reset before play starts the run from the first value with an empty history.
		controller.reset();
		controller.play();
		for (int i = 0; i < 5; i++)
			controller.doOneOperation();
		return particle;
	}

	@Test
	public void aPlayedModelLeavesATrajectoryThatAResetClears() throws Throwable {
		SubstanceEdt.run(() -> {
			Model model = model("$x = 10");
			AnimationPanel panel = panel(model);
			Particle particle = playedParticle(model, panel, false);
			// The history is read straight from the field of the ElementWithPosition base.
			PaintableContainerHistory history = ((ElementWithPosition) particle)._paintableContainerHistory;

			// Five operations leave five entries, from x 100 at the first to 140 at the fifth, 10
			// apart, while the particle itself ends at 150.
			assertEquals(5, history.getEntrySize());
			assertEquals(100, history.getEntry(0).getAbsolutePosition().x);
			assertEquals(140, history.getEntry(4).getAbsolutePosition().x);
			assertEquals(new Point(150, 170), particle.getGraphicsAbsolutePosition());

			// Between the first stroboscopy copy (90 to 110) and the particle (140 to 160) only the
			// trajectory is drawn on the row y = 170.
			particle.setAreProjectionLinesVisible(false);
			BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
			panel.getAnimationContainer().paint(image.createGraphics());
			// Shifting right by 24 takes the alpha byte of an ARGB pixel, and the image starts
			// fully transparent, so non-zero alpha means something was drawn there.
			assertTrue(image.getRGB(125, 170) >>> 24 > 0);
			// Ten pixels above that row the alpha is zero, so the trajectory does not spread to y
			// 160.
			assertEquals(0, image.getRGB(125, 160) >>> 24);

			model.getController().reset();
			assertEquals(0, history.getEntrySize());
		});
	}

	@Test
	public void autoScaleRescalesAfterEachStepOnlyWhenEnabled() throws Throwable {
		SubstanceEdt.run(() -> {
			Model model = model("$x = 10");
			// With auto-scale off, the x scale stays at 1 after the run.
			assertEquals(1, playedParticle(model, panel(model), false).getXScale(), 1e-9);

			// A second model gives the enabled run its own controller and panel, free of the first
			// run's state.
			Model otherModel = model("$x = 10");
			Particle scaled = playedParticle(otherModel, panel(otherModel), true);
			// With auto-scale on, the x scale moves off 1 and the y scale matches it, so both axes
			// are rescaled together.
			assertNotEquals(1, scaled.getXScale(), 1e-9);
			assertEquals(scaled.getXScale(), scaled.getYScale(), 1e-9);
		});
	}

	@Test
	public void showingTheStroboscopyRepaints() throws Throwable {
		SubstanceEdt.run(() -> {
			Particle particle = (Particle) panel(model("y = 1")).addObject("particle", new Point(100, 200));
			final int[] repaints = new int[1];
			particle.addPaintableListener(new IPaintableListener() {
				public void repainted() {
					repaints[0]++;
				}
			});
			// Changing stroboscopy visibility must call repainted on the registered listener at
			// least once.
			particle.setIsStroboscopyVisible(false);
			assertTrue(repaints[0] > 0);
		});
	}
}
