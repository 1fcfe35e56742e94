/*
 * Provides a ribbon band that wraps a CoordinatesMeasurerComponent built from the model, and keeps
 * one shared band.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Measurers;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

public class CoordinateMeasurerValuesBand extends ValuesBand {

    static CoordinateMeasurerValuesBand _coordinateMeasurerValuesBand;

    public CoordinateMeasurerValuesBand(IModel model) {
        super(new CoordinatesMeasurerComponent(model));
    }


    /**
     * The band is built on the first call from that call's model; each later call returns the same
     * band and leaves its model argument unused.
     */
    public static CoordinateMeasurerValuesBand getInstance(IModel model) {
        if (_coordinateMeasurerValuesBand == null) {
            _coordinateMeasurerValuesBand = new CoordinateMeasurerValuesBand(model);
        }
        return _coordinateMeasurerValuesBand;
    }
}
