/*
 * Builds a circle centred on the first point that passes through the second point.
 */
package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.geom.Ellipse2D;

public class Circle extends TwoPointShape implements ICircle {

	Ellipse2D.Double _circle = new Ellipse2D.Double();
	
	public Circle() {
		_shapeContainer.add(_circle);
	}
	
	@Override
	public double getRadius() {
		// The radius is the Euclidean distance between the points; for example, (0,0) and (3,4)
		// give 5.
		double catetoAdjacente = (_secondPoint.getX()-_firstPoint.getX());
		double catetoOposto = (_secondPoint.getY()-_firstPoint.getY());
		
		return Math.sqrt(Math.pow(catetoAdjacente, 2) + Math.pow(catetoOposto, 2));
	}
	
	@Override
	public ShapeContainer updateShapes() {
		double radius = getRadius();
		
		// Ellipse2D is positioned by its bounding box, so the corner is the centre minus the
		// radius and the width is the diameter.
		_circle.x = _firstPoint.getX() - radius;
		_circle.y = _firstPoint.getY() - radius;
		_circle.height = _circle.width = radius*2;
		
		return _shapeContainer;
	}
}
