package Cyrizo.WinUI.Animator.Designer;

/**
 * Holds the component that was added to a container.
 */
public class ComponentAddedEventArgs {
	private IComponent _component;

	/**
	 * The component is stored as given, and null is not checked.
	 */
	public ComponentAddedEventArgs(IComponent component) {
		_component = component;
	}

	public IComponent getComponent() {
		return _component;
	}
}
