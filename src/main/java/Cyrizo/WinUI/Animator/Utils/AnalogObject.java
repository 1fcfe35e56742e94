/*
 * Paints a dial for an Analog object: a gradient-filled arc, a light gray origin line, an
 * arrow-tipped pointer and, when the analog enables them, min and max labels beside the dial.
 * Subclasses fix the arc's angles and supply the origin and pointer angles in radians. paint asks
 * for those angles on each call, so the drawing follows the analog's current values. Each helper
 * restores the stroke or transform it changes, so later steps draw with the caller's settings.
 */
package Cyrizo.WinUI.Animator.Utils;

import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Analog;
import Cyrizo.WinUI.Animator.Utils.Shapes.LineWithArrow;
import Cyrizo.WinUI.Animator.Utils.Shapes.VerticallyCenteredText;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;

public abstract class AnalogObject {

    Analog _analog;
    public static final Color DEFAULT_FOREGROUND_COLOR = CyrizoColorPallete.DARK_GRAY;
    public static final Color DEFAULT_BACKGROUND_COLOR = CyrizoColorPallete.WHITE;
    public static final Color DEFAULT_LIMITS_COLOR = Color.GRAY;

    private double _shapeStartAngle;
    private double _shapeEndAngle;
	private boolean _areLimitsVisible = true;

    /**
     * The second angle is used as the arc's angular extent in degrees, not as an end angle; Gauge
     * passes 0 and 180 for the upper half of the ellipse.
     */
    public AnalogObject(Analog analog, double shapeStartAngle, double shapeEndAngle) {
        _analog = analog;
        _shapeStartAngle = shapeStartAngle;
        _shapeEndAngle = shapeEndAngle;
    }

    public void paint(Graphics2D g, Rectangle bounds, Color backgroundColor, Color foregroundColor) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Shades from white at the top-left corner to the background color at the center; past the
        // center the gradient stays at the background color.
        GradientPaint paintMode = new GradientPaint(
                bounds.x,
                bounds.y,
                Color.WHITE,
                bounds.x + bounds.width / 2,
                bounds.y + bounds.height / 2,
                backgroundColor);

        g.setPaint(paintMode);
        double xLocation = bounds.x;
        double yLocation = bounds.y;
        double width = bounds.width;
        double height = bounds.height;

        Arc2D.Double arc = new Arc2D.Double(xLocation, yLocation, width, height, _shapeStartAngle, _shapeEndAngle, Arc2D.OPEN);
        // Filling an open arc closes it with its chord, so the fill covers the area between arc
        // and chord while the outline drawn next traces only the curve.
        g.fill(arc);

        g.setColor(foregroundColor);
        g.draw(arc);

        // Origin, pointer and limits are drawn after the face so they sit on top of it.
        paintOrigin(g, bounds);
        paintPointer(g, bounds, _analog.getPointerColor());

        if (_analog.getAreLimitsVisible()) {
            paintLimits(g, bounds);
        }
    }

    protected void paintLimits(Graphics2D graphics, Rectangle boundingRectangle) {
        IModel model = _analog.getModel();

        String maximumString ="Max = "+  Value.format(_analog.getMaximum().doubleValue(), model.getDecimalPlaces(), model.getExponentialThreshold());
        String minimumString ="Min = "+ Value.format(_analog.getMinimum().doubleValue(), model.getDecimalPlaces(), model.getExponentialThreshold());

        // Both labels sit on the dial's vertical midpoint: the maximum starts 2 pixels right of
        // the bounds, and the minimum's anchor point is 2 pixels left of them.
        Point maximumStringStartPosition = new Point(boundingRectangle.x + 2 + boundingRectangle.width , boundingRectangle.y + boundingRectangle.height / 2 );
        Point minimumStringEndPosition = new Point(boundingRectangle.x - 2 , boundingRectangle.y + boundingRectangle.height / 2 );
        graphics.setColor(DEFAULT_LIMITS_COLOR);
        VerticallyCenteredText minimumText = new VerticallyCenteredText(minimumString, minimumStringEndPosition, graphics);
        minimumText.paint();

        VerticallyCenteredText maximumText = new VerticallyCenteredText(maximumString, graphics);
        maximumText.setStartPosition(maximumStringStartPosition);
        maximumText.paint();
    }

	private void paintPointer(Graphics2D graphics, Rectangle boundingRectangle, Color pointerColor) {
        graphics.setColor(pointerColor);
        Stroke originalStroke = graphics.getStroke();
        graphics.setStroke(new BasicStroke(2));
        int xPos = boundingRectangle.x + boundingRectangle.width / 2;
        int yPos = boundingRectangle.y + boundingRectangle.height / 2;

        LineWithArrow lineWithArrow = new LineWithArrow();
        lineWithArrow.setArrowDimension(new Dimension(4, 2));
        lineWithArrow.setLocation(new Point(xPos, yPos));
        // The length is 95% of half the width, negated; with width 100 the magnitude is -(50 *
        // 0.95) = -47.5. Half the width uses integer division, so width 101 gives the same value.
        lineWithArrow.setMagnitude(- (boundingRectangle.width / 2) * 0.95);
        lineWithArrow.setAngle(getPointerAngle());
        lineWithArrow.setShowArrow(true);
        lineWithArrow.paint(graphics);

        graphics.setStroke(originalStroke);
    }

   	private void paintOrigin(Graphics2D graphics, Rectangle boundingRectangle) {
        graphics.setColor(Color.LIGHT_GRAY);

        AffineTransform originalTransform = graphics.getTransform();
        // Composes with the caller's transform so the line is drawn in a frame centered on the dial
        // and rotated by the origin angle. It is restored after drawing.
        graphics.transform(getOriginTransform(boundingRectangle));

        // In the rotated frame the line runs from the center along the negative x axis; with width
        // 100 it reaches 48 pixels out, because 47.5 rounds up.
        graphics.drawLine(-(int) Math.round((boundingRectangle.width / 2) * 0.95), 0, 0, 0);

        graphics.setTransform(originalTransform);
    }

    private AffineTransform getOriginTransform(Rectangle boundingRectangle) {
        AffineTransform rotation = AffineTransform.getRotateInstance(getOriginAngle());

        int xPos = boundingRectangle.x + boundingRectangle.width / 2;
        int yPos = boundingRectangle.y + boundingRectangle.height / 2;

        AffineTransform translation = AffineTransform.getTranslateInstance(xPos, yPos);
        // Concatenating applies the rotation first and then the translation, so points rotate
        // about the origin before they move to the dial's center.
        translation.concatenate(rotation);

        return translation;
    }

    public abstract double getPointerAngle();
    protected abstract double getOriginAngle();
}
