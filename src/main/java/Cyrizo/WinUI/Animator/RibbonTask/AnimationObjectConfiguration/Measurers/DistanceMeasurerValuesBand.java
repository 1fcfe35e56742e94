/*
 * Wraps a DistanceMeasurerComponent for a model in a ribbon values band and keeps one shared,
 * lazily created instance.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Measurers;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

public class DistanceMeasurerValuesBand extends ValuesBand
{

	static DistanceMeasurerValuesBand _distanceMeasurerValuesBand;
	
	public DistanceMeasurerValuesBand(IModel model)
	{
		super(new DistanceMeasurerComponent(model));
	}
	
	/**
	 * Only the first call uses the model; later calls return the cached band and ignore their
	 * argument.
	 */
	public static DistanceMeasurerValuesBand getInstance(IModel model)
	{
		if(_distanceMeasurerValuesBand==null)
		{
			_distanceMeasurerValuesBand = new DistanceMeasurerValuesBand(model);
		}
		return _distanceMeasurerValuesBand;
	}
}
