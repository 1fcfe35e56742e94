/*
 * Checks each translated locale against the base property files found next to titles.properties.
 * Every base key must exist in the locale's own file, and the resolved bundle must return that
 * file's value, so nothing falls back to the base. It also checks that the gallery labels stay
 * distinct in each locale, and that the locale chooser offers exactly the base locale plus the
 * translations.
 */
package Cyrizo.WinUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.junit.Test;

import Cyrizo.WinUI.Utils.LocaleChooserComboBox;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

public class LanguagesTest
{
	static final Locale[] TRANSLATIONS = { new Locale("pt", "PT"), new Locale("es", "ES"),
	        new Locale("nl", "NL") };

	/** The particle gallery registers its buttons under these keys' labels. */
	static final String[] GALLERY_KEYS = { "Default_Particle_Appearance", "Rectangle", "Moon",
	        "Apple32", "Basketball", "Earth", "Car", "Bungee_Jumper", "Animated_Dinossaur",
	        "Animated_Dog", "Runner_Girl", "Airplane", "Soccerball", "Spaceship" };

	/**
	 * Returns empty properties when the resource is missing, so a missing translation file shows
	 * up as missing keys rather than as an exception.
	 */
	static Properties read(String resource) throws Exception
	{
		Properties properties = new Properties();
		try (InputStream in = LanguagesTest.class.getResourceAsStream("/" + resource))
		{
			if (in != null)
				properties.load(in);
		}
		return properties;
	}

	/**
	 * Every key of every base bundle comes from each language's own file, not from the English
	 * base, and the particle gallery labels stay distinct.
	 */
	@Test
	public void everyBundleKeyIsTranslatedInItsOwnFile() throws Exception
	{
		File folder = new File(LanguagesTest.class.getResource("/Cyrizo/WinUI/titles.properties")
		        .toURI()).getParentFile();
		Locale previous = LocaleInformation.instance().getLocale();
		try
		{
			for (Locale locale : TRANSLATIONS)
			{
				LocaleInformation.instance().setLocale(locale);
				for (String file : folder.list())
				{
					// Only base files are checked; names containing an underscore are
					// locale-specific variants.
					if (!file.endsWith(".properties") || file.contains("_"))
						continue;
					// Drops the 11 characters of ".properties", so titles.properties gives
					// Cyrizo/WinUI/titles.
					String name = "Cyrizo/WinUI/" + file.substring(0, file.length() - 11);
					// Locale.toString gives forms such as pt_PT, which match the file suffix.
					Properties own = read(name + "_" + locale + ".properties");
					ResourceBundle bundle = LocaleInformation.instance().getBundle(name);
					// The bundle's own locale must be the requested one; this fails if lookup fell
					// back to the base.
					assertEquals(name, locale, bundle.getLocale());
					for (String key : read(name + ".properties").stringPropertyNames())
					{
						assertTrue(name + "_" + locale + " lacks " + key, own.containsKey(key));
						assertEquals(own.getProperty(key), bundle.getString(key));
					}
				}
				ResourceBundle particles = LocaleInformation.instance().getBundle(
				        "Cyrizo/WinUI/particlePropertiesTask");
				Set<String> labels = new HashSet<String>();
				for (String key : GALLERY_KEYS)
					labels.add(particles.getString(key));
				// A duplicate label would shrink the set below the key count.
				assertEquals(locale.toString(), GALLERY_KEYS.length, labels.size());
			}
			LocaleInformation.instance().setLocale(new Locale("pt", "PT"));
			assertEquals("Novo modelo", LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles")
			        .getString("New_Document_Title"));
		}
		finally
		{
			// The locale is global, so it is restored for later tests.
			LocaleInformation.instance().setLocale(previous);
		}
	}

	@Test
	public void chooserOffersTheFourLanguages() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			LocaleChooserComboBox chooser = new LocaleChooserComboBox();
			Set<Locale> offered = new HashSet<Locale>();
			for (int i = 0; i < chooser.getItemCount(); i++)
			{
				chooser.setSelectedIndex(i);
				offered.add(chooser.getChoosenLocale());
			}
			Set<Locale> expected = new HashSet<Locale>();
			expected.add(new Locale("en", "GB"));
			for (Locale locale : TRANSLATIONS)
				expected.add(locale);
			assertEquals(expected, offered);
			assertEquals(4, chooser.getItemCount());
		});
	}
}
