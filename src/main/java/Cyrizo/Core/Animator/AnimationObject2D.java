/*
 * Gives an animation object a 2D position. The constructor adds a Referencial as the first entry
 * of the component list and listens to it. Whenever that component moves, componentMoved copies
 * its X and Y values into the offsets of every other component, so they are placed relative to it.
 */
package Cyrizo.Core.Animator;

import Cyrizo.Core.Model.IModel;

public class AnimationObject2D extends AnimationObject implements IAnimationObject2D, IComponentListener
{
	IReferencial referencial;
	boolean updating = false;

	@Override
	public IReferencial getReferencial()
	{
		return referencial;
	}

	public AnimationObject2D(String name, IModel model)
	{
		super(name, model);

		// create position component
		referencial = new Referencial(model);
		components.add(referencial);
		referencial.addListener(this);
	}

        @Override
	public void setLocation(double x, double y)
	{
		referencial.getX().beginNoCalculate();
		referencial.getX().setValue(x);
		referencial.getY().setValue(y);
		referencial.getX().endNoCalculate();
	}

        @Override
	public void componentMoved()
	{
		// The flag makes any nested call, made while the offsets are being set, return at once
		// instead of recursing.
		if (updating)
			return;

		updating = true;

		for (IComponent component : components)
		{
			// the referencial is the origin itself, so it takes no offset
			if (component == referencial)
				continue;
			component.setXOffset(referencial.getX().getValue());
			component.setYOffset(referencial.getY().getValue());
		}

		updating = false;
	}
}
