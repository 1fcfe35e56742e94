/*
 * Checks that the program's images can be read. Every public instance method of the listed
 * resource singletons, the flag of each available locale and a few paths read elsewhere must give
 * an image or a frame set that is not empty. Failures are gathered and compared with an empty
 * list, so they all show at once. A second test checks that an animated particle finds more than
 * one frame and a still one finds exactly one.
 */
package Cyrizo.WinUI.Resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Animator.Utils.ParticleAnimationFrames;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.RibbonTaskResource;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.AddRibbonTask.AddRibbonTaskResource;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Resource.CountryFlags.CountryFlagsResource;
import Cyrizo.WinUI.Resource.CyrizoIcon.CyrizoIconResource;
import Cyrizo.WinUI.Resource.Editor.EditorResource;
import Cyrizo.WinUI.Resource.Grid.GridResource;
import Cyrizo.WinUI.Resource.Home.HomeRibbonTaskResource;

public class ResourceTest
{
	/**
	 * Images read by name outside the Resource classes.
	 */
	static final String[] OTHER_IMAGES = { "Cyrizo/WinUI/Animator/Controls/constant.gif",
			"Cyrizo/WinUI/Animator/Controls/GrayUnlocked.gif", "Cyrizo/WinUI/Editor/agt_action_success.png",
			"Cyrizo/WinUI/Editor/agt_action_fail.png" };

	@Test
	public void everyGetterGivesAReadableImage() throws Exception
	{
		List<String> failures = new ArrayList<String>();
		Class<?>[] resourceClasses = { CyrizoIconResource.class, GridResource.class, HomeRibbonTaskResource.class,
				AnimationObjectResource.class, AddRibbonTaskResource.class, RibbonTaskResource.class,
				CommonResource.class, EditorResource.class, ParticleObjectResource.class };

		for (Class<?> resourceClass : resourceClasses)
		{
			Object resource = getSingleton(resourceClass);
			for (Method getter : resourceClass.getDeclaredMethods())
			{
				// Static methods, such as the singleton getter, and non-public ones are skipped.
				// Each remaining method is called with no arguments, so a public method that takes
				// some would make invoke throw.
				if (Modifier.isStatic(getter.getModifiers()) || !Modifier.isPublic(getter.getModifiers()))
					continue;
				Object value = getter.invoke(resource);
				if (!isReadable(value))
					failures.add(resourceClass.getSimpleName() + "." + getter.getName());
			}
		}
		for (Locale locale : LocaleInformation.instance().getAvailableLocales())
		{
			if (!isReadable(CountryFlagsResource.instance().getCountryFlagImage(locale)))
				failures.add("CountryFlagsResource " + locale);
		}
		for (String path : OTHER_IMAGES)
		{
			// getResource gives null for a missing path, which isReadable reports as unreadable.
			if (!isReadable(getClass().getClassLoader().getResource(path)))
				failures.add(path);
		}

		assertEquals(new ArrayList<String>(), failures);
	}

	@Test
	public void animatedParticlesFindTheirNumberedFrames()
	{
		ParticleAnimationFrames dog = ParticleObjectResource.instance().getDog();

		assertTrue(dog.getImageCount() > 1);
		assertEquals(1, ParticleObjectResource.instance().getApple().getImageCount());
	}

	private static Object getSingleton(Class<?> resourceClass) throws Exception
	{
		// Takes the first static method declared to return the class itself; getDeclaredMethods
		// gives no set order.
		for (Method method : resourceClass.getDeclaredMethods())
		{
			if (Modifier.isStatic(method.getModifiers()) && method.getReturnType() == resourceClass)
				return method.invoke(null);
		}
		throw new AssertionError("No singleton getter in " + resourceClass.getSimpleName());
	}

	private static boolean isReadable(Object value) throws Exception
	{
		// A URL is first read with ImageIO, which gives null when no reader fits and throws if the
		// stream fails.
		if (value instanceof URL)
			value = ImageIO.read((URL) value);
		if (value instanceof ParticleAnimationFrames)
			return ((ParticleAnimationFrames) value).getImageCount() > 0;
		// null, any other type and a zero-width image all count as unreadable.
		return value instanceof BufferedImage && ((BufferedImage) value).getWidth() > 0;
	}
}
