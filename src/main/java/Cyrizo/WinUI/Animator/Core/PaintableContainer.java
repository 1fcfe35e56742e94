package Cyrizo.WinUI.Animator.Core;

import Cyrizo.WinUI.Animator.Core.Transform.IPointTransformer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.Container;
import Cyrizo.WinUI.Animator.Designer.IArea;
import Cyrizo.WinUI.Animator.Designer.Selection.ISelection;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * A named container placed in an animation container. Its location and position are kept in user
 * space (y grows up); the animation container's user space transform maps them to the graphics
 * space of the panel, where it is painted and hit by the mouse. Its position is stored unscaled:
 * getPosition returns it times the X and Y scales, and setPosition divides by them.
 */
public class PaintableContainer extends Container implements IPaintableContainer {
	/**
	 * Every graphics conversion goes through this container's user space transform, so it must be
	 * set before any coordinate method is used.
	 */
	protected IAnimationContainer _animationContainer;

	private String _name = "";
	private boolean _isNameVisible;
	private int _situation;
	private double _xScale;
	private double _yScale;
	private ISelection _selection;
	private Vector<IPaintableContainerListener> _paintableContainerListeners = new Vector<IPaintableContainerListener>();

	public static final Color LOCATION_MARKER_COLOR = Color.GRAY;

	/**
	 * Both scales start at 1, so the stored position equals the shown one until a scale is set.
	 */
	public PaintableContainer(IAnimationContainer animationContainer) {
		super(animationContainer.getMouse());
		_animationContainer = animationContainer;
		_xScale = 1.0;
		_yScale = 1.0;
		_situation = 0;
		_isNameVisible = false;
	}

	/*****Coordinates*********************************************************/

	public Point getGraphicsLocation() {
		return getUserSpaceTransform().getTransformedPoint(getLocation().toPoint(), this);
	}

	public Point getGraphicsAbsolutePosition() {
		return getUserSpaceTransform().getTransformedPoint(getAbsolutePosition().toPoint(), this);
	}

	public void setLocationInGraphicsCoords(Point point) {
		// The transform works on int points, so any fraction of the location is lost here.
		Point userPoint = getUserSpaceTransform().getOriginalPoint(point, this);
		setLocation(new ExtendedDoublePoint(userPoint.x, userPoint.y));
	}

	/**
	 * The position is what is left of the point once the location is taken away, so the location
	 * stays where it is.
	 */
	public void setAbsolutePositionInGraphicsCoords(Point position) {
		Point userPoint = getUserSpaceTransform().getOriginalPoint(position, this);
		ExtendedDoublePoint location = getLocation();
		setPosition(new ExtendedDoublePoint(userPoint.x - location.x, userPoint.y - location.y));
	}

	/**
	 * Both corners are taken to user space, where the top is above the bottom.
	 */
	public void moveAndResizeInGraphicsCoords(int left, int top, int right, int bottom) {
		Point topLeft = getUserSpaceTransform().getOriginalPoint(new Point(left, top), this);
		Point bottomRight = getUserSpaceTransform().getOriginalPoint(new Point(right, bottom), this);
		moveAndResize(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
	}

	private IPointTransformer getUserSpaceTransform() {
		return _animationContainer.getUserSpaceTransform();
	}

	/*****Scale***************************************************************/

	@Override
	protected ExtendedDoublePoint doGetPosition() {
		// Example: a stored position of (10, 20) with an X scale of 2 and a Y scale of 0.5 reads
		// as (20, 10).
		return new ExtendedDoublePoint(_position.x * _xScale, _position.y * _yScale);
	}

	@Override
	public void setPosition(ExtendedDoublePoint newPosition) {
		// Both scales must be non-zero here: double division by zero gives infinity or NaN rather
		// than throwing.
		super.setPosition(new ExtendedDoublePoint(newPosition.x / _xScale, newPosition.y / _yScale));
	}

	public double getXScale() {
		return _xScale;
	}

	/**
	 * The stored position is kept, so the container moves on screen; the position listeners are
	 * told, so a selection follows it.
	 */
	public void setXScale(double xScale) {
		_xScale = xScale;
		for (IPaintableContainerListener listener : _paintableContainerListeners) {
			listener.xScaleChanged(this);
		}
		// Scale listeners have already run by this point, so they see the new scale before
		// position listeners do.
		onScaleChanged();
	}

	public double getYScale() {
		return _yScale;
	}

	public void setYScale(double yScale) {
		_yScale = yScale;
		for (IPaintableContainerListener listener : _paintableContainerListeners) {
			listener.yScaleChanged(this);
		}
		onScaleChanged();
	}

	private void onScaleChanged() {
		// No position event is raised while the container is initializing, but it still repaints.
		if (!isInitializing()) {
			onPositionChanged(getPosition());
		}
		repaint();
	}

	public void addPaintableContainerListener(IPaintableContainerListener listener) {
		_paintableContainerListeners.add(listener);
	}

	public void removePaintableContainerListener(IPaintableContainerListener listener) {
		_paintableContainerListeners.remove(listener);
	}

	/*****Graphics geometry***************************************************/

	/**
	 * The container's own bounds around its graphics absolute position; children are not
	 * included.
	 */
	@Override
	public IArea getBoundsArea() {
		// Gives an offset copy, so the bounds stay relative to the absolute position.
		return _bounds.offset(getGraphicsAbsolutePosition());
	}

	/**
	 * A 9x9 square centred on the graphics location.
	 */
	@Override
	public IArea getLocationArea() {
		Point graphicsLocation = getGraphicsLocation();
		// Example: a graphics location of (50, 60) gives a square from (46, 56) to (54, 64).
		return new Area(graphicsLocation.x - 4, graphicsLocation.y - 4, 9, 9);
	}

	/*****Properties**********************************************************/

	public IAnimationContainer getAnimationContainer() {
		return _animationContainer;
	}

	public void setAnimationContainer(IAnimationContainer animationContainer) {
		_animationContainer = animationContainer;
	}

	public int getSituation() {
		return _situation;
	}

	public void setSituation(int situation) {
		// Subclasses react in onSituationChanged before the repaint, so the repaint shows the new
		// situation.
		_situation = situation;
		onSituationChanged();
		repaint();
	}

	/**
	 * This is a hook that does nothing here; subclasses override it to react to a new situation.
	 */
	protected void onSituationChanged() {
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
		repaint();
	}

	public boolean getIsNameVisible() {
		return _isNameVisible;
	}

	public void setIsNameVisible(boolean isNameVisible) {
		_isNameVisible = isNameVisible;
		repaint();
	}

	public ISelection getSelection() {
		return _selection;
	}

	public void setSelection(ISelection selection) {
		_selection = selection;
	}

	/*****Painting************************************************************/

	/**
	 * Paints what lies below the object (trajectory, stroboscopy), the object, its location and
	 * name, and then the children over them.
	 */
	@Override
	public void paint(Graphics2D graphics) {
		// An invisible container paints nothing, and neither do its children.
		if (!isVisible())
			return;

		// Later drawings cover earlier ones, so this order puts the children on top and the
		// trajectory underneath.
		paintBelowObject(graphics);
		paintObject(graphics);
		paintLocation(graphics);
		if (getIsNameVisible())
			paintName(graphics);

		super.paint(graphics);
	}

	protected void paintBelowObject(Graphics2D graphics) {
	}

	protected void paintObject(Graphics2D graphics) {
	}

	/**
	 * A small cross at the graphics location.
	 */
	protected void paintLocation(Graphics2D graphics) {
		Point graphicsLocation = getGraphicsLocation();
		graphics.setColor(LOCATION_MARKER_COLOR);
		// Each stroke spans 5 pixels, from 2 before the location to 2 after it.
		graphics.drawLine(graphicsLocation.x - 2, graphicsLocation.y, graphicsLocation.x + 2, graphicsLocation.y);
		graphics.drawLine(graphicsLocation.x, graphicsLocation.y - 2, graphicsLocation.x, graphicsLocation.y + 2);
	}

	/**
	 * The name is written under the bounds, starting at their left edge.
	 */
	protected void paintName(Graphics2D graphics) {
		Rectangle boundsRectangle = getBoundingAreaRectangle();
		graphics.setColor(Color.BLACK);
		// drawString takes the baseline, so adding the ascent puts the top of the text at the
		// bottom edge of the bounds.
		graphics.drawString(getName(), boundsRectangle.x,
				boundsRectangle.y + boundsRectangle.height + graphics.getFontMetrics().getAscent());
	}
}
