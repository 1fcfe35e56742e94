/*
 * Half-circle dial whose arc spans 0 to 180 degrees; both angles scale a fraction from the analog
 * by π, and a horizontal line closes the dial across its middle.
 */
package Cyrizo.WinUI.Animator.Utils;

import Cyrizo.WinUI.Animator.AnimationObject.Analog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.math.BigDecimal;

public class Gauge extends AnalogObject {

    public Gauge(Analog analog) {
        super(analog, 0, 180);
    }

    public double getOriginAngle() {
        BigDecimal zeroPercentageValue = _analog.getZeroValuePercentage();
        // A fraction of 0.5 gives π/2; BigDecimal(Math.PI) holds the double's exact binary value.
        BigDecimal originAngle = zeroPercentageValue.multiply(new BigDecimal(Math.PI));

        return originAngle.doubleValue();
    }

    @Override
    public void paint(Graphics2D g, Rectangle bounds, Color backgroundColor, Color foregroundColor) {
        super.paint(g, bounds, backgroundColor, foregroundColor);

        g.setColor(foregroundColor);

        int x1 = bounds.x;
        int x2 = bounds.x + bounds.width;
        // Height 101 gives 50.5, which rounds to 51.
        int y1 = bounds.y + (int) Math.round(bounds.height / 2.0);
        int y2 = y1;

        g.drawLine(x1, y1, x2, y2);
    }

    public double getPointerAngle() {
        BigDecimal percentage = _analog.getPropertyValuePercentage();
        BigDecimal pointerAngle = percentage.multiply(new BigDecimal(Math.PI));

        return pointerAngle.doubleValue();
    }
}
