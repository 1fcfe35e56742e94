package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;

public abstract class TwoPointShape implements ITwoPointShape {
	protected Point2D.Double _firstPoint = new Point2D.Double(0,0);
	protected Point2D.Double _secondPoint = new Point2D.Double(0,0);
	protected Color _color;
	ShapeContainer _shapeContainer = new ShapeContainer();

	public TwoPointShape() {}

	@Override
	public void setFirstPoint(Point2D.Double newPoint) {
		_firstPoint = newPoint;
	}

	@Override
	public Point2D.Double getFirstPoint() {
		return _firstPoint;
	}

	@Override
	public void setSecondPoint(Point2D.Double newPoint) {
		_secondPoint = newPoint;
	}

	@Override
	public Point2D.Double getSecondPoint() {
		return _secondPoint;
	}

	/**
	 * Requires a clip to be set, because getClipBounds returns null without one. Only the first
	 * point is clamped to the left and top edges, and only the second to the right and bottom. The
	 * stored point objects are changed in place, including any shared with other shapes.
	 */
	@Override
	public void paint(Graphics2D graphics) {
		Rectangle clipBounds = graphics.getClipBounds();

		if (_firstPoint.x < clipBounds.x)
			_firstPoint.x = clipBounds.x;
		if (_secondPoint.x > clipBounds.x + clipBounds.width)
			_secondPoint.x = clipBounds.x + clipBounds.width;

		if (_firstPoint.y < clipBounds.y)
			_firstPoint.y = clipBounds.y;
		if (_secondPoint.y > clipBounds.y + clipBounds.height)
			_secondPoint.y = clipBounds.y + clipBounds.height;

		for (Shape shape : updateShapes())
			graphics.draw(shape);
	}
}
