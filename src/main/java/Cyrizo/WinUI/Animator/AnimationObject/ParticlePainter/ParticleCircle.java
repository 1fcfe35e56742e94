/*
 * Paints a particle as an oval filled with a linear gradient and outlined in a contour colour. The
 * fill runs from white at the bounds' top-left corner to the colour set through setColor, and both
 * colours, plus the outline, use the caller's transparency as their alpha.
 */
package Cyrizo.WinUI.Animator.AnimationObject.ParticlePainter;

import Cyrizo.WinUI.Animator.AnimationObject.IPainter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ParticleCircle implements IPainter {

	Color _color;
	Color _countourColor = Color.BLACK;

	/**
	 * The gradient ends at 75% of the width and height. For bounds (10,10,20,20) it runs from
	 * white at (10,10) to _color at (25,25), and beyond that point the paint stays _color.
	 * setColor must have been called first, because _color is read here. transparency is used
	 * directly as a 0 to 255 alpha for new Color, which throws IllegalArgumentException outside
	 * that range.
	 */
	public void paint(Graphics2D g, Rectangle boundsRectangle, int transparency, boolean isInverted) {
		Color whiteColor = new Color(0xFF, 0xFF, 0xFF, transparency);
		Color backgroundColor = new Color(_color.getRed(), _color.getGreen(), _color.getBlue(), transparency);
		GradientPaint paintMode = new GradientPaint(boundsRectangle.x, boundsRectangle.y, whiteColor, (int) Math.round(boundsRectangle.x + boundsRectangle.width * 0.75),
				(int) Math.round(boundsRectangle.y + boundsRectangle.height * 0.75), backgroundColor);
		g.setPaint(paintMode);
		g.fillOval(boundsRectangle.x, boundsRectangle.y, boundsRectangle.width, boundsRectangle.height);

		// The outline reuses the fill alpha so that the edge fades together with the fill.
		// drawOval with the same width and height reaches one pixel further right and down than
		// fillOval does.
		g.setColor(new Color(_countourColor.getRed(), _countourColor.getGreen(), _countourColor.getBlue(), transparency));
		g.drawOval(boundsRectangle.x, boundsRectangle.y, boundsRectangle.width, boundsRectangle.height);
	}

	@Override
	public boolean shouldProportionsBeRestrained() {
		return true;
	}

	@Override
	public Dimension getDefaultDimension() {
		return new Dimension(20, 20);
	}

	@Override
	public void setColor(Color color) {
		_color = color;
	}

	@Override
	public Color getColor() {
		return _color;
	}
}
