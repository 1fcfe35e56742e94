package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.Color;
import java.awt.Graphics2D;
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
	 * Draws the shapes built from the points as they are; Java2D clips them to the visible area,
	 * so a point off-screen keeps the slope of a line and the centre of a circle.
	 */
	@Override
	public void paint(Graphics2D graphics) {
		for (Shape shape : updateShapes())
			graphics.draw(shape);
	}
}
