package Cyrizo.WinUI.Animator.Designer;

/**
 * Mouse and geometry events of a component; the sender is the component.
 */
public interface IComponentListener {

	/**
	 * The sender is typed as Object and is the component that raised the event.
	 */
	void mouseMove(Object sender);

	void mouseLeftButtonPressed(Object sender);

	void mouseLeftButtonRelease(Object sender);

	void mouseLeftButtonClick(Object sender);

	void mouseLeftButtonDoubleClick(Object sender);

	void locationChanged(Object sender);

	void positionChanged(Object sender);

	void boundsChanged(Object sender);
}
