package Cyrizo.WinUI.Editor;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

/**
 * A list of cases ("\ a, c1 : b, c2 : c"), drawn one under the other after a brace.
 */
public class Equations extends MathInline
{
	private static final int BRACE_WIDTH = 10;

	protected void calculateDimensions()
	{
		applyErrorColors();
		// Rows start one pixel from the top, two pixels apart. After the loop, y is one past the
		// last gap, hence y - 1.
		int y = 1;
		int width = 0;
		for (Inline row : _inlines)
		{
			row.calculateDimensions();
			row._x = BRACE_WIDTH;
			row._y = y;
			y += row._height + 2;
			width = Math.max(width, row._width);
		}
		_width = BRACE_WIDTH + width + 1;
		// The list is never shorter than one line of text, so an empty list still has room for the
		// brace.
		_height = Math.max(y - 1, textSize("Wy", _font).height);
		_centerLine = _height / 2;
	}

	protected void paintSelf()
	{
		for (Inline row : _inlines)
			drawChild(row);

		// The spine stands at x 5. Hooks reach 3 pixels right at top and bottom, and the point
		// reaches 3 pixels left on the centre line.
		int x = 5;
		int top = 1;
		int bottom = _height - 2;
		GeneralPath brace = new GeneralPath();
		brace.moveTo(x + 3, top);
		brace.quadTo(x, top, x, top + 3);
		brace.lineTo(x, _centerLine - 3);
		brace.quadTo(x, _centerLine, x - 3, _centerLine);
		brace.quadTo(x, _centerLine, x, _centerLine + 3);
		brace.lineTo(x, bottom - 3);
		brace.quadTo(x, bottom, x + 3, bottom);
		_graphics.draw(brace);
	}

	/**
	 * The ":" between cases is not in the tree, so each case's columns start at its first typed
	 * piece.
	 */
	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		if (_inlines.isEmpty())
			return false;
		if (getPrefixCaret(currentColumn, caretColumn, caret, _text.length(), getChild(0)))
			return true;
		for (Inline row : _inlines)
		{
			int firstColumn = getFirstColumn(row);
			// A row holding only placeholders leaves the column count as it is.
			if (firstColumn != Integer.MAX_VALUE)
				currentColumn.setValue(Math.max(currentColumn.getValue(), firstColumn));
			if (getChildCaret(row, currentColumn, caretColumn, caret))
				return true;
		}
		return false;
	}

	/**
	 * The first column typed in a piece, Integer.MAX_VALUE when it holds only placeholders.
	 */
	private static int getFirstColumn(Inline inline)
	{
		int column = inline._text.length() > 0 ? inline._start : Integer.MAX_VALUE;
		for (Inline child : inline._inlines)
			column = Math.min(column, getFirstColumn(child));
		return column;
	}
}
