package Cyrizo.Core.Animator;

import Cyrizo.Core.Model.IModel;

// 2D objects have both location and size
public class Particle2D extends AnimationObject2D implements IParticle2D
{
	private IBody body;

	@Override
	public IBody getBody()
	{
		return body;
	}

	/**
	 * Adds the Body after the referencial, so the components list position first, then size.
	 */
	public Particle2D(String name, IModel model)
	{
		super(name, model);
		body = new Body(model);
		components.add(body);
	}
}
