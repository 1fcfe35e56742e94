package Cyrizo.Core.Animator;

/**
 * Hears a component's position or offset change.
 */
public interface IComponentListener
{
	/**
	 * Called after the component's position or one of its offsets changes.
	 */
	public void componentMoved();
}
