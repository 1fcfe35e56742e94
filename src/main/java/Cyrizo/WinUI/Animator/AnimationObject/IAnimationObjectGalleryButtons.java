/*
 * Declares a gallery of command buttons with a selected image that is read and set by name.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import java.util.Iterator;

import org.jvnet.flamingo.common.JCommandButton;

public interface IAnimationObjectGalleryButtons {
    Iterator<JCommandButton> getButtons();

    String getSelectedImage();

    void setSelectedImage(String selectedImageName);
}
