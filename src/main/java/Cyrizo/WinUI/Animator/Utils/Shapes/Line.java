/*
 * Builds a line through two points that spans the full horizontal extent of the animation
 * container. When both points share an x value, the line is vertical and runs only between their y
 * values.
 */
package Cyrizo.WinUI.Animator.Utils.Shapes;

import Cyrizo.WinUI.Animator.Core.IAnimationContainer;

import java.awt.Rectangle;
import java.awt.geom.Line2D;

public class Line extends TwoPointShape {
	IAnimationContainer _animationContainer;
	Line2D.Double _line = new Line2D.Double();
	
	public Line() {
		_shapeContainer.add(_line);
	}
	
	public Line(IAnimationContainer animationContainer) {
		this();
		setAnimationContainer(animationContainer);
	}
	
	public void setAnimationContainer(IAnimationContainer animationContainer) {
		_animationContainer = animationContainer;
	}
	
	public IAnimationContainer getAnimationContainer() {
		return _animationContainer;
	}
	
	@Override
	public ShapeContainer updateShapes() {
		// Handling the vertical case separately avoids dividing by zero in the slope.
		if (_secondPoint.x == _firstPoint.x) {
			_line.x1 = _line.x2 = _firstPoint.x;
			_line.y1 = _firstPoint.y;
			_line.y2 = _secondPoint.y;
		}
		else {
			// A non-vertical line needs the container, set by the constructor or the setter,
			// before updateShapes is called.
			Rectangle animationContainerBounds = _animationContainer.getBounds().getBounds();
			// Uses the slope-intercept form. For example, the points (0,0) and (2,1) give m = 0.5
			// and b = 0, and container bounds from x 0 to 100 then give the ends (0,0) and
			// (100,50).
			double m = (_secondPoint.y - _firstPoint.y) / (_secondPoint.x - _firstPoint.x);
			double b = _firstPoint.y - m * _firstPoint.x;
			_line.x1 = animationContainerBounds.x;
			_line.x2 = animationContainerBounds.x + animationContainerBounds.width;
			_line.y1 = m * _line.x1 + b;
			_line.y2 = m * _line.x2 + b;
		}
		
		return _shapeContainer;
	}	
}
