package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;

/**
 * Shows and hides the selection of a component.
 */
public interface ISelectionFactory {

	void createSelection(IPaintableContainer component);

	void destroySelection(IPaintableContainer component);

	/**
	 * Lets callers avoid creating a second selection for the same component.
	 */
	boolean isSelectionCreated(IPaintableContainer component);
}
