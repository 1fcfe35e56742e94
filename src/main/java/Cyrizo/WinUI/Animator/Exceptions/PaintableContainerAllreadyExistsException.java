package Cyrizo.WinUI.Animator.Exceptions;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;

/**
 * Thrown when a paintable container is added under a name that is already taken.
 */
public class PaintableContainerAllreadyExistsException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * A null container throws NullPointerException here, before the message is built.
	 */
	public PaintableContainerAllreadyExistsException(IPaintableContainer paintableContainer) {
		super("A paintable container named " + paintableContainer.getName() + " already exists");
	}
}
