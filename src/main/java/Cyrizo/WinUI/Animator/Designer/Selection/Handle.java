/*
 * A small square drag handle. A press captures the shared mouse and records how far the pointer is
 * from the handle's graphics location. Each move while the button is down and the capture is held
 * keeps that offset, and the release sets the final location and gives the capture back. It paints
 * as a white-to-background gradient with a foreground outline, and its colours can switch to
 * translucent dimmed versions.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.PaintableContainer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IMouse;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;

public class Handle extends PaintableContainer implements IHandle {
    /**
     * Half-width of the square in pixels, not counting the centre pixel.
     */
    int _margin;
    protected Rectangle componentBounds;
    public static Color DEFAULT_FOREGROUND_COLOR = new Color(178, 0, 0);
    /**
     * Dimmed colours keep the same red, green and blue but use an alpha of 100 out of 255.
     */
    public static Color DIMMED_FOREGROUND_COLOR = new Color(178, 0, 0, 100);
    public static Color DEFAULT_BACKGROUND_COLOR = CyrizoColorPallete.RED;
    public static Color DIMMED_BACKGROUND_COLOR = new Color(CyrizoColorPallete.RED.getRed(), CyrizoColorPallete.RED.getGreen(), CyrizoColorPallete.RED.getBlue(), 100);
    Dimension _mouseOffset = new Dimension();

    /*****Constructors********************************************************/

    public Handle(IAnimationContainer master, int size) {
        this(master, size, master.getMouse());
    }

    public Handle(IAnimationContainer master, int size, IMouse mouse) {
        super(master);

        setMouse(mouse);
        initializeHandle(size);
    }

    /*****Properties**********************************************************/

    public int getMargin() {
        return _margin;
    }

    public void setIsColorDimmed(boolean value) {
        setForegroundColor(value ? DIMMED_FOREGROUND_COLOR : DEFAULT_FOREGROUND_COLOR);
        setBackgroundColor(value ? DIMMED_BACKGROUND_COLOR : DEFAULT_BACKGROUND_COLOR);
    }

    /*****Operations**********************************************************/

    private void initializeHandle(int size) {
        _margin = size;
        setForegroundColor(DEFAULT_FOREGROUND_COLOR);
        setBackgroundColor(DEFAULT_BACKGROUND_COLOR);

        // The square spans size pixels on each side of the location plus the centre pixel; a size
        // of 4 gives the rectangle (-4,-4,9,9).
        _bounds = new Area(new Rectangle(-size, -size, size * 2 + 1, size * 2 + 1));
    }

    /*****IMouseSupport overload**********************************************/

    protected boolean onMouseMove() {
        // Only a drag that began with a press on this handle moves it; one that began elsewhere
        // and crosses the handle is not taken over.
        if (_mouse.isLeftButtonDown() && _mouse.isCapturedBy(this)) {
            // The capture taken at press keeps events coming here even after the pointer leaves
            // the handle.
            _mouse.capture(this);
            setLocationInGraphicsCoords(new Point(_mouse.getX() - _mouseOffset.width, _mouse.getY() - _mouseOffset.height));
        }

        return true;
    }

    protected boolean onMouseLeftButtonPressed() {
        // The capture taken here is what onMouseMove checks before it drags.
        _mouse.capture(this);

        Point current = getGraphicsLocation();
        // The offset keeps the grab point fixed: a handle at (100,50) pressed at (103,48) gives
        // (3,-2), so a pointer later at (120,60) places the handle at (117,62).
        _mouseOffset.width = _mouse.getX() - current.x;
        _mouseOffset.height = _mouse.getY() - current.y;

        return true;
    }

    protected boolean onMouseLeftButtonReleased() {
        // Releasing only while this handle holds the capture keeps releaseCapture from throwing
        // for a non-capturer.
        if (_mouse.isCapturedBy(this)) {
            setLocationInGraphicsCoords(new Point(_mouse.getX() - _mouseOffset.width, _mouse.getY() - _mouseOffset.height));

            _mouse.releaseCapture(this);
        }

        return true;
    }

    /*****PaintableContainer overload*****************************************/

    public void paint(Graphics2D graphics) {
        Rectangle componentBounds = getBoundsArea().getBounds();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // One pixel comes off each dimension because drawRect covers width+1 by height+1 pixels,
        // which keeps the outline inside the bounds.
        componentBounds.width--;
        componentBounds.height--;

        // The gradient runs from white at the top-left corner to the background colour at the
        // bottom-right corner.
        GradientPaint paintMode = new GradientPaint(componentBounds.x, componentBounds.y, Color.white, componentBounds.x + componentBounds.width, componentBounds.y + componentBounds.height, getBackgroundColor());
        graphics.setPaint(paintMode);
        graphics.fillRect(componentBounds.x, componentBounds.y, componentBounds.width, componentBounds.height);

        graphics.setColor(getForegroundColor());
        graphics.drawRect(componentBounds.x, componentBounds.y, componentBounds.width, componentBounds.height);
    }
}
