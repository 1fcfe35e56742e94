package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.LevelIndicator;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

/**
 * Ribbon band that shows a level indicator's values through one LevelIndicatorValuesComponent.
 */
public class LevelIndicatorValuesBand extends ValuesBand
{

    /**
     * One band, and so one values panel, is shared by every caller of getInstance.
     */
    static LevelIndicatorValuesBand _levelIndicatorValuesBand;

    public LevelIndicatorValuesBand(IModel model)
    {
        // Each band builds its own component, bound to the model given here.
        super(new LevelIndicatorValuesComponent(model));
    }


    /**
     * Lazily creates one shared band; the model is used only on the first call.
     */
    public static LevelIndicatorValuesBand getInstance(IModel model)
    {
        if (_levelIndicatorValuesBand == null)
        {
            _levelIndicatorValuesBand = new LevelIndicatorValuesBand(model);
        }
        return _levelIndicatorValuesBand;
    }
}
