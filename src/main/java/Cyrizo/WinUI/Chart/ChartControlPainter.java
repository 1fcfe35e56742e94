/*
 * Draws one series per paint call as a GeneralPath in pixel coordinates, using the owning
 * ChartControl's scales and origins and stopping at its last iteration. A non-finite point breaks
 * the line. For the last point, it can then add dashed projection lines to the axes, a tangent
 * through the last segment, and a coordinate label, as the control's flags ask. paintAxis draws an
 * axis line kept inside the component and can label it with the range limits. Everything is read
 * from the control at each call; the only field is the back-reference.
 */
package Cyrizo.WinUI.Chart;

import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Draws a chart's series, its current point's extras (projection lines, tangent, values) and the
 * axes, in the chart's scales.
 */
public class ChartControlPainter implements IChartControlPainter {
    /**
     * Diameter of the dots drawn at each point, and the offset of the value label from the last
     * point.
     */
    static final int POINT_SIZE = 4;
    /**
     * A 1 px stroke with 3 px dashes and 3 px gaps, used for the projection lines.
     */
    static final BasicStroke DASHED_STROKE = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[]{3, 3}, 0);
    ChartControl _chartControl;

    public ChartControlPainter(ChartControl chartControl) {
        _chartControl = chartControl;
    }

    /**
     * The model's current decimal places and exponential threshold are read at each paint, so
     * labels follow changes to those settings.
     */
    String format(double value) {
        IModel model = _chartControl.getModel();
        return Value.format(value, model.getDecimalPlaces(), model.getExponentialThreshold());
    }

    public void paint(Graphics2D g2d, IPropertyProxy horizontal, IPropertyProxy vertical, Color color, int strokeWidth, boolean pointsVisible, int xOrigin, int yOrigin) {
        double scaleX = _chartControl.getScaleX();
        double scaleY = _chartControl.getScaleY();
        int last = _chartControl.getLastIteration();
        GeneralPath path = new GeneralPath();
        boolean isDrawing = false;
        g2d.setColor(color);
        // Iterations run from 0 to last inclusive. When last is -1 the path stays empty and
        // nothing after the draw runs.
        for (int i = 0; i <= last; i++) {
            double x = horizontal.getValue(i), y = vertical.getValue(i);
            // A non-finite point ends the current subpath. The next finite point then starts a new
            // one with moveTo instead of bridging the gap.
            if (horizontal.isNaNOrInfinite(i) || vertical.isNaNOrInfinite(i)) {
                isDrawing = false;
                continue;
            }
            // Rows grow downwards, so y is subtracted. Example: yOrigin 110, scale 100 and y = 0.5
            // give row 60.
            float px = (float) (xOrigin + x * scaleX), py = (float) (yOrigin - y * scaleY);
            if (isDrawing)
                path.lineTo(px, py);
            else
                path.moveTo(px, py);
            isDrawing = true;
            if (pointsVisible)
                g2d.fillOval(Math.round(px) - POINT_SIZE / 2, Math.round(py) - POINT_SIZE / 2, POINT_SIZE, POINT_SIZE);
        }
        // The whole path is stroked once, at the series width, after the loop. The dots were
        // filled during the loop and do not use a stroke.
        g2d.setStroke(new BasicStroke(strokeWidth));
        g2d.draw(path);
        // The extras belong to the last drawn point only, and only when both of its coordinates
        // are finite.
        if (last < 0 || horizontal.isNaNOrInfinite(last) || vertical.isNaNOrInfinite(last))
            return;

        double x = horizontal.getValue(last), y = vertical.getValue(last);
        int px = (int) Math.round(xOrigin + x * scaleX), py = (int) Math.round(yOrigin - y * scaleY);
        if (_chartControl.getShowProjectionLines()) {
            g2d.setStroke(DASHED_STROKE);
            // The first line runs vertically to the horizontal axis's row, and the second
            // horizontally to the vertical axis's column.
            g2d.drawLine(px, py, px, yOrigin);
            g2d.drawLine(px, py, xOrigin, py);
        }
        // A tangent needs a previous point, which must also be finite.
        if (_chartControl.getShowTangentLines() && last > 0 && !horizontal.isNaNOrInfinite(last - 1) && !vertical.isNaNOrInfinite(last - 1)) {
            // The slope, in pixels, of the last calculated segment, drawn across the whole chart.
            double dx = (x - horizontal.getValue(last - 1)) * scaleX;
            double dy = (y - vertical.getValue(last - 1)) * scaleY;
            double length = Math.hypot(dx, dy);
            // The length is zero when the last two points map to the same pixel offsets. There is
            // then no direction, so no tangent is drawn.
            if (length > 0) {
                // Width plus height is at least the component's diagonal, so both ends of the line
                // fall outside the component.
                double reach = _chartControl.getWidth() + _chartControl.getHeight();
                g2d.setStroke(new BasicStroke(1));
                // The unit direction is scaled by reach on both sides. dy enters the rows with the
                // opposite sign because rows grow downwards.
                g2d.drawLine((int) (px - dx / length * reach), (int) (py + dy / length * reach),
                        (int) (px + dx / length * reach), (int) (py - dy / length * reach));
            }
        }
        if (_chartControl.getShowValues()) {
            // Beside the point, moved to its left or below it where the chart's edge would cut it.
            String text = "(" + format(x) + "; " + format(y) + ")";
            FontMetrics fontMetrics = g2d.getFontMetrics();
            int textX = px + POINT_SIZE, textY = py - POINT_SIZE;
            if (textX + fontMetrics.stringWidth(text) > _chartControl.getWidth())
                textX = px - POINT_SIZE - fontMetrics.stringWidth(text);
            if (textY < fontMetrics.getAscent())
                textY = py + POINT_SIZE + fontMetrics.getAscent();
            g2d.drawString(text, textX, textY);
        }
    }

    /**
     * Draws an axis at the pixel distance "above" from the chart's top (horizontal axis) or left
     * edge (vertical axis), "below" being the distance to the other edge, with the range's limits
     * when the axis values are shown.
     */
    public void paintAxis(Graphics2D g2d, int above, int below, boolean isHorizontal) {
        int width = _chartControl.getWidth(), height = _chartControl.getHeight();
        g2d.setColor(Color.GRAY);
        g2d.setStroke(new BasicStroke(1));
        // The position is clamped to the component. An origin outside the range, such as yOrigin =
        // -50 when all y values are negative, draws the axis on the edge.
        int position = Math.max(0, Math.min(above, isHorizontal ? height - 1 : width - 1));
        if (isHorizontal)
            g2d.drawLine(0, position, width, position);
        else
            g2d.drawLine(position, 0, position, height);
        if (!_chartControl.getShowAxisValues())
            return;
        int fontHeight = g2d.getFontMetrics().getAscent();
        if (isHorizontal) {
            String maximum = format(_chartControl.getMaximumX());
            // below is the distance from the axis to the bottom edge. The labels go under the axis
            // when there is room for one text line, and above it otherwise.
            int y = (below > fontHeight + 2) ? position + fontHeight + 2 : position - 2;
            g2d.drawString(format(_chartControl.getMinimumX()), 2, y);
            g2d.drawString(maximum, width - g2d.getFontMetrics().stringWidth(maximum) - 2, y);
        } else {
            // An axis in the right half has its labels on its left, so they are not cut off by the
            // right edge. The top label's baseline sits at the ascent and the bottom one's at
            // height - 2.
            int x = (above > width / 2) ? position - 2 - g2d.getFontMetrics().stringWidth(format(_chartControl.getMaximumY())) : position + 3;
            g2d.drawString(format(_chartControl.getMaximumY()), x, fontHeight);
            g2d.drawString(format(_chartControl.getMinimumY()), x, height - 2);
        }
    }
}
