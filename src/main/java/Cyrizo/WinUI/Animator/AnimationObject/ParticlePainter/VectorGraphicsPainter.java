/*
 * Base class for painters drawn from fixed vector coordinates. paint works on a copy of the
 * caller's Graphics2D and prepares that copy with antialiasing, an alpha composite and a transform
 * mapping the design space onto the bounds. It then hands the copy to internalPaint and disposes
 * of it afterwards, so none of these settings reach the caller's Graphics2D. Subclasses draw in
 * units of getDefaultDimension.
 */
package Cyrizo.WinUI.Animator.AnimationObject.ParticlePainter;

import Cyrizo.WinUI.Animator.AnimationObject.IPainter;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

public abstract class VectorGraphicsPainter implements IPainter {
	@Override
	public void paint(Graphics2D graphics, Rectangle boundsRectangle, int transparency, boolean isInverted) {
		// Working on a copy keeps the hints, composite and transform set below from leaking into
		// the caller's Graphics2D, and dispose releases the copy.
		Graphics2D graphicsCopy = (Graphics2D) graphics.create();

		// Initialize antialiasing and rendering hints
		graphicsCopy.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		setAlphaOnGraphics(transparency, graphicsCopy);
		// The translate happens before the scale, so the scale acts in the bounds' local space.
		// Design point (0,0) therefore lands on the bounds' top-left corner.
		setTransformsOnGraphics(boundsRectangle, graphicsCopy);

		internalPaint(graphicsCopy);

		graphicsCopy.dispose();
	}

	private void setTransformsOnGraphics(Rectangle boundsRectangle, Graphics2D graphicsCopy) {
		graphicsCopy.translate(boundsRectangle.x, boundsRectangle.y);
		int width = getDefaultDimension().width;
		int height = getDefaultDimension().height;
		// The X and Y scales are computed separately, so the picture can be stretched. For bounds
		// 58 wide and 29 high with a 29 by 29 default, coefX is 2 and coefY is 1.
		double coefX = (double) boundsRectangle.width / (double) width;
		double coefY = (double) boundsRectangle.height / (double) height;
		graphicsCopy.scale(coefX, coefY);
	}

	private void setAlphaOnGraphics(int transparency, Graphics2D graphicsCopy) {
		// Dividing by 255f maps 0 to 255 onto the 0.0 to 1.0 range; for example, 128 gives about
		// 0.502. AlphaComposite.getInstance throws IllegalArgumentException for values outside
		// that range.
		AlphaComposite composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparency / 255f);
		graphicsCopy.setComposite(composite);
	}

	protected abstract void internalPaint(Graphics2D g);

	Color _color;
	
	@Override
	public void setColor(Color color) {
		this._color = color;
	}

	@Override
	public Color getColor() {
		return _color;
	}

	protected abstract Dimension getOriginalDimension();
}
