// Adapter onto the served library com.github.insubstantial:flamingo:7.3 (org.pushingpixels.flamingo.api).
package org.jvnet.flamingo.ribbon;

import javax.swing.SwingUtilities;

/**
 * The old org.jvnet.flamingo ribbon, mapped onto org.pushingpixels.flamingo.api.ribbon.JRibbon.
 */
public class JRibbon extends org.pushingpixels.flamingo.api.ribbon.JRibbon
{
	/**
	 * 7.3 ends by repainting the window that holds the ribbon, which fails while the ribbon is in
	 * no window; the group's visibility is already set by then, so only that failure is dropped.
	 */
	@Override
	public synchronized void setVisible(org.pushingpixels.flamingo.api.ribbon.RibbonContextualTaskGroup group, boolean visible)
	{
		try
		{
			super.setVisible(group, visible);
		}
		catch (NullPointerException e)
		{
			if (SwingUtilities.getWindowAncestor(this) != null
					|| !org.pushingpixels.flamingo.api.ribbon.JRibbon.class.getName().equals(e.getStackTrace()[0].getClassName()))
				throw e;
		}
	}
}
