// Adapter onto the served library com.github.insubstantial:flamingo:7.3 (org.pushingpixels.flamingo.api).
package org.jvnet.flamingo.common;

/**
 * The old org.jvnet.flamingo pair, mapped onto
 * org.pushingpixels.flamingo.api.common.StringValuePair.
 */
public class StringValuePair<T> extends org.pushingpixels.flamingo.api.common.StringValuePair<T>
{
	public StringValuePair(String key, T value)
	{
		super(key, value);
	}
}
