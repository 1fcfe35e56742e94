package Cyrizo.WinUI.Utils;

import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * A point with double coordinates that can be moved and rounded to an integer point.
 */
public class ExtendedDoublePoint extends Point2D.Double
{
    public ExtendedDoublePoint()
    {
        super();
    }

    public ExtendedDoublePoint(double x, double y)
    {
        super(x, y);
    }

    /**
     * Moves the point by the given offsets.
     */
    public void translate(double dx, double dy)
    {
        // Moves this point in place; no copy is made.
        x += dx;
        y += dy;
    }

    /**
     * Example: (1.5, -1.5) gives (2, -1).
     */
    public Point toPoint()
    {
        // Math.round rounds halves towards positive infinity, hence -1.5 gives -1.
        return new Point((int) Math.round(x), (int) Math.round(y));
    }
}
