package Cyrizo.WinUI.Animator.AnimationObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Draws a particle's look inside a bounds rectangle in graphics coordinates.
 */
public interface IPainter {

	/**
	 * alpha runs from 0 (invisible) to 255 (opaque); mirrored flips the drawing horizontally.
	 */
	void paint(Graphics2D graphics, Rectangle bounds, int alpha, boolean mirrored);

	/**
	 * Whether resizing must keep width and height equal.
	 */
	boolean shouldProportionsBeRestrained();

	/**
	 * The size a particle takes when this look is chosen.
	 */
	Dimension getDefaultDimension();

	/**
	 * Sets the colour used by later calls to paint. getColor reads the same colour back.
	 */
	void setColor(Color color);

	Color getColor();
}
