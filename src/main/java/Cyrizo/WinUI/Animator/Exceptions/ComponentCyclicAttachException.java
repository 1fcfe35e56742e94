package Cyrizo.WinUI.Animator.Exceptions;

import Cyrizo.WinUI.Animator.Designer.IComponent;

/**
 * Thrown when attaching a component would make a loop of attachments.
 */
public class ComponentCyclicAttachException extends Exception {
	private static final long serialVersionUID = 1L;

	public ComponentCyclicAttachException(IComponent component, IComponent attachTarget) {
		// The message uses each component's toString.
		super("Attaching " + component + " to " + attachTarget + " would make a cycle of attachments");
	}
}
