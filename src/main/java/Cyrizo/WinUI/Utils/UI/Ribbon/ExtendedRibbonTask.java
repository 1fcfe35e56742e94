/*
 * Wraps a RibbonTask that is only created in init from the given bands. Until then getRibbonTask
 * returns null and getTitle throws NullPointerException.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.util.HashMap;

import org.jvnet.flamingo.ribbon.JRibbonBand;
import org.jvnet.flamingo.ribbon.RibbonTask;

public class ExtendedRibbonTask implements IExtendedRibbonTask{
	
	RibbonTask _ribbonTask;
	HashMap<String, IExtendedJRibbonBand> _ribbonMap;
	String _ribbonTaskTitle;
	
	public ExtendedRibbonTask(String title) {
		_ribbonTaskTitle = title;
		_ribbonMap = new HashMap<String, IExtendedJRibbonBand>();
	}

	@Override
	public void init(IExtendedJRibbonBand... bands) {
		JRibbonBand[] bandsArray = new JRibbonBand[bands.length];
		for(int i = 0; i < bands.length; i++) {
			// Bands are keyed by title, so with a duplicate title only the last band stays in the
			// map, while both still go into the RibbonTask.
			_ribbonMap.put(bands[i].getTitle(), bands[i]);
			bandsArray[i] = bands[i].getRibbonBand();
		}
			
		_ribbonTask = new RibbonTask(_ribbonTaskTitle, bandsArray);
	}
	
	@Override
	public RibbonTask getRibbonTask() {
		return _ribbonTask;
	}

	@Override
	public String getTitle() {
		// Reads the title from the built task, not from the stored field.
		return _ribbonTask.getTitle();
	}

}
