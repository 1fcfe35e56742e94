/*
 * Keeps a single Line2D between the two points, and updateShapes copies the current points into
 * it.
 */
package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.geom.Line2D;

public class LineSegment extends TwoPointShape implements ILine {
	Line2D.Double _lineSegment = new Line2D.Double();

	public LineSegment() {
		_shapeContainer.add(_lineSegment);
	}

	@Override
	public ShapeContainer updateShapes() {
		_lineSegment.setLine(_firstPoint, _secondPoint);
		
		return _shapeContainer;
	}
}
