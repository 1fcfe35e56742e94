package Cyrizo.WinUI.Resource.CountryFlags;

import java.net.URL;
import java.util.Locale;

/**
 * Flags of the countries of the offered locales.
 */
public class CountryFlagsResource
{
    /**
     * Attribute to hold the singleton instance
     */
    static CountryFlagsResource _countryFlagsResource = new CountryFlagsResource();

    /**
     * Private constructor so that only the singleton instance exists
     */
    private CountryFlagsResource(){}

    /**
     * Method to return the single instance available
     */
    public static CountryFlagsResource instance()
    {
        return _countryFlagsResource;
    }

    /**
     * The file is named after the locale's country, e.g. pt_PT gives PT.png; null if there is none.
     */
    public URL getCountryFlagImage(Locale locale)
    {
        // getCountry() returns the upper-case code, so the file names must be upper case on
        // case-sensitive class paths; a null locale throws.
        return getClass().getResource(locale.getCountry() + ".png");
    }
}
