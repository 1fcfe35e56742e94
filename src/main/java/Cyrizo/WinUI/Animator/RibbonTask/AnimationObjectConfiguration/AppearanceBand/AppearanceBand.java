/*
 * Builds a ribbon band, with a localized title, that shows one in-ribbon gallery of toggle buttons
 * and can mark one of them as selected. The constructor fixes the gallery layout.
 * setInRibbonGallery then passes an InRibbonGallery's grouped buttons to the inner ribbon band
 * under a fixed title. setSelectedButton uses that same title to find the gallery whose button it
 * selects.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AppearanceBand;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.jvnet.flamingo.common.ElementState;
import org.jvnet.flamingo.common.JCommandToggleButton;
import org.jvnet.flamingo.ribbon.RibbonElementPriority;

public class AppearanceBand extends ExtendedJRibbonBand {
    private static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    /**
     * Number of visible buttons for each display state, handed to addRibbonGallery: none when
     * small or medium, one when big.
     */
    Map<ElementState, Integer> _galleryVisibleButtonCounts = new HashMap<ElementState, Integer>();

    int _galleryLineCount;
    int _galleryRowCount;

    /**
     * This key ties the gallery added in setInRibbonGallery to the selection made in
     * setSelectedButton, so both calls must use the same string.
     */
    private static final String RIBBON_GALLERY_TITLE = "Appearance";

    public AppearanceBand() {
        super(Bundle.getString("Appearance_Band_Title"));

        // Init the gallery layouts.
        _galleryVisibleButtonCounts.put(ElementState.SMALL, 0);
        _galleryVisibleButtonCounts.put(ElementState.MEDIUM, 0);
        _galleryVisibleButtonCounts.put(ElementState.BIG, 1);

        // addRibbonGallery receives these two counts with the row count first and the line count
        // second.
        _galleryLineCount = 6;
        _galleryRowCount = 3;
    }

    public void setInRibbonGallery(InRibbonGallery inRibbonGallery) {
        _ribbonBand.addRibbonGallery(
                RIBBON_GALLERY_TITLE,
                inRibbonGallery.getGalleryButtons(),
                _galleryVisibleButtonCounts,
                _galleryRowCount, _galleryLineCount,
                RibbonElementPriority.TOP);
    }

    public void setSelectedButton(JCommandToggleButton button) {
        _ribbonBand.setSelectedRibbonGalleryButton(RIBBON_GALLERY_TITLE, button);
    }
}
