/*
 * Reads the main sources as text to check resource bundles. The first test reads every .java file
 * under src/main/java and works out, for each class, the bundle names quoted in its own file and
 * in its superclasses' files. It then reports any bundle that fails to load and any literal
 * getString key found in none of them. The second test checks the particle gallery's keys. The
 * paths are relative, so both tests expect to run from the project folder.
 */
package Cyrizo.WinUI.Resource;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Reads the sources as the program's own list of bundle keys: each getString("key") must resolve in
 * one of the bundles that its file, or a superclass's file, opens.
 */
public class BundleKeysTest
{
	/**
	 * Only a quoted name made of Cyrizo/WinUI/ plus word characters counts. "Cyrizo/WinUI/titles"
	 * matches, while "Cyrizo/WinUI/Editor/agt_action_fail.png" does not, because / is not a word
	 * character.
	 */
	static final Pattern BUNDLE = Pattern.compile("\"(Cyrizo/WinUI/\\w+)\"");
	static final Pattern SUPERCLASS = Pattern.compile("\\bextends\\s+(\\w+)");
	/**
	 * Only string literals are caught; a getString call with a variable or an expression goes
	 * unchecked.
	 */
	static final Pattern KEY = Pattern.compile("getString\\(\\s*\"([^\"]+)\"\\s*\\)");
	/**
	 * The particle gallery passes its keys as arguments, next to each thumbnail.
	 */
	static final Pattern GALLERY_KEY = Pattern.compile("Image\\(\\),\\s*\"(\\w+)\"");

	@Test
	public void everyKeyTheCodeReadsResolves() throws IOException
	{
		List<String> failures = new ArrayList<String>();
		Map<String, String> sources = new HashMap<String, String>();
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java")))
		{
			for (Path source : files.filter(p -> p.toString().endsWith(".java")).toList())
				sources.put(source.getFileName().toString().replace(".java", ""), Files.readString(source));
		}

		for (String source : sources.keySet())
		{
			String text = sources.get(source);
			Set<String> bundles = getBundles(sources, source);
			for (String bundle : bundles)
			{
				try
				{
					ResourceBundle.getBundle(bundle);
				}
				catch (MissingResourceException e)
				{
					failures.add(source + ": bundle " + bundle);
				}
			}
			for (String key : matches(KEY, text))
			{
				if (!resolves(bundles, key))
					failures.add(source + ": " + key + " in " + bundles);
			}
		}

		assertEquals(new ArrayList<String>(), failures);
	}

	@Test
	public void particleGalleryKeysGiveDistinctLabels() throws IOException
	{
		String text = Files.readString(Paths.get(
				"src/main/java/Cyrizo/WinUI/Animator/RibbonTask/AnimationObjectConfiguration/Particle/ParticleInRibbonGallery.java"));
		ResourceBundle bundle = ResourceBundle.getBundle("Cyrizo/WinUI/particlePropertiesTask");
		Set<String> keys = matches(GALLERY_KEY, text);
		Set<String> labels = new HashSet<String>();

		for (String key : keys)
			labels.add(bundle.getString(key));

		// Exactly 14 distinct keys must be found, with as many distinct labels, so no two
		// thumbnails share a label. A key absent from the bundle throws MissingResourceException.
		assertEquals(14, keys.size());
		assertEquals(keys.size(), labels.size());
	}

	/**
	 * The bundles named in the class's file and in its superclasses' files, whose fields it inherits.
	 */
	private static Set<String> getBundles(Map<String, String> sources, String className)
	{
		Set<String> bundles = new LinkedHashSet<String>();
		// Climbs until the class has no file here, such as a Swing superclass, or until no extends
		// is found and the empty name ends the loop. The first extends in the text is the one
		// taken.
		while (sources.containsKey(className))
		{
			String text = sources.get(className);
			bundles.addAll(matches(BUNDLE, text));
			Matcher superclass = SUPERCLASS.matcher(text);
			className = superclass.find() ? superclass.group(1) : "";
		}
		return bundles;
	}

	private static Set<String> matches(Pattern pattern, String text)
	{
		Set<String> found = new LinkedHashSet<String>();
		Matcher matcher = pattern.matcher(text);
		// Keeps group 1 of each match once, in order of first appearance.
		while (matcher.find())
			found.add(matcher.group(1));
		return found;
	}

	private static boolean resolves(Set<String> bundles, String key)
	{
		for (String bundle : bundles)
		{
			try
			{
				// Returns true at the first bundle holding the key; bundles that fail to load are
				// passed over.
				if (ResourceBundle.getBundle(bundle).containsKey(key))
					return true;
			}
			catch (MissingResourceException e)
			{
				// reported once per file above
			}
		}
		return false;
	}
}
