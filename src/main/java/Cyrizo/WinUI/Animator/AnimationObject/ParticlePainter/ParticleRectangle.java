/*
 * Paints a particle as a rectangle filled with a linear gradient and outlined in a contour colour.
 * The fill runs from white at the top-left corner to the colour set through setColor, and both
 * colours, plus the outline, use the caller's transparency as their alpha.
 */
package Cyrizo.WinUI.Animator.AnimationObject.ParticlePainter;

import Cyrizo.WinUI.Animator.AnimationObject.IPainter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ParticleRectangle implements IPainter {
	Color _color;
	Color _countourColor = Color.BLACK;

	/**
	 * Here the gradient reaches full colour at the rectangle's centre. For the default 10 by 30
	 * size at the origin, it runs from white at (0,0) to _color at (5,15), and the lower-right
	 * half is plain _color. _color must be set before painting, and transparency must lie between
	 * 0 and 255.
	 */
	public void paint(Graphics2D g, Rectangle boundsRectangle, int transparency, boolean isInverted) {
		Color whiteColor = new Color(0xFF, 0xFF, 0xFF, transparency);
		Color backgroundColor = new Color(_color.getRed(), _color.getGreen(), _color.getBlue(), transparency);

		GradientPaint paintMode = new GradientPaint(boundsRectangle.x, boundsRectangle.y, whiteColor, (int) Math.round(boundsRectangle.x + boundsRectangle.width * 0.5),
				(int) Math.round(boundsRectangle.y + boundsRectangle.height * 0.5), backgroundColor);
		g.setPaint(paintMode);
		g.fillRect(boundsRectangle.x, boundsRectangle.y, boundsRectangle.width, boundsRectangle.height);

		g.setColor(new Color(_countourColor.getRed(), _countourColor.getGreen(), _countourColor.getBlue(), transparency));
		// drawRect outlines the area one pixel wider and taller than the fill, because
		// Graphics.drawRect covers width+1 by height+1 pixels.
		g.drawRect(boundsRectangle.x, boundsRectangle.y, boundsRectangle.width, boundsRectangle.height);
	}

	@Override
	public boolean shouldProportionsBeRestrained() {
		return false;
	}

	@Override
	public Dimension getDefaultDimension() {
		return new Dimension(10, 30);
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
