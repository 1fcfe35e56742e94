package Cyrizo.WinUI.Animator.Core.Transform;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Point;

public class GridTransform extends PointTransformer implements IGridTransform
{

	int _numberOfPixels = 1; //a grid space spacing of 1 means it has no effect.
	
	private boolean _isEnabled = true;
	
	public GridTransform() {
		super();
	}
	
	public GridTransform(IPointTransformer nextPointTransformer) {
		super(nextPointTransformer);
	}

	@Override
	public Point internalGetTransformedPoint(Point originalPoint, IPaintableContainer source) {
		return originalPoint;
	}

	@Override
	public Point internalGetOriginalPoint(Point transformedPoint, IPaintableContainer source) {
		// Snapping applies only when enabled, when the spacing is not 1, and when the container is
		// IGridTransformable. Otherwise the point passes through unchanged.
		if (_isEnabled && _numberOfPixels != 1 && source instanceof IGridTransformable) {
			Point originalPoint = new Point();
			// Floor division goes down to the grid line below, so with spacing 5 a coordinate of 17
			// first drops to 15 and -17 to -20. A spacing of 0 makes these divisions throw
			// ArithmeticException.
			originalPoint.x = (Math.floorDiv(transformedPoint.x, _numberOfPixels) * _numberOfPixels);
			originalPoint.y = (Math.floorDiv(transformedPoint.y, _numberOfPixels) * _numberOfPixels);
			
			double xRemainderPercentage = (double)Math.floorMod(transformedPoint.x, _numberOfPixels) / _numberOfPixels;
			double yRemainderPercentage = (double)Math.floorMod(transformedPoint.y, _numberOfPixels) / _numberOfPixels;
			// Rounds to the nearer grid line. A remainder of 2/5 = 0.4 keeps 15, and 3/5 = 0.6
			// moves to 20; -17 has the remainder 3/5 above -20 and moves to -15.
			if (xRemainderPercentage >= 0.5) {
				originalPoint.x += _numberOfPixels;
			}
			if (yRemainderPercentage >= 0.5) {
				originalPoint.y += _numberOfPixels;
			}
			return originalPoint; 
		} else {
			return transformedPoint;
		}
	}

	@Override
	public ExtendedDoublePoint internalGetTransformedPoint(ExtendedDoublePoint originalPoint) {
		return originalPoint;
	}

	@Override
	public ExtendedDoublePoint internalGetOriginalPoint(ExtendedDoublePoint transformedPoint) {
		throw new UnsupportedOperationException();
	}

	public void setSpacing(int numberOfPixels)
	{
		_numberOfPixels = numberOfPixels;		
	}

	public int getSpacing()
	{
		return _numberOfPixels;	
	}

	public void setIsEnabled(boolean isEnabled) {
		_isEnabled  = isEnabled;
	}

}
