package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;

/**
 * A handle of a selection, dragged with the mouse.
 */
public interface IHandle extends IPaintableContainer {

	/**
	 * The distance between the handle's location and its edge.
	 */
	int getMargin();

	/**
	 * A dimmed colour marks a handle of a preview selection.
	 */
	void setIsColorDimmed(boolean value);
}
