/*
 * Base designer component with a location, a position relative to it and a bounds area relative to
 * the sum of the two, which is the absolute position. Mouse events are hit-tested against the
 * bounds plus a small square around the location and then forwarded to component listeners;
 * setters for location, position and bounds notify listeners and then ask paintable listeners to
 * repaint. Notifications are muted while beginInit calls outnumber endInit calls. A component can
 * be attached to another, and its location then follows that component's absolute position.
 */
package Cyrizo.WinUI.Animator.Designer;

import Cyrizo.WinUI.Animator.Exceptions.ComponentCyclicAttachException;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Vector;

public class Component implements IComponent {
	/**
	 * Fully transparent white, used as the starting background and foreground.
	 */
	protected Color _transparentColor = new Color(255, 255, 255, 0);
	private Color _backgroundColor;
	private Color _foregroundColor;

	private Cursor _cursor;
	private Vector<IPaintableListener> _paintableListeners;

	protected IMouse _mouse;
	protected boolean _isVisible;

	// the bounds of the component, relative to its absolute position.
	protected IArea _bounds;

	/// <summary>
	/// The previous component _position.
	/// </summary>
	protected ExtendedDoublePoint _previousPosition;

	/// <summary>
	/// The current _location in the container.
	/// </summary>
	protected ExtendedDoublePoint _location;

	/// <summary>
	/// The position relative to the location.
	/// </summary>
	protected ExtendedDoublePoint _position;

	/// <summary>
	/// The previous _location.
	/// </summary>
	protected ExtendedDoublePoint _previousLocation;

	/**
	 * Nesting depth of beginInit and endInit; while positive, change listeners are skipped but
	 * repaints still happen.
	 */
	private int _initCount;
	private IContainer _componentContainer;

	private Vector<IComponentListener> _componentListeners;
	private Vector<IComponentStateListener> _componentStateListeners;

	/// <summary>
	/// The component whose absolute position is used as the location
	/// of this Component.
	/// </summary>
	private IComponent _attachedToComponent;

	/// <summary>
	/// The minimum dimension of the component (x/y)
	/// </summary>
	private Dimension _minimumDimension;

	/// <summary>
	/// Keeps the component's dimensions proportional
	/// </summary>
	private boolean _restrainProportions;

	// the standard minimum dimension for a Component
	protected static final Dimension DEFAULT_MINIMUM_DIMENSION = new Dimension(10, 10);

	public Component() {
		// Uses the instance from Mouse.getInstance() for hit tests and cursor changes.
		this(Mouse.getInstance());
	}

	public Component(IMouse mouse) {
		this.initializeFields();
		_mouse = mouse;
	}

	private void initializeFields() {
		_cursor = new Cursor(Cursor.DEFAULT_CURSOR);
		// Empty bounds at the origin, so a new component is hit only near its location square.
		_bounds = new Area(0, 0, 0, 0);

		_backgroundColor = _transparentColor;
		_foregroundColor = _transparentColor;

		_isVisible = true;

		_previousPosition = new ExtendedDoublePoint(0.0, 0.0);
		_location = new ExtendedDoublePoint(0.0, 0.0);
		_position = new ExtendedDoublePoint(0.0, 0.0);
		_previousLocation = new ExtendedDoublePoint(0.0, 0.0);

		_initCount = 0;

		_componentListeners = new Vector<IComponentListener>();
		_paintableListeners = new Vector<IPaintableListener>();
		_componentStateListeners = new Vector<IComponentStateListener>();

		_minimumDimension = DEFAULT_MINIMUM_DIMENSION;
		_restrainProportions = false;
	}

	public void setMinimumDimension(Dimension dimension) {
		_minimumDimension = dimension;
	}

	public void setMouse(IMouse mouse) {
		_mouse = mouse;
	}

	public IMouse getMouse() {
		return _mouse;
	}

	public Color getBackgroundColor() {
		return _backgroundColor;
	}

	public void setBackgroundColor(Color color) {
		_backgroundColor = color;
		repaint();
	}

	public Color getForegroundColor() {
		return _foregroundColor;
	}

	public void setForegroundColor(Color color) {
		_foregroundColor = color;
		repaint();
	}

	public Cursor getCursor() {
		return _cursor;
	}

	public void setCursor(Cursor cursor) {
		_cursor = cursor;
	}

	public boolean isVisible() {
		return _isVisible;
	}

	public void setVisible(boolean value) {
		// Does not repaint; a caller that needs the change shown must call repaint itself.
		_isVisible = value;
	}

	// the mouse position is shifted by 3 pixels before hit-testing the component area.
	protected boolean isMouseInside(Point mousePosition) {
		Point shiftedPosition = new Point(mousePosition.x - 3, mousePosition.y - 3);
		// A capture by this component counts as inside even when the pointer has left its area.
		return isVisible() && (_mouse.isCapturedBy(this) || getComponentArea().contains(shiftedPosition));
	}

	public void paint(Graphics2D graphics) {
	    // Antialiasing is switched on for the given graphics before the visibility check, so it is
	    // set even for a hidden component.
	    graphics.setRenderingHint(
	            RenderingHints.KEY_ANTIALIASING,
	            RenderingHints.VALUE_ANTIALIAS_ON);
		if (!isVisible())
			return;
	}

	protected boolean onMouseMove() {
		for (IComponentListener listener : _componentListeners) {
			listener.mouseMove(this);
		}

		return true;
	}

	protected boolean onMouseLeftButtonPressed() {
		for (IComponentListener listener : _componentListeners) {
			listener.mouseLeftButtonPressed(this);
		}

		return true;
	}

	protected boolean onMouseLeftButtonReleased() {
		for (IComponentListener listener : _componentListeners) {
			listener.mouseLeftButtonRelease(this);
		}

		return true;
	}

	protected boolean onMouseLeftButtonClick() {
		for (IComponentListener listener : _componentListeners) {
			listener.mouseLeftButtonClick(this);
		}

		return true;
	}

	protected boolean onMouseLeftButtonDoubleClick() {
		for (IComponentListener listener : _componentListeners) {
			listener.mouseLeftButtonDoubleClick(this);
		}

		return true;
	}

	public boolean mouseMoved(Point position) {
		if (isMouseInside(position)) {
			// The component's cursor is pushed to the mouse before listeners hear of the move; a
			// false return means the point missed this component.
			_mouse.setCursor(_cursor);
			return onMouseMove();
		} else {
			return false;
		}
	}

	public boolean mouseLeftButtonPressed(Point position) {
		// The && short-circuits, so listeners are told only when the point falls inside; every
		// handler returns true, so the result is simply the hit test.
		return isMouseInside(position) && onMouseLeftButtonPressed();

	}

	public boolean mouseLeftButtonReleased(Point position) {
		return isMouseInside(position) && onMouseLeftButtonReleased();

	}

	public boolean mouseLeftButtonClicked(Point position) {
		return isMouseInside(position) && onMouseLeftButtonClick();

	}

	public boolean mouseLeftButtonDoubleClicked(Point position) {
		return isMouseInside(position) && onMouseLeftButtonDoubleClick();
	}

	protected void onRepaint() {
		for (IPaintableListener listener : _paintableListeners) {
			listener.repainted();
		}
	}

	public void addPaintableListener(IPaintableListener listener) {
		_paintableListeners.add(listener);
	}

	public void removePaintableListener(IPaintableListener listener) {
		_paintableListeners.remove(listener);
	}

	public void repaint() {
		if(isVisible()) {
			onRepaint();
		}
	}

	public IContainer getContainer() {
		return _componentContainer;
	}

	public void setContainer(IContainer iContainer) {
		_componentContainer = iContainer;
	}

	public void setLocation(ExtendedDoublePoint newLocation) {
		// The argument is copied, so the caller may reuse its point; the old location object
		// becomes the previous one.
		ExtendedDoublePoint locationToSet = new ExtendedDoublePoint(newLocation.x, newLocation.y);
		_previousLocation = _location;
		_location = locationToSet;

		if (!isInitializing()) {
			// Unlike position, this fires even when the new location equals the old one.
			onLocationChanged();
		}

		repaint();
	}

	public void setPosition(ExtendedDoublePoint newPosition) {
		// The previous position is recorded here rather than in doSetPosition, so a subclass
		// calling doSetPosition directly compares against whatever was last saved.
		_previousPosition = _position;
		ExtendedDoublePoint positionToSet = new ExtendedDoublePoint(newPosition.x, newPosition.y);
		doSetPosition(positionToSet);
	}

	protected void doSetPosition(ExtendedDoublePoint newPosition) {
		_position = newPosition;

		if (!isInitializing()) {
			fireOnPositionChanged();
		}

		repaint();
	}

	private void fireOnPositionChanged() {
		// Listeners hear of a position change only when the value differs from the previous one.
		if (!_position.equals(_previousPosition)) {
			onPositionChanged(_position);
		}
	}

	public void setBounds(IArea bounds) {
		doSetBounds(bounds);
	}

	protected void doSetBounds(IArea bounds) {
		_bounds = bounds;

		if (!isInitializing()) {
			onBoundsChanged();
		}
		repaint();
	}

	public ExtendedDoublePoint getLocation() {
		if (_attachedToComponent == null) {
			return _location;
		} else {
			// Follows the target's absolute position, which may itself follow a further
			// attachment; the stored _location is ignored while attached.
			return _attachedToComponent.getAbsolutePosition();
		}
	}

	public ExtendedDoublePoint getPosition() {
		return doGetPosition();
	}

	protected ExtendedDoublePoint doGetPosition() {
		// A copy, so callers can change the returned point without moving the component.
		return new ExtendedDoublePoint(_position.x, _position.y);
	}

	public ExtendedDoublePoint getAbsolutePosition() {
		// Position plus location: position (5, -3) with location (100, 40) gives (105, 37).
		ExtendedDoublePoint absolutePosition = getPosition();
		absolutePosition.x = absolutePosition.x + getLocation().x;
		absolutePosition.y = absolutePosition.y + getLocation().y;
		return absolutePosition;
	}

	public Rectangle getBoundingAreaRectangle() {
		return getBoundsArea().getBounds();
	}

	public IArea getBounds() {
		return _bounds;
	}

	public IArea getBoundsArea() {
		// Bounds are stored relative to the absolute position; this shifts them there and returns
		// a new area on each call.
		return _bounds.offset(getAbsolutePosition().toPoint());
	}

	public IArea getLocationArea() {
		// A 9 by 9 square from -4 to +4 around the stored location, which stays put even while the
		// component is attached; the int casts truncate toward zero.
		return new Area((int) _location.x - 4, (int) _location.y - 4, 9, 9);
	}

	public IArea getComponentArea() {
		// union changes the fresh area from getBoundsArea, not the stored bounds.
		return getBoundsArea().union(getLocationArea());
	}

	protected boolean isInitializing() {
		return _initCount > 0;
	}

	protected void onLocationChanged() {
		for (IComponentListener listener : _componentListeners) {
			listener.locationChanged(this);
		}
	}

	protected void onPositionChanged(ExtendedDoublePoint newPosition) {
		for (IComponentListener listener : _componentListeners) {
			listener.positionChanged(this);
		}
	}

	protected void onBoundsChanged() {
		for (IComponentListener listener : _componentListeners) {
			listener.boundsChanged(this);
		}
	}

	protected void onComponentDeleted() {
		for (IComponentStateListener listener : _componentStateListeners) {
			listener.componentDeleted(this);
		}
	}

	public void setRestrainProportions(boolean flag) {
		_restrainProportions = flag;
	}
	
	public boolean getRestrainProportions() {
		return _restrainProportions;
	}

	public void moveAndResize(int left, int top, int right, int bottom) {
		int width = right - left;
		// Height is top minus bottom, so top must be numerically greater than bottom; any
		// non-positive width or height leaves the component unchanged.
		int height = top - bottom;

		if (width <= 0 || height <= 0) {
			return;
		}

		
		if (_restrainProportions && width != height){
			// With proportions restrained the larger side wins: 40 wide and 60 high becomes 60 by
			// 60.
			int quantity = Math.max(width, height);
			width = quantity;
			height = quantity;
		}
			
		// Sizes must exceed the minimum strictly; at the default of 10, a 10-pixel side is ignored
		// without any change.
		if (width > _minimumDimension.width && height > _minimumDimension.height) {
			// the position is relative to the location, which follows an attached component
			double x = left - getLocation().x;
			double y = top - getLocation().y;
			// Integer halves: with left 0, top 100, right 60, bottom 40 and location (0, 0), the
			// position becomes (30, 70) and the bounds span (-30, -30) to (30, 30).
			setPosition(new ExtendedDoublePoint(x + width / 2, y - height / 2));
			setBounds(new Area(-width / 2, -height / 2, width, height));
		}
	}

	public void addComponentListener(IComponentListener listener) {
		_componentListeners.add(listener);
	}

	public void removeComponentListener(IComponentListener listener) {
		_componentListeners.remove(listener);
	}

	public void beginInit() {
		// Calls nest: each beginInit needs a matching endInit before notifications resume, and
		// endInit fires nothing to catch up.
		_initCount++;
	}

	public void endInit() {
		_initCount--;
	}

	public void delete(IContainer componentContainer) {
		// Removal from the container happens before state listeners are told of the deletion.
		componentContainer.remove(this);
		onComponentDeleted();
	}

	public void attachToComponent(IComponent component) throws ComponentCyclicAttachException {
		// Throws if this component is the target or already lies on the chain the target is
		// attached to, which would form a loop. A null target detaches.
		if (isInComponentAttachList(component)) {
			throw new ComponentCyclicAttachException(this, component);
		}
		_attachedToComponent = component;
		// Sent even during initialization, and also when detaching with null.
		onLocationChanged();
		repaint();
	}

	public boolean isInComponentAttachList(IComponent component) {
		if (component == null) {
			return false;
		}

		// The walk starts at the target itself, so attaching to oneself is refused too. It
		// terminates because this check keeps chains free of loops.
		IComponent currentComponentInComponentToAttachList = component;
		while (currentComponentInComponentToAttachList != null) {
			if (currentComponentInComponentToAttachList == this) {
				return true;
			} else {
				currentComponentInComponentToAttachList = currentComponentInComponentToAttachList.getComponentToAttachTo(); 
			}
		}
		return false;
	}

	public IComponent getComponentToAttachTo() {
		return _attachedToComponent;
	}

	public void addComponentStateListener(IComponentStateListener componentStateListener) {
		_componentStateListeners.add(componentStateListener);
	}
	
	// All components are at the same layer

	public int getLayer() {
		return 0;
	}
}
