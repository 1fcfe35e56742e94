/*
 * Identity link of a point-transformer chain: all four methods hand back the very point object
 * they receive, unchanged, in both directions and for both integer and double points, ignoring the
 * container.
 */
package Cyrizo.WinUI.Animator.Core.Transform;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Point;

public class DoNothingPointTransformer implements IPointTransformer {

	public Point getTransformedPoint(Point originalPoint, IPaintableContainer source) {
		return originalPoint;
	}
	
	public Point getOriginalPoint(Point transformedPoint, IPaintableContainer source) {
		return transformedPoint;
	}

	public ExtendedDoublePoint getTransformedPoint(ExtendedDoublePoint originalPoint, IPaintableContainer source) {
		return originalPoint;
	}

	public ExtendedDoublePoint getOriginalPoint(ExtendedDoublePoint transformedPoint, IPaintableContainer source) {
		return transformedPoint;
	}
}
