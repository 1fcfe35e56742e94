package Cyrizo.Core.Animator;

/**
 * A 2D object with a body, so it has both a location and a size.
 */
public interface IParticle2D extends IAnimationObject2D
{
	/**
	 * Gives the size; the referencial gives the location.
	 */
	public IBody getBody();
}
