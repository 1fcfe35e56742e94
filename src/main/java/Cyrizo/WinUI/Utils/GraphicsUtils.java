package Cyrizo.WinUI.Utils;

import java.awt.geom.Line2D;

/**
 * Drawing helpers shared by the animation objects.
 */
public class GraphicsUtils
{
    /**
     * Coordinates beyond this many pixels are never visible; dashing a longer line can take Java2D
     * a very long time.
     */
    public static final double MAX_COORDINATE = 10000;

    /**
     * Clamps the ends of the line into the drawable range, in place. Axis-parallel lines keep
     * their direction.
     */
    public static void trimProjectionLine(Line2D.Double line)
    {
        // Each coordinate is clamped on its own, so a sloped line crossing the limit changes
        // slope.
        line.x1 = trim(line.x1);
        line.y1 = trim(line.y1);
        line.x2 = trim(line.x2);
        line.y2 = trim(line.y2);
    }

    private static double trim(double coordinate)
    {
        // NaN passes through unchanged, since Math.min and Math.max return NaN.
        return Math.max(-MAX_COORDINATE, Math.min(MAX_COORDINATE, coordinate));
    }
}
