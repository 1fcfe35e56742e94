/*
 * Paints a filled triangular arrowhead whose tip lies at (_locationX, 0) and which points along
 * +x.
 */
package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

public class FilledClosedArrow extends ArrowBase {

	@Override
	public void paint(Graphics2D graphics) {
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// Grows the head for thicker strokes. A stroke of 3 gives 2, moving the base back by 2 and
		// widening each side by 2. A stroke of 1 gives 0.
		int delta = (int) getStrokeWidth() - 1;
		
		int[] polygonXPoints = new int[3];
		int[] polygonYPoints = new int[3];
		polygonXPoints[0] = Math.round(_locationX - _arrowDimension.width - delta);
		polygonXPoints[1] = Math.round(_locationX);
		polygonXPoints[2] = Math.round(_locationX - _arrowDimension.width - delta);
		polygonYPoints[0] = (-_arrowDimension.height - delta);
		polygonYPoints[1] = 0;
		polygonYPoints[2] = (_arrowDimension.height + delta);

		Polygon arrow = new Polygon(polygonXPoints, polygonYPoints, 3);

		// The outline is drawn as well as filled, so the current stroke widens the triangle beyond
		// its vertices.
		graphics.draw(arrow);
		graphics.fill(arrow);
	}
}
