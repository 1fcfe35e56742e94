package Cyrizo.WinUI.Animator.Designer;

/**
 * Called after a component has been deleted from its container.
 */
public interface IComponentStateListener {

	/**
	 * Lets others drop the listeners they registered for a deleted component, as
	 * PaintableContainerHistory does.
	 */
	void componentDeleted(IComponent component);
}
