/*
 * Abstract ribbon band, titled from the common animation-object bundle, that shows a configuration
 * panel's top panel and forwards initialization to that panel.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.Core.RibbonBandObject;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;

import java.util.ResourceBundle;

/**
 * Contains all the elements that a simulation will require for
 * defining a value for the animation object.
 * 
 */
public abstract class ValuesBand extends ExtendedJRibbonBand {	
	IAnimationObjectConfigurationPanel _animationObjectConfigurationPanel;
	
	static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");
		
	public ValuesBand(final IAnimationObjectConfigurationPanel animationObjectConfigurationPanel) {
		super(Bundle.getString("Values_Band_Title"));
		_animationObjectConfigurationPanel = animationObjectConfigurationPanel;
		// The top panel is added once here; later init calls only reconfigure the panel.
		addJComponent(_animationObjectConfigurationPanel.getTopPanel());
	}
	
	public void init(RibbonBandObject ribbonBandObject, IModel model) {
		// Delegates to the panel, handing it the ribbon band object and the model.
		_animationObjectConfigurationPanel.init(ribbonBandObject, model);						
	}		
}
