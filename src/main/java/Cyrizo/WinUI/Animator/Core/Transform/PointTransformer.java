/*
 * Base for chained point transforms: each instance holds the next transformer and composes its own
 * step with it. Transforming runs the next link first and then this one, while recovering the
 * original runs this one first and then the next, so the two directions undo the chain in reverse
 * order; with links A then B, A gives A(B(p)) forward and B⁻¹(A⁻¹(q)) back. The no-argument
 * constructor ends the chain with the identity transformer.
 */
package Cyrizo.WinUI.Animator.Core.Transform;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Point;

public abstract class PointTransformer  implements IPointTransformer {
	/**
	 * Must not be null: each public method calls into it without a check, so null would throw
	 * NullPointerException.
	 */
	IPointTransformer _nextPointTransformer;
	
	public PointTransformer() {
		this(new DoNothingPointTransformer());
	}
	
	public PointTransformer(IPointTransformer nextPointTransformer) {
		_nextPointTransformer = nextPointTransformer;
	}

	public Point getTransformedPoint(Point originalPoint, IPaintableContainer source) {
		Point transformedPoint = _nextPointTransformer.getTransformedPoint(originalPoint, source);
		return internalGetTransformedPoint(transformedPoint, source);
	}

	public ExtendedDoublePoint getTransformedPoint(ExtendedDoublePoint originalPoint, IPaintableContainer source) {
		ExtendedDoublePoint transformedPoint = _nextPointTransformer.getTransformedPoint(originalPoint, source);
		return internalGetTransformedPoint(transformedPoint);
	}
	
	public Point getOriginalPoint(Point transformedPoint, IPaintableContainer source) {
		Point originalPoint = internalGetOriginalPoint(transformedPoint, source);
		return _nextPointTransformer.getOriginalPoint(originalPoint, source);
	}

	public ExtendedDoublePoint getOriginalPoint(ExtendedDoublePoint transformedPoint, IPaintableContainer source) {
		ExtendedDoublePoint originalPoint = internalGetOriginalPoint(transformedPoint);
		return _nextPointTransformer.getOriginalPoint(originalPoint, source);
	}

	protected abstract Point internalGetTransformedPoint(Point originalPoint, IPaintableContainer source);
	/**
	 * Unlike the Point variants, the double-point steps are not given the container.
	 */
	protected abstract ExtendedDoublePoint  internalGetTransformedPoint(ExtendedDoublePoint originalPoint);

	protected abstract Point internalGetOriginalPoint(Point transformedPoint, IPaintableContainer source);
	protected abstract ExtendedDoublePoint internalGetOriginalPoint(ExtendedDoublePoint transformedPoint);

	public IPointTransformer getNextPointTransformer() {
		return _nextPointTransformer;
	}

	public void setNextPointTransformer(IPointTransformer nextPointTransformer) {
		this._nextPointTransformer = nextPointTransformer;
	}
}
