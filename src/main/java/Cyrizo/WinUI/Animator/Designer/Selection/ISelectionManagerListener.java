package Cyrizo.WinUI.Animator.Designer.Selection;

/**
 * Told when another object is selected and when the selection is removed.
 */
public interface ISelectionManagerListener {

	void currentSelectedObjectChanged(ISelectionManager selectionManager);

	/**
	 * Called for a removed selection, separately from currentSelectedObjectChanged.
	 */
	void currentSelectedObjectSelectionRemoved(ISelectionManager selectionManager);
}
