package Cyrizo.WinUI.Animator.Core.Transform;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Point;

/**
 * Maps points between two coordinate spaces. getTransformedPoint goes forward, getOriginalPoint
 * goes back; the source is the container the point belongs to, or null.
 */
public interface IPointTransformer {

	/**
	 * The Point variants work in ints and lose fractions; the ExtendedDoublePoint variants keep
	 * them.
	 */
	Point getTransformedPoint(Point originalPoint, IPaintableContainer source);

	Point getOriginalPoint(Point transformedPoint, IPaintableContainer source);

	ExtendedDoublePoint getTransformedPoint(ExtendedDoublePoint originalPoint, IPaintableContainer source);

	ExtendedDoublePoint getOriginalPoint(ExtendedDoublePoint transformedPoint, IPaintableContainer source);
}
