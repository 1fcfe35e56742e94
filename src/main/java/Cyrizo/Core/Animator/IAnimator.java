package Cyrizo.Core.Animator;

import Cyrizo.Core.Model.IModel;

/**
 * Holds a model's animation objects and tells its listeners when they change.
 */
public interface IAnimator
{
	/**
	 * The model whose animation objects this animator holds.
	 */
	public IModel getModel();

	public AnimationObjectList getAnimationObjects();

	public void add(IAnimationObject animationObject);

	public void addListener(IAnimatorListener listener);
}
