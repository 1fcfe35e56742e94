package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.IRibbonBandObject;

/**
 * Keeps the selected object and the object previewed under the mouse.
 */
public interface ISelectionManager {

	void setSelectedComponent(IRibbonBandObject component);

	IRibbonBandObject getSelectedComponent();

	/**
	 * The preview is kept apart from the selected object, so one object can be selected while
	 * another is previewed.
	 */
	void setPreviewSelectionComponent(IRibbonBandObject component);

	IRibbonBandObject getPreviewSelectionObject();

	void removePreviousPreviewSelection();

	void removePreviousSelection();

	void addSelectionManagerListener(ISelectionManagerListener listener);
}
