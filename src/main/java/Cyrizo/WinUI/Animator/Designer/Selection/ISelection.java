package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Designer.IContainer;

/**
 * The handles drawn over a selected component. A dimmed selection marks a preview.
 */
public interface ISelection extends IContainer {

	/**
	 * True for a preview selection, false for the selected object's selection.
	 */
	void setIsDimmed(boolean isDimmed);
}
