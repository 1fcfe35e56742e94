/*
 * Paints an open arrowhead as three lines meeting at the tip (_locationX, 0): a short shaft along
 * +x and two barbs. The barbs reach back by the width plus delta and out by the height plus delta,
 * where delta is the truncated stroke width minus 1.
 */
package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class TwoLineArrow extends ArrowBase {
	
	@Override
	public void paint(Graphics2D graphics) {
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		int delta = (int) getStrokeWidth() - 1;
		
		graphics.drawLine(_locationX - _arrowDimension.width - delta, 0, _locationX, 0);
		graphics.drawLine(_locationX - _arrowDimension.width - delta, -_arrowDimension.height - delta, _locationX, 0);
		graphics.drawLine(_locationX - _arrowDimension.width - delta, _arrowDimension.height + delta, _locationX, 0);
	}
}
