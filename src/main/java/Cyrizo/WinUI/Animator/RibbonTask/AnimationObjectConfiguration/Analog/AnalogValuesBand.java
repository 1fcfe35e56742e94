/*
 * Provides a ribbon band that wraps an AnalogValuesComponent built from the given model, and keeps
 * one shared instance of that band.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Analog;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

public class AnalogValuesBand extends ValuesBand {

    static AnalogValuesBand _analogValuesBand;

    public AnalogValuesBand(IModel model) {
        super(new AnalogValuesComponent(model));
    }


    /**
     * The band is created on the first call only; later calls return the stored band and ignore
     * their model argument.
     */
    public static AnalogValuesBand getInstance(IModel model) {
        if (_analogValuesBand == null) {
            _analogValuesBand = new AnalogValuesBand(model);
        }
        return _analogValuesBand;
    }
}
