package Cyrizo.WinUI.Animator.Designer;

import Cyrizo.WinUI.Animator.Designer.Selection.ISelection;

/**
 * An element that owns the selection drawn over it when it is selected.
 */
public interface ISelectable {

	ISelection getSelection();

	/**
	 * PaintableContainer only stores the selection and creates no handles.
	 */
	void setSelection(ISelection selection);
}
