/*
 * Wraps an OriginValuesComponent for a model in a ribbon values band and keeps one shared, lazily
 * created instance.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Origin;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

public class OriginValuesBand extends ValuesBand {

    static OriginValuesBand _originValuesBand;

	public OriginValuesBand(IModel model)
	{
		super(new OriginValuesComponent(model));
	}
	
	/**
	 * The model is used only when the band is first built; later calls ignore it.
	 */
	public static OriginValuesBand getInstance(IModel model)
	{
		if(_originValuesBand==null)
		{
			_originValuesBand = new OriginValuesBand(model);
		}
		return _originValuesBand;
	}
}
