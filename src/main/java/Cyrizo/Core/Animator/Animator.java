/*
 * Keeps the animation objects of one model and passes the calculation engine's iteration changes
 * on to its own listeners. The constructor registers this instance with the model's engine for
 * both definition and iteration events, so the model and its engine must exist before an Animator
 * is built. Each iteration change then calls animatorChanged on every listener.
 */
package Cyrizo.Core.Animator;

import Cyrizo.Core.Model.Engine.ICalculationEngineIterationChangedListener;
import Cyrizo.Core.Model.Engine.ICalculationEngineModelDefinitionChangedListener;
import Cyrizo.Core.Model.IModel;

import java.util.Vector;

public class Animator implements IAnimator, ICalculationEngineModelDefinitionChangedListener, ICalculationEngineIterationChangedListener
{
	private AnimationObjectList animationObjects;
	private IModel model;
	/**
	 * Listeners are kept in the order they were added, and adding the same listener twice makes it
	 * be notified twice.
	 */
	private Vector<IAnimatorListener> listeners;

	public Animator(IModel model)
	{
		this.model = model;
		model.getCalculationEngine().addModelDefinitionChangedListener(this);
		model.getCalculationEngine().addIterationChangedListener(this);
		animationObjects = new AnimationObjectList();
		listeners = new Vector<IAnimatorListener>();
	}

	@Override
	public IModel getModel()
	{
		return model;
	}

	@Override
	public AnimationObjectList getAnimationObjects()
	{
		return animationObjects;
	}

	@Override
	public void add(IAnimationObject animationObject)
	{
		animationObjects.add(animationObject);
	}

	@Override
	public void addListener(IAnimatorListener listener)
	{
		listeners.add(listener);
	}

	@Override
	public void calculationEngineModelDefinitionChanged()
	{
	}

	public void calculationEngineIterationChanged()
	{
		for (IAnimatorListener listener : listeners)
		{
			listener.animatorChanged();
		}
	}

	public void calculationStopped()
	{
	}
}
