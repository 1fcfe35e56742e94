// Adapter onto the served library com.github.insubstantial:flamingo:7.3 (org.pushingpixels.flamingo.api).
package org.jvnet.flamingo.common.icon;

/**
 * The old org.jvnet.flamingo icon type, mapped onto
 * org.pushingpixels.flamingo.api.common.icon.ResizableIcon.
 */
public interface ResizableIcon extends org.pushingpixels.flamingo.api.common.icon.ResizableIcon
{
}
