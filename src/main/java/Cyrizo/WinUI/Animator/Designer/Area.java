/*
 * Region made from a list of rectangles, with a cached bounding rectangle that each method
 * changing the list recalculates. Rectangles are cloned as they come in, so later changes to a
 * caller's rectangle do not reach the area. Hit tests go to the individual rectangles, not to the
 * bounds.
 */
package Cyrizo.WinUI.Animator.Designer;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashSet;
import java.util.Vector;

public class Area implements IArea {

	Vector<Rectangle> rectangles = new Vector<Rectangle>();

	Rectangle _bounds;

	public Area() {
	}

	public Area(Rectangle rectangle) {
		union(rectangle);
	}

	public Area(int x, int y, int width, int height) {
		union(new Rectangle(x, y, width, height));
	}

	@Override
	public boolean equals(Object otherArea) {
		// Compares as sets: order and repeats are ignored, so [A, A, B] equals [B, A], because
		// each side's rectangles must each be found in the other.
		IArea other = (IArea) otherArea;
		for (Rectangle rectangle : getRectangles()) {
			boolean found = false;
			for (Rectangle otherRectangle : other.getRectangles()) {
				if (rectangle.equals(otherRectangle)) {
					found = true;
					break;
				}
			}
			if (!found) {
				return false;
			}
		}

		for (Rectangle otherRectangle : other.getRectangles()) {
			boolean found = false;
			for (Rectangle rectangle : getRectangles()) {
				if (rectangle.equals(otherRectangle)) {
					found = true;
					break;
				}
			}
			if (!found) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Taken over the set of rectangles, as equals compares them.
	 */
	@Override
	public int hashCode() {
		return new HashSet<Rectangle>(rectangles).hashCode();
	}

	public IArea union(Rectangle rectangle) {
		rectangles.add((Rectangle) rectangle.clone());
		calculateBounds();
		return this;
	}

	public IArea union(IArea area) {
		for (Rectangle rectangle : area.getRectangles()) {
			rectangles.add((Rectangle) rectangle.clone());
		}
		calculateBounds();
		return this;
	}

	public boolean contains(int x, int y) {
		for (Rectangle rectangle : rectangles) {
			if (rectangle.contains(x, y))
				return true;
		}
		return false;
	}

	public boolean contains(Point point) {
		return contains(point.x, point.y);
	}

	public boolean isEmpty() {
		return rectangles.size() == 0;
	}

	public void makeEmpty() {
		rectangles.clear();
		calculateBounds();
	}

	public Rectangle getBounds() {
		return _bounds;
	}

	private void calculateBounds() {
		if (rectangles.size() == 0)
			_bounds = new Rectangle();
		else {
			// Starts from a copy of the first rectangle and widens it by each one; for the first
			// rectangle the loop changes nothing.
			_bounds = (Rectangle) rectangles.get(0).clone();
			for (Rectangle rectangle : rectangles) {
				// Width and height use the old x and y, so they must be computed before x and y
				// move: bounds (0,0,10,10) and rectangle (20,5,5,5) give width max(10,25) - 0 =
				// 25, height 10, x 0, y 0.
				_bounds.width = Math.max(_bounds.x + _bounds.width, rectangle.x + rectangle.width)
						- Math.min(_bounds.x, rectangle.x);
				_bounds.height = Math.max(_bounds.y + _bounds.height, rectangle.y + rectangle.height)
						- Math.min(_bounds.y, rectangle.y);
				_bounds.x = Math.min(_bounds.x, rectangle.x);
				_bounds.y = Math.min(_bounds.y, rectangle.y);
			}
		}
	}

	public IArea offset(Point point) {
		IArea area = new Area();

		// Builds a new area of shifted copies; this area's rectangles stay where they are.
		for (Rectangle rectangle : rectangles) {
			Rectangle newRectangle = (Rectangle) rectangle.clone();
			newRectangle.translate(point.x, point.y);
			area.union(newRectangle);
		}
		calculateBounds();
		return area;
	}

	/**
	 * Returns the live list, so rectangles added through it bypass calculateBounds and leave
	 * getBounds stale.
	 */
	public Vector<Rectangle> getRectangles() {
		return rectangles;
	}

	public IArea createCopy() {
		IArea area = new Area();
		area.union(this);
		return area;
	}

	@Override
	public String toString() {
		StringBuilder areaString = new StringBuilder();
		for (Rectangle rectangle : rectangles) {
			areaString.append(rectangle.toString());
			areaString.append(",");
		}
		if (areaString.length() > 0) {
			areaString.delete(areaString.length() - 1, areaString.length());
		}
		return areaString.toString();
	}
}
