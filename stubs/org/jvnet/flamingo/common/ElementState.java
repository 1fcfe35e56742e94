// Adapter onto the served library com.github.insubstantial:flamingo:7.3 (org.pushingpixels.flamingo.api).
package org.jvnet.flamingo.common;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

/**
 * The old org.jvnet.flamingo element states, which key in-ribbon gallery sizes. 7.3 keys them by
 * RibbonElementPriority, so each state carries its priority.
 */
public enum ElementState
{
	SMALL(RibbonElementPriority.LOW),
	MEDIUM(RibbonElementPriority.MEDIUM),
	BIG(RibbonElementPriority.TOP);

	private final RibbonElementPriority _priority;

	ElementState(RibbonElementPriority priority)
	{
		_priority = priority;
	}

	/**
	 * Returns the 7.3 priority this state stands for.
	 */
	public RibbonElementPriority toInsubstantial()
	{
		return _priority;
	}
}
