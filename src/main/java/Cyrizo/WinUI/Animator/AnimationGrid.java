/*
 * Draws a grid of evenly spaced horizontal and vertical lines over an animation container. Color
 * and visibility are kept here, while spacing lives in a grid transform, which a controller
 * listener enables on reset and disables on play. Changing color or spacing repaints the
 * container. Changing visibility instead notifies registered listeners. Grid state is saved and
 * loaded through an AnimationGridPersister built on demand.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.Core.Controller.ControllerListenerAdapter;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.Transform.GridTransform;
import Cyrizo.WinUI.Animator.Core.Transform.IGridTransform;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.Vector;

public class AnimationGrid implements IAnimationGrid
{
    IAnimationContainer _animationContainer;
    IGridTransform _gridTransform;
    public final static Color DEFAULT_COLOR = Color.LIGHT_GRAY;

    private Color _color;
    private boolean _visible;
    /**
     * Listeners are notified in the order they were added, and duplicates are not filtered.
     */
    private Vector<IAnimationGridListener> _listeners;

    public AnimationGrid(IAnimationContainer animationContainer, IModel model)
    {
        // Without an explicit transform, a fresh GridTransform is used.
        this(animationContainer, new GridTransform(), model);
    }

    public AnimationGrid(IAnimationContainer animationContainer, IGridTransform gridTransform, IModel model)
    {
        _animationContainer = animationContainer;
        _gridTransform = gridTransform;
        _listeners = new Vector<IAnimationGridListener>();
        // Ties the transform's enabled state to the controller: resetting enables it and playing
        // disables it.
        model.getController().addListener(new ControllerListenerAdapter()
        {
            public void controllerReset()
            { _gridTransform.setIsEnabled(true); }

            public void controllerPlayed()
            { _gridTransform.setIsEnabled(false); }
        });
        _visible = true;
        // Visibility is set before this call because clear only resets spacing to 1 and color to
        // the default. A new grid therefore starts visible, light gray, with spacing 1.
        clear();
    }

    public Color getColor()
    { return _color; }

    public void setColor(Color color)
    {
        _color = color;
        _animationContainer.repaint();
    }

    public int getSpacing()
    { return _gridTransform.getSpacing(); }

    public IAnimationContainer getAnimationContainer()
    { return _animationContainer; }

    public IGridTransform getTransform()
    { return _gridTransform; }

    public void setSpacing(int spacing)
    {
        // A spacing of zero would stop the paint loops from advancing, so non-positive values are
        // rejected before the transform changes.
        if(spacing <= 0)
            throw new RuntimeException("Grid Spacing can't be <=0");
        _gridTransform.setSpacing(spacing);
        _animationContainer.repaint();
    }

    public void paint(Graphics2D graphics)
    {
        if(!isVisible())
            return;
        graphics.setColor(_color);

        Rectangle animationContainerBounds =  _animationContainer.getBounds().getBounds();

        // Each row value from bounds.y up to bounds.height, stepping by spacing, is mapped through
        // the user-space transform. A line is then drawn from that point to the container's width.
        // With y starting at 0, height 100 and spacing 25, five lines are drawn at y 0, 25, 50, 75
        // and 100 before transformation.
        for(int y = animationContainerBounds.y; y <= animationContainerBounds.height; y+= _gridTransform.getSpacing())
        {
            Point beginPoint= _animationContainer.getUserSpaceTransform().getTransformedPoint(new Point(0,y), null);
            graphics.draw(new Line2D.Double(beginPoint.x, beginPoint.y, animationContainerBounds.getWidth(), beginPoint.y));
        }
        // Columns work the same way: each x is transformed and a vertical line spans from 0 to the
        // container's height.
        for(int x = animationContainerBounds.x; x <= animationContainerBounds.width; x+= _gridTransform.getSpacing())
        {
            Point beginPoint= _animationContainer.getUserSpaceTransform().getTransformedPoint(new Point(x,0), null);
            graphics.draw(new Line2D.Double(beginPoint.x, 0, beginPoint.x, animationContainerBounds.getHeight()));
        }
    }

    public void clear()
    {
        _gridTransform.setSpacing(1);
        _color = DEFAULT_COLOR;
    }

    public IPersister getPersister()
    { return new AnimationGridPersister(this); }


    public void setVisible(boolean visible)
    {
        _visible = visible;
        // Listeners are notified even when the value is unchanged, and no repaint happens here.
        OnVisibleStateChanged();
    }

    private void OnVisibleStateChanged()
    {
        for(IAnimationGridListener listener : _listeners)
            listener.visibleStateChanged();
    }


    public boolean isVisible()
    {
        return _visible;
    }


    public void addListener(IAnimationGridListener animationGridListener)
    {
        _listeners.add(animationGridListener);
    }


    public void removeListener(IAnimationGridListener animationGridListener)
    {
        _listeners.remove(animationGridListener);
    }

}
