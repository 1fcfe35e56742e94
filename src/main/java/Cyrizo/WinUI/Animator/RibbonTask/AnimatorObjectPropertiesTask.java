package Cyrizo.WinUI.Animator.RibbonTask;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;

/**
 * Ribbon task used for manipulating a single animator object.
 */
public class AnimatorObjectPropertiesTask extends ExtendedRibbonTask implements IAnimatorObjectPropertiesTask {		
	
	/**
	 * Only sets the title, from the titles bundle under "Animate"; no bands are added here.
	 */
	public AnimatorObjectPropertiesTask() {  
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Animate"));				
	}
	
}
