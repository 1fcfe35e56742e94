package Cyrizo.WinUI.Animator.Designer;

/**
 * Called when a component is added to a container.
 */
public interface IContainerListener {

	/**
	 * The args carry the component that was just added.
	 */
	void componentAdded(ComponentAddedEventArgs args);
}
