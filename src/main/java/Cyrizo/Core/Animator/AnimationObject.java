/*
 * Base animation object that holds a name, the model it belongs to and the list of components that
 * make up the object. The list starts empty here, and subclasses add the components that give the
 * object its position and size.
 */
package Cyrizo.Core.Animator;

import Cyrizo.Core.Model.IModel;

public class AnimationObject implements IAnimationObject
{
	protected String name;
	protected ComponentList components;
	protected int iteration;
	protected IModel model;

	public AnimationObject(String name, IModel model)
	{
		this.name = name;
		this.model = model;
		components = new ComponentList();
	}

	@Override
	public IModel getModel()
	{
		return model;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public ComponentList getComponents()
	{
		return components;
	}

	@Override
	public void setLocation(double x, double y)
	{
	}
}
