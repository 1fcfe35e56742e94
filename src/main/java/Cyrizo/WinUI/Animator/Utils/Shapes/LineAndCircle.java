/*
 * Combines a line segment and a circle that share the same two points. The setters forward the
 * same point objects to both children, and updateShapes refreshes each child in place.
 */
package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.geom.Point2D;

public class LineAndCircle extends TwoPointShape {

	ILine _lineSegment;
	ICircle _circle;
	
	public LineAndCircle() {
		this(new LineSegment(), new Circle());
	}
	
	public LineAndCircle(ILine line, ICircle circle) {
		_lineSegment = line;
		_circle = circle;
		
		// Each child's geometry object is added here once. Circle and LineSegment mutate that
		// object on every update, so this container reflects later updates without re-adding. The
		// circle is added first, so the segment is drawn over it.
		_shapeContainer.add(_circle.updateShapes().get(0));
		_shapeContainer.add(_lineSegment.updateShapes().get(0));
	}
	
	@Override
	public void setFirstPoint(Point2D.Double newPoint) {
		_firstPoint = newPoint;
		// The same Point2D instance is shared, so mutating it later moves both children.
		_lineSegment.setFirstPoint(_firstPoint);
		_circle.setFirstPoint(_firstPoint);
	}

	@Override
	public void setSecondPoint(Point2D.Double newPoint) {
		_secondPoint = newPoint;
		_lineSegment.setSecondPoint(_secondPoint);
		_circle.setSecondPoint(_secondPoint);
	}
	
	@Override
	public ShapeContainer updateShapes() {
		_lineSegment.updateShapes();
		_circle.updateShapes();
		
		return _shapeContainer;
	}
}
