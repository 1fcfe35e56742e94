package Cyrizo.WinUI.Animator.Core.Transform;

import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Point;

/**
 * Turns the user space, where y grows up from the bottom of the animation container, into graphics
 * space, where y grows down, and back: y becomes height - y. The flip is its own inverse.
 */
public class YUpPointTransformer extends PointTransformer {

	IAnimationContainer _animationContainer;

	public YUpPointTransformer(IAnimationContainer animationContainer, IPointTransformer nextPointTransformer) {
		super(nextPointTransformer);
		_animationContainer = animationContainer;
	}

	private int getHeight() {
		// The height is read on every call, so resizing the animation container moves every
		// converted point.
		return _animationContainer.getBounds().getBounds().height;
	}

	@Override
	protected Point internalGetTransformedPoint(Point originalPoint, IPaintableContainer source) {
		// Example: with a height of 400, y = 100 becomes 300, and 300 becomes 100 again.
		return new Point(originalPoint.x, getHeight() - originalPoint.y);
	}

	@Override
	protected ExtendedDoublePoint internalGetTransformedPoint(ExtendedDoublePoint originalPoint) {
		return new ExtendedDoublePoint(originalPoint.x, getHeight() - originalPoint.y);
	}

	@Override
	protected Point internalGetOriginalPoint(Point transformedPoint, IPaintableContainer source) {
		return internalGetTransformedPoint(transformedPoint, source);
	}

	@Override
	protected ExtendedDoublePoint internalGetOriginalPoint(ExtendedDoublePoint transformedPoint) {
		return internalGetTransformedPoint(transformedPoint);
	}
}
