/*
 * Wraps a ParticleValuesComponent for a model in a ribbon values band and keeps one shared, lazily
 * created instance.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Particle;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

public class ParticleValuesBand extends ValuesBand
{

	static ParticleValuesBand _particleValuesBand;
	
	public ParticleValuesBand(IModel model)
	{
		super(new ParticleValuesComponent(model));
	}
	
	/**
	 * Only the first call builds the band from its model; every later call returns that band
	 * whatever model it is given.
	 */
	public static ParticleValuesBand getInstance(IModel model)
	{
		if(_particleValuesBand==null)
		{
			_particleValuesBand = new ParticleValuesBand(model);
		}
		return _particleValuesBand;
	}
}
