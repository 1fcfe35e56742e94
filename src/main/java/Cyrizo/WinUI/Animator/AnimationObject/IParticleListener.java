package Cyrizo.WinUI.Animator.AnimationObject;

/**
 * Told when a particle changes its look (gallery image or painter).
 */
public interface IParticleListener {

	/**
	 * The particle is passed in, so one listener can watch several particles.
	 */
	void appearanceChanged(Particle particle);
}
