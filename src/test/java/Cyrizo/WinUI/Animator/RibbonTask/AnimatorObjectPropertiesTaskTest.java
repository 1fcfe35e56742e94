/*
 * Checks that two particles on one animation panel share a single contextual ribbon group, and
 * that its bands act on whichever particle last asked to show it. The test builds a model and
 * panel and adds two particles. Each particle shows its task in turn on one ribbon. It then clicks
 * a gallery button and sets a term combo, and checks that only the second particle changes.
 */
package Cyrizo.WinUI.Animator.RibbonTask;

import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.model;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.panel;
import static Cyrizo.WinUI.Animator.RibbonTask.RibbonTaskTestSupport.all;
import static Cyrizo.WinUI.Animator.RibbonTask.RibbonTaskTestSupport.termCombo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Animator.AnimationObject.Particle;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Point;
import java.util.List;

import org.jvnet.flamingo.common.JCommandToggleButton;
import org.junit.Test;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;

/**
 * The contextual Animate task of a particle: appearance gallery, values and clipboard bands, bound
 * to the particle being shown.
 */
public class AnimatorObjectPropertiesTaskTest
{
	@Test
	public void particleTaskBindsItsBandsToTheParticleShown() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			AnimationPanel panel = panel(model);
			// Both particles come from the same panel and model, so any difference between them
			// afterwards can only come from which one the bands are bound to.
			Particle first = (Particle) panel.addObject("particle", new Point(50, 50));
			Particle shown = (Particle) panel.addObject("particle", new Point(150, 150));
			ExtendedJRibbon ribbon = new ExtendedJRibbon();

			// The first particle asks first, so the group is bound to it until the second call
			// below.
			ExtendedRibbonContextualTaskGroup group = first.showPropertiesTask(ribbon);
			// Asking again on the same ribbon returns the same group rather than a new one, and
			// from here on its bands must act on shown.
			assertSame(group, shown.showPropertiesTask(ribbon));
			assertEquals("Animate", group.getMainTask().getTitle());
			List<AbstractRibbonBand<?>> bands = group.getMainTask().getRibbonTask().getBands();
			// Three bands are expected, but only the titles of the first two are checked, by
			// position.
			assertEquals(3, bands.size());
			assertEquals("Appearance", bands.get(0).getTitle());
			assertEquals("Values", bands.get(1).getTitle());

			// The search goes through nested containers of the Appearance band, and only the
			// button whose text is exactly Moon is clicked.
			for (JCommandToggleButton button : all(bands.get(0), JCommandToggleButton.class))
				if (button.getText().equals("Moon"))
					button.doActionClick();
			// Only the particle shown last takes the Moon image, while first keeps DEFAULT, so the
			// band did not stay bound to the earlier particle.
			assertEquals(Particle.MOON, shown.getSelectedImageFromGallery());
			assertEquals(Particle.DEFAULT, first.getSelectedImageFromGallery());

			// Index 0 is the first editable combo in the Values band, and the assertion shows it
			// drives the X position of shown.
			termCombo(bands.get(1), 0).setSelectedItem("x");
			assertEquals("x", shown.getPositionX().getName());
		});
	}
}
