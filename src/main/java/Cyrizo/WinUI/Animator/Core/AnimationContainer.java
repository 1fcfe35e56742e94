/*
 * Wraps an IContainer and forwards most container, component and mouse calls to it. On top of that
 * it adds a background image, a grid built from the model, a coordinate transform with y growing
 * up, and a list of named paintable containers. Sizes come from a Swing component, which must be
 * set through setJComponentToPaint before bounds are read or painting starts. paint clips to that
 * size and then draws the background, the grid and the wrapped container's children in that order,
 * so each later layer covers the earlier ones. Replacing the background notifies the registered
 * listeners, while changing the policy or the grid visibility repaints.
 */
package Cyrizo.WinUI.Animator.Core;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationGrid;
import Cyrizo.WinUI.Animator.Core.Transform.IPointTransformer;
import Cyrizo.WinUI.Animator.Core.Transform.YUpPointTransformer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.Container;
import Cyrizo.WinUI.Animator.Designer.IArea;
import Cyrizo.WinUI.Animator.Designer.IComponent;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;
import Cyrizo.WinUI.Animator.Designer.IComponentStateListener;
import Cyrizo.WinUI.Animator.Designer.IContainer;
import Cyrizo.WinUI.Animator.Designer.IContainerListener;
import Cyrizo.WinUI.Animator.Designer.IMouse;
import Cyrizo.WinUI.Animator.Designer.IPaintableListener;
import Cyrizo.WinUI.Animator.Exceptions.PaintableContainerAllreadyExistsException;
import Cyrizo.WinUI.Animator.IAnimationGrid;
import Cyrizo.WinUI.Animator.Utils.LayeredContainer;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JComponent;

public class AnimationContainer implements IAnimationContainer {

	/**
	 * Chooses how paintBackground fits the image; the constructor starts with CENTER.
	 */
	public enum BackgroundPolicy {
		STRETCH, CENTER
	}

	/**
	 * Need to store a JComponent to get dimensions
	 */
	private JComponent _jComponent;

	private Rectangle _boundsRectangle = new Rectangle();

	/**
	 * The delegate for nearly every IContainer method here; paintable containers are added to it
	 * as children as well as being tracked in the list below.
	 */
	private IContainer _container;

	private IPointTransformer _userSpaceTransform;

	/**
	 * The mouse given to the constructor; addPaintableContainer passes this one on, and setMouse
	 * does not change it.
	 */
	private IMouse _mouse;

	/**
	 * Children kept alongside the wrapped container for lookup by name; addPaintableContainer
	 * keeps the names unique and remove drops entries again.
	 */
	Vector<IPaintableContainer> _paintableContainers;

	Vector<IAnimationContainerListener> _listeners;

	BufferedImage _background;

	IAnimationGrid _grid;

	public final static Color GRID_COLOR = Color.LIGHT_GRAY;

	IModel _model;

	private BackgroundPolicy _currentBackgroundPolicy;

	/**
	 * Uses a fresh Container as the wrapped container.
	 */
	public AnimationContainer(IMouse mouse, IModel model) {
		this(mouse, new Container(), model);
	}

	public AnimationContainer(IMouse mouse, IContainer container, IModel model)
	{
		_container = container;

		// Links the mouse and the wrapped container both ways: the mouse gets it as default
		// capturer and it gets the mouse.
		mouse.setDefaultCapturer(_container);
		_container.setMouse(mouse);

		// The origin is set only here; getBounds refreshes just width and height, so the bounds
		// always start at 0,0.
		_boundsRectangle.x = 0;
		_boundsRectangle.y = 0;

		_mouse = mouse;
		// The grid is created before the transform below, which is built from the grid's own
		// transform.
		_grid = new AnimationGrid(this, model);

		// User space has y growing up, built on top of the grid's transform
		_userSpaceTransform = new YUpPointTransformer(this, _grid.getTransform());

		_paintableContainers = new Vector<IPaintableContainer>();

		_background = null;

		_model = model;

		// Must exist before clear runs, since clear calls setBackground, which loops over this
		// list.
		_listeners = new Vector<IAnimationContainerListener>();

		_currentBackgroundPolicy = BackgroundPolicy.CENTER;

		clear();
	}

	/**
	 * Removes the background, which notifies listeners, then hides and empties the grid; unlike
	 * setShowGrid it does not repaint.
	 */
	public void clear() {
		setBackground(null);

		_grid.setVisible(false);
		_grid.clear();
	}

	public IModel getModel() {
		return _model;
	}

	public void addListener(IAnimationContainerListener listener) {
		_listeners.add(listener);
	}

	public void removeListener(IAnimationContainerListener listener) {
		_listeners.remove(listener);
	}

	public IPointTransformer getUserSpaceTransform() {
		return _userSpaceTransform;
	}

	/**
	 * Replaces the grid only; the user-space transform keeps the one built from the constructor's
	 * grid.
	 */
	public void setGrid(IAnimationGrid grid) {
		this._grid = grid;
	}

	public IAnimationGrid getGrid() {
		return this._grid;
	}

	public Vector<IPaintableContainer> getPaintableContainers() {
		return _paintableContainers;
	}

	/**
	 * Linear search comparing names with equals, so case matters; returns the first match, or null
	 * when no container has that name.
	 */
	public IPaintableContainer getPaintableContainer(String paintableContainerName) {
		for (IPaintableContainer item : _paintableContainers) {
			if (item.getName().equals(paintableContainerName))
				return item;
		}

		return null;
	}

	public void setShowGrid(boolean showGrid) {
		_grid.setVisible(showGrid);

		this.repaint();
	}

	public boolean getShowGrid() {
		return _grid.isVisible();
	}

	/**
	 * Swaps the delegate; the mouse link made in the constructor stays on the previous container.
	 */
	public void setComponentsContainer(IContainer container) {
		_container = container;
	}

	public IContainer getComponentsContainer() {
		return _container;
	}

	public void setJComponentToPaint(JComponent containingComponent) {
		_jComponent = containingComponent;
	}

	public JComponent getJComponentToPaint() {
		return _jComponent;
	}

	public void addPaintableContainer(IPaintableContainer paintableContainer)
			throws PaintableContainerAllreadyExistsException {
		// Rejects a name already in use before changing anything, so a failed call leaves this
		// container as it was.
		for (IPaintableContainer item : _paintableContainers) {
			if (item.getName().equals(paintableContainer.getName()))
				throw new PaintableContainerAllreadyExistsException(
						paintableContainer);
		}

		// Attached as a child of the wrapped container first, then wired to this container and the
		// constructor's mouse, and only then listed for lookup by name.
		add(paintableContainer);

		paintableContainer.setAnimationContainer(this);
		paintableContainer.setMouse(_mouse);

		_paintableContainers.add(paintableContainer);

	}

	/**
	 * Needs setJComponentToPaint to have been called, or this throws NullPointerException. Returns
	 * local bounds: a 640 by 480 component gives 0,0,640,480 wherever it sits in its parent.
	 */
	public IArea getBounds() {
		_boundsRectangle.width = _jComponent.getWidth();
		_boundsRectangle.height = _jComponent.getHeight();

		return new Area(_boundsRectangle);
	}

	public void setBackground(BufferedImage background) {
		this._background = background;
		onBackgroundChanged();
	}

	public BufferedImage getBackground() {
		return _background;
	}

	protected void onBackgroundChanged() {
		for (IAnimationContainerListener listener : _listeners)
			listener.backgroundChanged();

	}

	public void setBackgroundPolicy(BackgroundPolicy backgroundPolicy) {
		_currentBackgroundPolicy = backgroundPolicy;
		repaint();

	}

	public BackgroundPolicy getBackgroundPolicy() {
		return _currentBackgroundPolicy;
	}

	@Override
	public IContainer getContainer() {
		return _container.getContainer();
	}

	@Override
	public void setContainer(IContainer container) {
		_container.setContainer(container);
	}

	@Override
	public Color getBackgroundColor() {
		return _container.getBackgroundColor();
	}

	@Override
	public void setBackgroundColor(Color color) {
		_container.setBackgroundColor(color);
	}

	@Override
	public Color getForegroundColor() {
		return _container.getForegroundColor();
	}

	@Override
	public void setForegroundColor(Color color) {
		_container.setForegroundColor(color);
	}

	@Override
	public Cursor getCursor() {
		return _container.getCursor();
	}

	@Override
	public void setCursor(Cursor cursor) {
		_container.setCursor(cursor);
	}

	@Override
	public ExtendedDoublePoint getLocation() {
		return _container.getLocation();
	}

	@Override
	public void setLocation(ExtendedDoublePoint point) {
		_container.setLocation(point);
	}

	@Override
	public ExtendedDoublePoint getPosition() {
		return _container.getPosition();
	}

	@Override
	public void setPosition(ExtendedDoublePoint position) {
		_container.setPosition(position);
	}

	@Override
	public ExtendedDoublePoint getAbsolutePosition() {
		return _container.getAbsolutePosition();
	}

	/**
	 * Size follows the Swing component, so bounds cannot be set here.
	 */
	@Override
	public void setBounds(IArea bounds) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IArea getBoundsArea() {
		// Unlike getBounds, this keeps the component's position in its parent, so x and y need not
		// be zero.
		Rectangle rectangle = _jComponent.getBounds();
		return new Area(rectangle);
	}

	@Override
	public Rectangle getBoundingAreaRectangle() {
		return _container.getBoundingAreaRectangle();
	}

	@Override
	public IArea getLocationArea() {
		return _container.getLocationArea();
	}

	@Override
	public IArea getComponentArea() {
		return _container.getComponentArea();
	}

	@Override
	public boolean isVisible() {
		return _container.isVisible();
	}

	@Override
	public void setVisible(boolean visible) {
		_container.setVisible(visible);
	}

	@Override
	public void addComponentListener(IComponentListener listener) {
		_container.addComponentListener(listener);
	}

	@Override
	public void removeComponentListener(IComponentListener listener) {
		_container.removeComponentListener(listener);
	}

	@Override
	public void beginInit() {
		_container.beginInit();
	}

	@Override
	public void endInit() {
		_container.endInit();
	}

	/**
	 * Only the wrapped container gets the new mouse; _mouse, which new paintable containers
	 * receive, stays as given to the constructor.
	 */
	@Override
	public void setMouse(IMouse mouse) {
		_container.setMouse(mouse);
	}

	@Override
	public IMouse getMouse() {
		return _container.getMouse();
	}

	@Override
	public void moveAndResize(int left, int top, int right, int bottom) {
		_container.moveAndResize(left, top, right, bottom);
	}

	public void delete(IContainer componentContainer) {

	}

	/**
	 * Attaching and state listeners are not supported here; these calls throw
	 * UnsupportedOperationException.
	 */
	@Override
	public void attachToComponent(IComponent attachedComponent) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isInComponentAttachList(IComponent component) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addComponentStateListener(
			IComponentStateListener componentStateListener) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IComponent getComponentToAttachTo() {
		return _container.getComponentToAttachTo();
	}

	@Override
	public void addContainerListener(IContainerListener listener) {
		_container.addContainerListener(listener);
	}

	@Override
	public LayeredContainer getComponents() {
		return _container.getComponents();
	}

	@Override
	public int getLayer() {
		// Fixed at -1 rather than taken from the wrapped container.
		return -1;
	}

	@Override
	public void add(IComponent component) {
		_container.add(component);
	}

	@Override
	public void remove(IComponent component) {
		// Drops the entry from the name list first, so the same name can be added again, then
		// removes the child from the wrapped container.
		if (component instanceof IPaintableContainer) {
			IPaintableContainer paintableContainer = (IPaintableContainer) component;
			_paintableContainers.remove(paintableContainer);
		}

		_container.remove(component);
	}

	@Override
	public boolean mouseMoved(Point position) {
		return _container.mouseMoved(position);
	}

	@Override
	public boolean mouseLeftButtonPressed(Point position) {
		return _container.mouseLeftButtonPressed(position);
	}

	@Override
	public boolean mouseLeftButtonReleased(Point position) {
		return _container.mouseLeftButtonReleased(position);
	}

	@Override
	public boolean mouseLeftButtonClicked(Point position) {
		return _container.mouseLeftButtonClicked(position);
	}

	@Override
	public boolean mouseLeftButtonDoubleClicked(Point position) {
		return _container.mouseLeftButtonDoubleClicked(position);
	}

	@Override
	public void addPaintableListener(IPaintableListener listener) {
		_container.addPaintableListener(listener);
	}

	@Override
	public void removePaintableListener(IPaintableListener listener) {
		_container.removePaintableListener(listener);
	}

	@Override
	public void repaint() {
		_container.repaint();
	}

	@Override
	public void paint(Graphics2D graphics) {
		// clipRect intersects with any clip already set on the graphics, so nothing is drawn
		// beyond the component's width and height from the origin.
		graphics.clipRect(0, 0, (int)getBounds().getBounds().getWidth(), (int)getBounds().getBounds().getHeight());

		// Skipped when no image is set, since paintBackground reads the image's size.
		if (_background != null)
			paintBackground(graphics);

		// The grid lies over the background and under the children.
		paintGrid(graphics);
		_container.paint(graphics);
	}

	/**
	 * STRETCH scales the whole image onto the bounds. CENTER draws it at its own size around the
	 * centre, using integer halves. With a width of 400 and an image width of 101, dx1 = 200 - 50
	 * = 150 and dx2 = 251. An image larger than the bounds gets negative offsets and is cut by the
	 * clip. The bounds are local, like the graphics.
	 */
	private void paintBackground(Graphics2D graphics) {
		Rectangle boundingRectangle = getBounds().getBounds();
		// STRETCH ignores the aspect ratio: a 200 by 100 image on 400 by 300 bounds is scaled two
		// times wide and three times high.
		if (_currentBackgroundPolicy == BackgroundPolicy.STRETCH) {
			int dx1 = boundingRectangle.x;
			int dy1 = boundingRectangle.y; // top-left corner of dst
			int dx2 = boundingRectangle.x + boundingRectangle.width;
			int dy2 = boundingRectangle.y + boundingRectangle.height; // bottom-right
																		// corner
																		// of
																		// dst
			int sx1 = 0;
			int sy1 = 0; // top-left corner of src
			int sx2 = _background.getWidth();
			int sy2 = _background.getHeight();// bottom-right corner of src

			graphics.drawImage(_background, dx1, dy1, dx2, dy2, sx1, sy1, sx2,
					sy2, null);
		} else if (_currentBackgroundPolicy == BackgroundPolicy.CENTER) {
			int sx1 = 0;
			int sy1 = 0; // top-left corner of src
			int sx2 = _background.getWidth();
			int sy2 = _background.getHeight();// bottom-right corner of src

			int dx1 = boundingRectangle.x + (boundingRectangle.width / 2)
					- _background.getWidth() / 2;
			int dy1 = boundingRectangle.y + (boundingRectangle.height / 2)
					- _background.getHeight() / 2; // top-left corner of dst
			int dx2 = dx1 + _background.getWidth();
			int dy2 = dy1 + _background.getHeight(); // bottom-right corner of dst

			graphics.drawImage(_background, dx1, dy1, dx2, dy2, sx1, sy1, sx2,
					sy2, null);
		}
	}

	private void paintGrid(Graphics2D graphics) {
		this._grid.paint(graphics);
	}

	@Override
	public void removeAll() {
		_container.removeAll();

	}

}
