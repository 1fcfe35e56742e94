package Cyrizo.Core.Animator;

/**
 * An animation object placed in the plane by its referencial.
 */
public interface IAnimationObject2D extends IAnimationObject
{
	/**
	 * The origin component; the other components are offset from it.
	 */
	public IReferencial getReferencial();
}
