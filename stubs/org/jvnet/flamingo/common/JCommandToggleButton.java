// Adapter onto the served library com.github.insubstantial:flamingo:7.3 (org.pushingpixels.flamingo.api).
package org.jvnet.flamingo.common;

import org.jvnet.flamingo.common.icon.ResizableIcon;

/**
 * The old org.jvnet.flamingo toggle button, mapped onto
 * org.pushingpixels.flamingo.api.common.JCommandToggleButton.
 */
public class JCommandToggleButton extends org.pushingpixels.flamingo.api.common.JCommandToggleButton
{
	public JCommandToggleButton(String title, ResizableIcon icon)
	{
		super(title, icon);
	}
}
