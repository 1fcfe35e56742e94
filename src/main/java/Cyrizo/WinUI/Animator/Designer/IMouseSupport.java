package Cyrizo.WinUI.Animator.Designer;

import java.awt.Point;

/**
 * Receives the mouse events that an IMouse dispatches. Each method returns true when the event was
 * handled.
 */
public interface IMouseSupport {

	/**
	 * The return value reports whether the event was handled.
	 */
	boolean mouseMoved(Point position);

	boolean mouseLeftButtonPressed(Point position);

	boolean mouseLeftButtonReleased(Point position);

	boolean mouseLeftButtonClicked(Point position);

	boolean mouseLeftButtonDoubleClicked(Point position);
}
