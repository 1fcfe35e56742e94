/*
 * Drawing strategy for a chart: one method plots a vertical term against the horizontal one with
 * colour, stroke and origin, the other draws an axis.
 */
package Cyrizo.WinUI.Chart;

import Cyrizo.Core.Animator.IPropertyProxy;

import java.awt.Color;
import java.awt.Graphics2D;

public interface IChartControlPainter {

    public void paint(Graphics2D g2d, IPropertyProxy horizontal, IPropertyProxy vertical, Color color, int strokeWidth, boolean pointsVisible, int xOrigin, int yOrigin);

    public void paintAxis(Graphics2D g2d, int above, int below, boolean isHorizontal);

}
