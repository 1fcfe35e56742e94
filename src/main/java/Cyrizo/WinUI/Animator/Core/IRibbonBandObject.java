/*
 * A paintable container that also holds a model and can show or hide its properties task on an
 * extended ribbon.
 */
package Cyrizo.WinUI.Animator.Core;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;

public interface IRibbonBandObject extends IPaintableContainer {

	IModel getModel();

	void setModel(IModel model);
	
	ExtendedRibbonContextualTaskGroup showPropertiesTask(
			ExtendedJRibbon ribbon);
	
	void hidePropertiesTask(ExtendedJRibbon ribbon);

}
