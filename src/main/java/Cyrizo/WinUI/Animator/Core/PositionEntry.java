package Cyrizo.WinUI.Animator.Core;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Where a container was at one iteration: its location and absolute position in user space, and
 * its bounding rectangle in graphics space.
 */
public class PositionEntry {
	/**
	 * Each getter returns null until saveDataToEntry fills it. The setters store the given objects
	 * as they are, without copying them.
	 */
	private Point _location;
	private Point _absolutePosition;
	private Rectangle _boundsRectangle;

	public PositionEntry() {
	}

	public Point getLocation() {
		return _location;
	}

	public void setLocation(Point location) {
		_location = location;
	}

	public Point getAbsolutePosition() {
		return _absolutePosition;
	}

	public void setAbsolutePosition(Point absolutePosition) {
		_absolutePosition = absolutePosition;
	}

	public Rectangle getBoundsRectangle() {
		return _boundsRectangle;
	}

	public void setBoundsRectangle(Rectangle boundsRectangle) {
		_boundsRectangle = boundsRectangle;
	}
}
