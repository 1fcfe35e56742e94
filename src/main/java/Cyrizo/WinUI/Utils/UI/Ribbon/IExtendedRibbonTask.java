/*
 * Wraps a RibbonTask that exists only after init receives its bands.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import org.jvnet.flamingo.ribbon.RibbonTask;

public interface IExtendedRibbonTask {
	
	void init(IExtendedJRibbonBand... bands);
	RibbonTask getRibbonTask();
	String getTitle();

}
