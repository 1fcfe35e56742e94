/*
 * Holds child components in a layered list and acts as one component for them. It paints itself
 * and then each child in list order, moves every child by the same step when its own location
 * changes, and merges the children's bounds into its own. Mouse events read from the shared IMouse
 * are offered to the children one at a time, stopping at the first child that reports it handled
 * the event. Only when no child takes it does the container's own handling run.
 */
package Cyrizo.WinUI.Animator.Designer;

import Cyrizo.WinUI.Animator.Utils.LayeredContainer;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Vector;

public class Container extends Component implements IContainer, IPaintableListener {
    /**
     * Children in paint order: index 0 is painted first and the last index is painted last, so it
     * ends up on top.
     */
    protected LayeredContainer _components = new LayeredContainer();
    protected Vector<IContainerListener> _containerListeners = new Vector<IContainerListener>();

    /*****Constructors********************************************************/

    public Container() {
        super();
    }

    public Container(IMouse mouse) {
        this();
        setMouse(mouse);
    }

    /*****Properties**********************************************************/

    public LayeredContainer getComponents() {
        return _components;
    }

    /**
     * Clears the container listeners as well as the children, so children added later notify no
     * one until listeners are registered again.
     */
    public void removeAll() {
        _containerListeners.clear();
        _components.clear();
        repaint();
    }

    /*****IComponent overload*************************************************/

    public IArea getBoundsArea() {
        IArea areaBounds = new Area();

        for (int i = 0; i < _components.size(); i++) {
            areaBounds.union(_components.get(i).getBoundsArea());
        }

        // Child bounds are unioned in the children's own coordinates, and the union is shifted by
        // this container's location before the container's own bounds are added.
        areaBounds = areaBounds.offset(getLocation().toPoint());
        areaBounds.union(super.getBoundsArea());

        return areaBounds;
    }

    protected void onLocationChanged() {
        // Translating a copy leaves the point returned by getLocation untouched; the copy becomes
        // the move step, e.g. a previous location of (10,20) and a new one of (15,18) give a step
        // of (5,-2).
        ExtendedDoublePoint currentOffset = (ExtendedDoublePoint) getLocation().clone();

        currentOffset.translate(-_previousLocation.x, -_previousLocation.y);

        for (int i = 0; i < _components.size(); i++) {
            IComponent component = _components.get(i);
            ExtendedDoublePoint componentLocation = (ExtendedDoublePoint) component.getLocation().clone();

            // Every child moves by the same step, e.g. a child at (40,40) goes to (45,38) with the
            // step above.
            componentLocation.translate(currentOffset.x, currentOffset.y);
            component.setLocation(componentLocation);
        }

        // The children are moved before the listeners hear of the change, so a listener that
        // places a child (the level indicator's pedal) works from the child's new location.
        super.onLocationChanged();
    }

    protected void onComponentAdded(IComponent component) {
        for (IContainerListener container : _containerListeners) {
            container.componentAdded(new ComponentAddedEventArgs(component));
        }
    }

    protected boolean onMouseMove() {
        // Runs from the last child to the first, so the child painted on top is asked first; each
        // child gets a fresh Point built from the shared mouse position.
        for (int i = _components.size() - 1; i >= 0; i--) {
            IComponent component = _components.get(i);

            if (component.mouseMoved(new Point(_mouse.getX(), _mouse.getY()))) {
                return true;
            }
        }

        //No child gets mouse moved, handle it here...
        super.onMouseMove();

        return true;
    }

    protected boolean onMouseLeftButtonPressed() {
        for (int i = _components.size() - 1; i >= 0; i--) {
            IComponent component = _components.get(i);

            if (component.mouseLeftButtonPressed(new Point(_mouse.getX(), _mouse.getY()))) {
                return true;
            }
        }

        //No child gets mouse press, handle it here...
        super.onMouseLeftButtonPressed();

        return true;
    }

    protected boolean onMouseLeftButtonReleased() {
        // Release, click and double click go through the children from first to last, unlike move
        // and press.
        for (int i = 0; i < _components.size(); i++) {
            IComponent component = _components.get(i);

            if (component.mouseLeftButtonReleased(new Point(_mouse.getX(), _mouse.getY()))) {
                return true;
            }
        }

        //No child gets mouse release, handle it here...
        super.onMouseLeftButtonReleased();

        return true;
    }

    protected boolean onMouseLeftButtonClick() {
        for (int i = 0; i < _components.size(); i++) {
            IComponent component = _components.get(i);

            if (component.mouseLeftButtonClicked(new Point(_mouse.getX(), _mouse.getY()))) {
                return true;
            }
        }

        //No child gets mouse click, handle it here...
        super.onMouseLeftButtonClick();

        return true;
    }

    /**
     * Unlike the other handlers, this one returns the fallback's result, so a double click that
     * nobody takes can come back unhandled.
     */
    protected boolean onMouseLeftButtonDoubleClick() {
        for (int i = 0; i < _components.size(); i++) {
            IComponent component = _components.get(i);

            if (component.mouseLeftButtonDoubleClicked(new Point(_mouse.getX(), _mouse.getY()))) {
                return true;
            }
        }

        //No child gets double click, handle it here...
        return super.onMouseLeftButtonDoubleClick();
    }

    public void paint(Graphics2D graphics) {
        super.paint(graphics);

        // Children are painted after the container's own painting and only while it is visible, so
        // later children cover earlier ones.
        if (isVisible()) {
            for (int i = 0; i < _components.size(); i++) {
                IComponent component = _components.get(i);

                component.paint(graphics);
            }
        }
    }

    public void add(IComponent component) {
        _components.add(component);
        // This container becomes the child's paintable listener, so a repaint of the child reaches
        // repainted below and repaints the container.
        component.addPaintableListener(this);
        onComponentAdded(component);
        repaint();
    }

    public void remove(IComponent component) {
        // Removal notifies no container listener; it only undoes the paint link made in add.
        _components.remove(component);
        component.removePaintableListener(this);
        repaint();
    }

    public void repainted() {
        repaint();
    }

    public void addContainerListener(IContainerListener listener) {
        _containerListeners.add(listener);
    }
}
