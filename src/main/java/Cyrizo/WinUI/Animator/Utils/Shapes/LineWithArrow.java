/*
 * Draws a line of length |magnitude| from a location at a given angle, optionally capped with an
 * arrowhead. Painting translates to the location and rotates, so the line and arrow are drawn
 * along +x from the origin; the caller's transform is restored afterwards. setStrokeWidth forwards
 * the width to the current arrow, but setArrow does not, so set the width after replacing the
 * arrow.
 */
package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

public class LineWithArrow {
	Point _location;
	double _magnitude;
	double _angle;
	Dimension _arrowDimension;
	boolean _showArrow = false;
	float _strokeWidth;
	ArrowBase _arrow;

	public LineWithArrow() {
		_location = new Point(0, 0);
		_angle = 0;
		_magnitude = 0;
		_strokeWidth = 1;
		_arrow = new FilledClosedArrow();
	}

	public void setArrow(ArrowBase arrow) {
		_arrow = arrow;
	}
	
	public boolean getShowArrow() {
		return _showArrow;
	}

	public void setShowArrow(boolean showArrow) {
		_showArrow = showArrow;
	}

	/**
	 * A negative magnitude flips the direction. For example, an angle of 0 with a magnitude of −10
	 * returns π, drawing a line of length 10 the other way.
	 */
	public double getAngle() {
		if (_magnitude < 0)
			return _angle + Math.PI;
		else
			return _angle;
	}

	public void setAngle(double angle) {
		_angle = angle;
	}

	public Point getLocation() {
		return _location;
	}

	public void setLocation(Point location) {
		_location = location;
	}

	public double getMagnitude() {
		return Math.abs(_magnitude);
	}

	public void setMagnitude(double magnitude) {
		_magnitude = magnitude;
	}

	public Dimension getArrowDimension() {
		return _arrow.getDimension();
	}

	public void setArrowDimension(Dimension dimension) {
		_arrow.setDimension(dimension);
	}

	public void setStrokeWidth(float strokeWidth) {
		_strokeWidth = strokeWidth;
		_arrow.setStrokeWidth(_strokeWidth);
	}

	public float getStrokeWidth() {
		return _strokeWidth;
	}

	public void paint(Graphics2D graphics) {
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		AffineTransform origionalTransform = graphics.getTransform();
		AffineTransform rotation = AffineTransform.getRotateInstance(getAngle());
		AffineTransform translation = AffineTransform.getTranslateInstance(_location.x, _location.y);
		// Concatenating the rotation onto the translation rotates points first and then moves them
		// to the location. In the reverse order, the location itself would be rotated about the
		// origin.
		translation.concatenate(rotation);
		graphics.transform(translation);

		Stroke originalStroke = graphics.getStroke();

		graphics.setStroke(new BasicStroke(_strokeWidth));
		if (getMagnitude() != 0) {
			// The shaft stops one arrow width short of the end so it does not poke through the
			// head. When the arrow is hidden, the next call draws the remaining piece so the full
			// length is still drawn.
			graphics.drawLine(0, 0, (int) Math.round(getMagnitude() - _arrow.getDimension().width), 0);
				
			if (!_showArrow)
				graphics.drawLine((int) Math.round(getMagnitude() - _arrow.getDimension().width), 0, 
								  (int) Math.round(getMagnitude()), 0);
		}
		// The stroke is restored before the arrow paints, so the arrow uses the caller's stroke.
		// The arrow instead scales its own size from the stroke width it was given.
		graphics.setStroke(originalStroke);

		if (_showArrow) {
			// Places the arrow tip at the end of the line.
			_arrow.setXLocation((int) Math.round(getMagnitude()));
			
			_arrow.paint(graphics);
		}
		
		graphics.setTransform(origionalTransform);
	}
}
