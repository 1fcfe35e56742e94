// Adapter onto the served library com.github.insubstantial:flamingo:7.3 (org.pushingpixels.flamingo.api).
package org.jvnet.flamingo.common;

import org.jvnet.flamingo.common.icon.ResizableIcon;

/**
 * The old org.jvnet.flamingo command button, mapped onto
 * org.pushingpixels.flamingo.api.common.JCommandButton.
 */
public class JCommandButton extends org.pushingpixels.flamingo.api.common.JCommandButton
{
	public JCommandButton(String title, ResizableIcon icon)
	{
		super(title, icon);
	}
}
