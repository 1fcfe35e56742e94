package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * A one-line text drawn in the current colour and font, horizontally centred on the x of its point
 * and hanging below its y (the point is the top of the text).
 */
public class HorizontallyCenteredText {
	String _text;
	Point _position;
	Graphics2D _graphics;

	public HorizontallyCenteredText(String text, Point position, Graphics2D graphics) {
		_text = text;
		_position = position;
		_graphics = graphics;
	}

	public void paint() {
		FontMetrics fontMetrics = _graphics.getFontMetrics();
		// Integer halving: a width of 41 moves the start 20 px left.
		int x = _position.x - fontMetrics.stringWidth(_text) / 2;
		// drawString takes the baseline, so adding the ascent lets the text hang below the point.
		int y = _position.y + fontMetrics.getAscent();

		_graphics.drawString(_text, x, y);
	}
}
