/*
 * Provides a ribbon band that wraps a GeometricObjectValuesComponent built from the model, and
 * keeps one shared band for the whole program.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.GeometricObject;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

public class GeometricObjectValuesBand extends ValuesBand {

    static GeometricObjectValuesBand _geometricObjectValuesBand;

    public GeometricObjectValuesBand(IModel model) {
        super(new GeometricObjectValuesComponent(model));
    }


    /**
     * Only the first call creates the band from its model; every later call returns that band,
     * whatever model it is given.
     */
    public static GeometricObjectValuesBand getInstance(IModel model) {
        if (_geometricObjectValuesBand == null) {
            _geometricObjectValuesBand = new GeometricObjectValuesBand(model);
        }
        return _geometricObjectValuesBand;
    }
}
