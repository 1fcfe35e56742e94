package Cyrizo.Core.Animator;

/**
 * Hears a body's width or height change.
 */
public interface IBodyListener
{
	/**
	 * Called after the body's width or height has changed.
	 */
	public void bodyResized();
}
