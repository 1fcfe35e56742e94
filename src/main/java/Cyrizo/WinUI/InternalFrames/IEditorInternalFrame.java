package Cyrizo.WinUI.InternalFrames;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Editor.IEditorUI;

/**
 * Window that holds the model editor.
 */
public interface IEditorInternalFrame extends ICyrizoInternalFrame
{
	IEditorUI getEditorUI();

	/**
	 * The model whose terms decide which ribbon task maybeChangeSelectedRibbonTask selects.
	 */
	IModel getModel();

	/**
	 * Selects the Parameters task, or else the Initial Values task, when the model has such terms.
	 */
	void maybeChangeSelectedRibbonTask();
}
