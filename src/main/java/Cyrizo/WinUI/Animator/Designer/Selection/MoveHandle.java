package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.IAnimationContainer;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

/**
 * Handle used as a move frame around an object or as its location handle. It drags like any
 * handle, but is painted as an outline only, so the object under it stays visible.
 */
public class MoveHandle extends Handle {

    public MoveHandle(IAnimationContainer master, int size) {
        super(master, size);
    }

    /**
     * This does not call super.paint, so neither the children nor the location marker are painted.
     */
    public void paint(Graphics2D graphics) {
        Rectangle componentBounds = getBoundsArea().getBounds();
        // The hint stays set on the shared graphics, so everything painted after this handle is
        // antialiased too.
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // As in Handle, one pixel is taken off so the outline stays inside the bounds.
        graphics.setColor(getForegroundColor());
        // Example: 9x9 bounds are drawn with width 8, which covers pixels x to x+8.
        graphics.drawRect(componentBounds.x, componentBounds.y, componentBounds.width - 1, componentBounds.height - 1);
    }
}
