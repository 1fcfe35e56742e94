package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.CountryFlags.CountryFlagsResource;

import java.awt.Component;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JList;

import org.jvnet.substance.api.renderers.SubstanceDefaultListCellRenderer;

/**
 * Renders each locale entry with its country flag and display name. The same
 * renderer instance is reused for every cell.
 */
public class LocaleChooserComboBoxRenderer extends SubstanceDefaultListCellRenderer
{
    static CountryFlagsResource _countryFlagsResource = CountryFlagsResource.instance();
    /**
     * Static, yet rebuilt by each constructor call, so all renderers share the map built most
     * recently.
     */
    private static Hashtable<String, ImageIcon> _countryStringToIcon;

    public LocaleChooserComboBoxRenderer()
    {
        _countryStringToIcon = new Hashtable<String, ImageIcon>();

        // One icon for each entry.
        for (Locale l : LocaleInformation.instance().getAvailableLocales())
        {            
            // Get its display name
            String displayName = LocaleInformation.instance().toDisplayName(l);

            // Get its image
            URL imageURL = _countryFlagsResource.getCountryFlagImage(l);
            ImageIcon imageIcon = new ImageIcon(imageURL);

            _countryStringToIcon.put(displayName, imageIcon);
        }

        // Not opaque, so the list's own background shows behind the cell.
        setOpaque(false);
    }

    /**
     * This method finds the image and text corresponding to the value
     * and returns this renderer, set up to display the text and image.
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        // The icon is looked up by the value, not the index
        if (value != null)
        {
            // Keys are display names, the same strings LocaleChooserComboBox adds as items; an
            // unknown value gets a null icon.
            ImageIcon icon = _countryStringToIcon.get(value);
            setIcon(icon);

            setText((String) value);
            setFont(list.getFont());
        }
        else
        {
            System.out.println("LocaleChooserComboboxRenderer - getListCellRendererComponent - Error value is null!!");
        }

        // This single instance is returned for every cell, so on a null value it keeps the
        // previous cell's text and icon.
        return this;
    }
}
