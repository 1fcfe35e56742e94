/*
 * Declares what an area of rectangles supports: joining with a rectangle or another area, testing
 * points, emptying, bounds, translated copies and plain copies.
 */
package Cyrizo.WinUI.Animator.Designer;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * A union of rectangles.
 */
public interface IArea {

	IArea union(Rectangle rectangle);

	IArea union(IArea area);

	boolean contains(int x, int y);

	boolean contains(Point point);

	boolean isEmpty();

	void makeEmpty();

	Rectangle getBounds();

	/**
	 * Returns a translated copy.
	 */
	IArea offset(Point point);

	Vector<Rectangle> getRectangles();

	IArea createCopy();
}
