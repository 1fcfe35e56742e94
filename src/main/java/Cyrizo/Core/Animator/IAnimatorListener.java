package Cyrizo.Core.Animator;

/**
 * Hears the animator change, once per engine iteration change.
 */
public interface IAnimatorListener
{
	/**
	 * Called once for each change of the engine's iteration.
	 */
	public void animatorChanged();
}
