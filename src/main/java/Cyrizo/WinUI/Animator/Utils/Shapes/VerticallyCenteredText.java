package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * A one-line text drawn in the current colour and vertically centred on the y of its point. The
 * text either starts at the point's x (setStartPosition) or ends there (the end point
 * constructor).
 */
public class VerticallyCenteredText {
	String _text;
	Graphics2D _graphics;
	Font _font;
	Point _startPosition;
	Point _endPosition;

	public VerticallyCenteredText(String text, Graphics2D graphics) {
		_text = text;
		_graphics = graphics;
		// Taken once here; changes to the graphics font made later are not seen.
		_font = graphics.getFont();
		_startPosition = new Point();
	}

	public VerticallyCenteredText(String text, Point endPosition, Graphics2D graphics) {
		this(text, graphics);
		_endPosition = endPosition;
	}

	public void setStartPosition(Point startPosition) {
		_startPosition = startPosition;
		// Cleared so the start position wins in paint.
		_endPosition = null;
	}

	public void setItalic(boolean isItalic) {
		// The mask clears only the italic bit, so bold survives either way.
		_font = _font.deriveFont(isItalic ? _font.getStyle() | Font.ITALIC : _font.getStyle() & ~Font.ITALIC);
	}

	/**
	 * The size is a float, so deriveFont sets the size and not the style.
	 */
	public void setSize(float size) {
		_font = _font.deriveFont(size);
	}

	public void paint() {
		// Restored after drawing, so the caller's graphics keep their font.
		Font originalFont = _graphics.getFont();
		_graphics.setFont(_font);

		FontMetrics fontMetrics = _graphics.getFontMetrics();
		Point reference = _endPosition != null ? _endPosition : _startPosition;
		int x = reference.x;
		if (_endPosition != null)
			x -= fontMetrics.stringWidth(_text);
		// The baseline sits half the glyph height below the centre line.
		int y = reference.y + (fontMetrics.getAscent() - fontMetrics.getDescent()) / 2;

		_graphics.drawString(_text, x, y);
		_graphics.setFont(originalFont);
	}
}
