// Adapter onto the served library com.github.insubstantial:flamingo:7.3 (org.pushingpixels.flamingo.api).
package org.jvnet.flamingo.ribbon;

/**
 * The old org.jvnet.flamingo task, mapped onto org.pushingpixels.flamingo.api.ribbon.RibbonTask.
 */
public class RibbonTask extends org.pushingpixels.flamingo.api.ribbon.RibbonTask
{
	public RibbonTask(String title, JRibbonBand... bands)
	{
		super(title, bands);
	}
}
