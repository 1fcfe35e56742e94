/*
 * Shared store of the current locale and the four locales the interface offers, each mapped to its
 * display name. Resource bundles are looked up for whichever locale is current.
 */
package Cyrizo.WinUI;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

public class LocaleInformation {
	Locale _currentLocale;
	/**
	 * Created when the class loads; instance() always returns this object.
	 */
	static LocaleInformation LocaleInformationInstance = new LocaleInformation();
	HashMap<Locale, String> _localeToLocaleDisplayName = new HashMap<Locale, String>();
	
	public LocaleInformation() {
		_localeToLocaleDisplayName.put(new Locale("en", "GB"), "English (UK)");
		_localeToLocaleDisplayName.put(new Locale("pt", "PT"), "Português (PT)");
		_localeToLocaleDisplayName.put(new Locale("es", "ES"), "Español (ES)");
		_localeToLocaleDisplayName.put(new Locale("nl", "NL"), "Nederlands (NL)");
		// The JVM default may not be one of the four keys, in which case
		// getCurrentLocaleDisplayName returns null.
		_currentLocale = Locale.getDefault();
	}

	public static LocaleInformation instance() {
		return LocaleInformationInstance;
	}
	
	/**
	 * Returned as the map's live key view, in no fixed order.
	 */
	public Set<Locale> getAvailableLocales() {
		return _localeToLocaleDisplayName.keySet();
	}

	/**
	 * Lookup uses the standard ResourceBundle fallback from the current locale toward the default
	 * and base bundles.
	 */
	public ResourceBundle getBundle(String bundleName) {
		return ResourceBundle.getBundle(bundleName, _currentLocale);
	}

	public void setLocale(Locale newLocale) {
		_currentLocale = newLocale;
	}
	
	public Locale getLocale() {
		return _currentLocale;
	}

	public String toDisplayName(Locale locale) {
		return _localeToLocaleDisplayName.get(locale);
	}

	public String getCurrentLocaleDisplayName() {
		return _localeToLocaleDisplayName.get(_currentLocale);
	}
}
