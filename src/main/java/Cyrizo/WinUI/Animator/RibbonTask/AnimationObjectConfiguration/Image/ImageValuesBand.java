/*
 * Provides a ribbon band that wraps an ImageValuesComponent for the given model, and keeps one
 * shared instance.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Image;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

public class ImageValuesBand extends ValuesBand {
    static ImageValuesBand _imageValuesBand;

    public ImageValuesBand(IModel model) {
        super(new ImageValuesComponent(model));
    }

    /**
     * The model from the first call builds the band; later calls ignore their argument and return
     * the stored band.
     */
    public static ImageValuesBand getInstance(IModel model) {
        if (_imageValuesBand == null) {
            _imageValuesBand = new ImageValuesBand(model);
        }
        return _imageValuesBand;
    }
}
