package Cyrizo.WinUI.Editor;

import java.awt.Rectangle;

/**
 * The square root of its only child, under a radical sign.
 */
public class SquareRoot extends MathInline
{
	protected static final int SIGN_WIDTH = 8;

	protected void calculateDimensions()
	{
		applyErrorColors();
		Inline radicand = getChild(0);
		radicand.calculateDimensions();
		placeRadicand(radicand, 0, 0);
	}

	/**
	 * Places the radicand after a sign starting at signX, with its bar at signTop.
	 */
	protected void placeRadicand(Inline radicand, int signX, int signTop)
	{
		radicand._x = signX + SIGN_WIDTH + 1;
		// The radicand sits three pixels under the bar, with one pixel to spare at the right and
		// at the bottom.
		radicand._y = signTop + 3;
		_width = radicand._x + radicand._width + 1;
		_height = radicand._y + radicand._height + 1;
		_centerLine = radicand._y + radicand._centerLine;
	}

	protected void paintSelf()
	{
		// Taking the last child lets Root, whose index comes first, share this drawing.
		Inline radicand = getChild(_inlines.size() - 1);
		drawChild(radicand);
		// The sign's position is recovered from the radicand, the inverse of placeRadicand.
		drawSign(radicand._x - SIGN_WIDTH - 1, radicand._y - 3);
	}

	/**
	 * The tick, the long stroke up to the bar, and the bar over the radicand.
	 */
	protected void drawSign(int x, int top)
	{
		int bottom = _height - 1;
		int middle = (top + bottom) / 2;
		int[] xs = { x, x + 2, x + 4, x + SIGN_WIDTH, _width - 1 };
		// The line runs from the middle, down to the bottom, up to the bar at top+1, then along to
		// the right edge.
		int[] ys = { middle + 1, middle, bottom, top + 1, top + 1 };
		_graphics.drawPolyline(xs, ys, xs.length);
	}

	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		return getPrefixCaret(currentColumn, caretColumn, caret, _text.length(), getChild(0))
				|| getChildCaret(getChild(0), currentColumn, caretColumn, caret);
	}
}
