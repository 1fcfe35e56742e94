package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.util.HashMap;
import java.util.Locale;

public class LocaleChooserComboBox extends JCyrizoComboBox
{
    HashMap<String, Locale> _stringToLocale = new HashMap<String, Locale>();

    public LocaleChooserComboBox()
    {
        // Display names act as keys, so two locales with the same display name keep only the last
        // locale.
        for (Locale l : LocaleInformation.instance().getAvailableLocales())
        {
            // Get its display name
            String localeDisplayName = LocaleInformation.instance().toDisplayName(l);

            // Populate our string to locale hashmap
            _stringToLocale.put(localeDisplayName, l);

            // Add it to the ui component
            addItem(localeDisplayName);
        }

        // Choose the default one
        setSelectedItem(LocaleInformation.instance().getCurrentLocaleDisplayName());
        setRenderer(new LocaleChooserComboBoxRenderer());
    }

    public Locale getChoosenLocale()
    {
        // Returns null if nothing is selected or the selection is not one of the listed names.
        return _stringToLocale.get(getSelectedItem());
    }
}
