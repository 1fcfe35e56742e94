package Cyrizo.Core.Animator;

import Cyrizo.Core.Model.IModel;

/**
 * A named object of the animation, made of components bound to the model.
 */
public interface IAnimationObject
{
	/**
	 * The model whose values this object's components are bound to.
	 */
	public IModel getModel();

	public String getName();

	public void setName(String name);

	public ComponentList getComponents();

	public void setLocation(double x, double y);
}
