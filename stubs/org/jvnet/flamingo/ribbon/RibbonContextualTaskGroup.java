// Adapter onto the served library com.github.insubstantial:flamingo:7.3 (org.pushingpixels.flamingo.api).
package org.jvnet.flamingo.ribbon;

import java.awt.Color;

/**
 * The old org.jvnet.flamingo contextual task group, mapped onto
 * org.pushingpixels.flamingo.api.ribbon.RibbonContextualTaskGroup.
 */
public class RibbonContextualTaskGroup extends org.pushingpixels.flamingo.api.ribbon.RibbonContextualTaskGroup
{
	public RibbonContextualTaskGroup(String title, Color hueColor, RibbonTask... tasks)
	{
		super(title, hueColor, tasks);
	}
}
