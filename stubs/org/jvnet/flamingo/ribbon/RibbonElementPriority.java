// Adapter onto the served library com.github.insubstantial:flamingo:7.3 (org.pushingpixels.flamingo.api).
package org.jvnet.flamingo.ribbon;

/**
 * The old org.jvnet.flamingo priorities, mapped onto
 * org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority.
 */
public enum RibbonElementPriority
{
	TOP, MEDIUM, LOW;

	/**
	 * Returns the 7.3 priority of the same name.
	 */
	public org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority toInsubstantial()
	{
		return org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority.valueOf(name());
	}
}
