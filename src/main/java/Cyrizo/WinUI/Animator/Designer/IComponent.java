package Cyrizo.WinUI.Animator.Designer;

import Cyrizo.WinUI.Animator.Exceptions.ComponentCyclicAttachException;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A designer element: it has a location, a position relative to that location, bounds relative to
 * its absolute position, colours, a cursor, and it receives mouse events.
 */
public interface IComponent extends IMouseSupport {

	IContainer getContainer();

	void setContainer(IContainer container);

	Color getBackgroundColor();

	void setBackgroundColor(Color color);

	Color getForegroundColor();

	void setForegroundColor(Color color);

	Cursor getCursor();

	void setCursor(Cursor cursor);

	ExtendedDoublePoint getLocation();

	void setLocation(ExtendedDoublePoint location);

	ExtendedDoublePoint getPosition();

	void setPosition(ExtendedDoublePoint position);

	/**
	 * The location plus the position.
	 */
	ExtendedDoublePoint getAbsolutePosition();

	void setBounds(IArea bounds);

	/**
	 * The bounds relative to the absolute position.
	 */
	IArea getBounds();

	IArea getBoundsArea();

	Rectangle getBoundingAreaRectangle();

	IArea getLocationArea();

	IArea getComponentArea();

	boolean isVisible();

	void setVisible(boolean visible);

	void addComponentListener(IComponentListener listener);

	void removeComponentListener(IComponentListener listener);

	/**
	 * These calls bracket setup. While one is open, PaintableContainer raises no position change
	 * when a scale changes.
	 */
	void beginInit();

	void endInit();

	void setMouse(IMouse mouse);

	IMouse getMouse();

	/**
	 * The corners are in the component's own space; PaintableContainer passes user-space corners
	 * here.
	 */
	void moveAndResize(int left, int top, int right, int bottom);

	/**
	 * The argument is the container it is deleted from; state listeners are told afterwards.
	 */
	void delete(IContainer componentContainer);

	/**
	 * Throws when the target is this component or is already attached, directly or not, to it.
	 */
	void attachToComponent(IComponent component) throws ComponentCyclicAttachException;

	boolean isInComponentAttachList(IComponent component);

	IComponent getComponentToAttachTo();

	void addComponentStateListener(IComponentStateListener componentStateListener);

	void addPaintableListener(IPaintableListener listener);

	void removePaintableListener(IPaintableListener listener);

	void repaint();

	void paint(Graphics2D graphics);

	int getLayer();
}
