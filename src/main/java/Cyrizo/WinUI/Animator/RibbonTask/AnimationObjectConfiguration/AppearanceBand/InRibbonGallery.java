/*
 * Collects the toggle buttons for an appearance gallery, grouped by category and indexed by their
 * label, and returns them in the form that AppearanceBand.setInRibbonGallery takes. Buttons come
 * in through the addCommandButton overloads. For the URL overload, the image is read into a
 * BufferedImage, wrapped as a resizable icon, and joined with the label and a change listener to
 * make a toggle button. That button is then filed under its category and its text.
 * getGalleryButtons turns the category map into a list of category/button-list pairs.
 * setSelectedButton looks a button up by label and passes it to the owning band.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AppearanceBand;

import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.event.ChangeListener;

import org.jvnet.flamingo.common.JCommandToggleButton;
import org.jvnet.flamingo.common.StringValuePair;
import org.jvnet.flamingo.common.icon.ResizableIcon;

public class InRibbonGallery {

    /**
     * Maps each category name to its buttons in the order they were added; getGalleryButtons hands
     * out these same vectors, not copies.
     */
    HashMap<String, Vector<JCommandToggleButton>> _categoryToCommandButtons = new HashMap<String, Vector<JCommandToggleButton>>();
    /**
     * Maps each label to its button; a second button with the same text replaces the earlier entry
     * here, while both stay in their category lists.
     */
    HashMap<String, JCommandToggleButton> _buttonLabelToButton = new HashMap<String, JCommandToggleButton>();
    protected AppearanceBand _ownerRibbonBand;

    public InRibbonGallery(AppearanceBand ownerRibbonBand) {
        _ownerRibbonBand = ownerRibbonBand;
    }

    protected void addCommandButton(String category, JCommandToggleButton button) {
        Vector<JCommandToggleButton> buttons = _categoryToCommandButtons.get(category);
        // The first button of a category creates that category's list.
        if (buttons == null) {
            buttons = new Vector<JCommandToggleButton>();
            _categoryToCommandButtons.put(category, buttons);
        }
        buttons.add(button);

        _buttonLabelToButton.put(button.getText(), button);
    }

    protected void addCommandButton(String category, URL buttonImage,
                                    String buttonLabel, ChangeListener buttonActionListener) {

        BufferedImage bufferedImage = null;
        try {
            bufferedImage = ImageIO.read(buttonImage);
        } catch (IOException e) {
            // The checked read failure is rethrown as an unchecked exception, so the adding
            // methods declare no IOException.
            throw new RuntimeException("IOException: Unable to read image");
        }
        addCommandButton(category, bufferedImage, buttonLabel, buttonActionListener);
    }

    protected void addCommandButton(String category, BufferedImage buttonImage,
                                    String buttonLabel, ChangeListener buttonChangeListener) {
        ResizableIcon icon = new ResizableBufferedImage(buttonImage);
        JCommandToggleButton button = new JCommandToggleButton(buttonLabel, icon);
        button.addChangeListener(buttonChangeListener);
        addCommandButton(category, button);
    }

    public List<StringValuePair<List<JCommandToggleButton>>> getGalleryButtons() {
        List<StringValuePair<List<JCommandToggleButton>>> galleryButtons =
                new ArrayList<StringValuePair<List<JCommandToggleButton>>>();

        // Categories are listed in HashMap iteration order, which need not match the order in
        // which they were added.
        for (String category : _categoryToCommandButtons.keySet()) {
            List<JCommandToggleButton> buttonsListInCategory = _categoryToCommandButtons.get(category);

            galleryButtons.add(new StringValuePair<List<JCommandToggleButton>>(category, buttonsListInCategory));
        }

        return galleryButtons;
    }

    public JCommandToggleButton getButton(String buttonLabel) {
        return _buttonLabelToButton.get(buttonLabel);
    }

    /**
     * An unknown label yields a null button, which is passed on to the band unchanged.
     */
    public void setSelectedButton(String buttonLabel) {
        _ownerRibbonBand.setSelectedButton(getButton(buttonLabel));
    }
}
