package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * A shape defined by two points in graphics coordinates, rebuilt by updateShapes before it is
 * drawn.
 */
public interface ITwoPointShape {

	/**
	 * A changed point shows only after updateShapes rebuilds the shapes.
	 */
	void setFirstPoint(Point2D.Double newPoint);

	Point2D.Double getFirstPoint();

	void setSecondPoint(Point2D.Double newPoint);

	Point2D.Double getSecondPoint();

	/**
	 * Rebuilds the java2d shapes from the current points and returns them.
	 */
	ShapeContainer updateShapes();

	void paint(Graphics2D graphics);
}
