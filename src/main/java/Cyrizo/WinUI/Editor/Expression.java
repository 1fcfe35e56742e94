package Cyrizo.WinUI.Editor;

import java.awt.Rectangle;

/**
 * Root of one editor line, holding the parsed formula; an empty line keeps the height of the font.
 */
public class Expression extends MathInline
{
	private static final int MARGIN = 2;

	protected void calculateDimensions()
	{
		if (_inlines.isEmpty())
		{
			// Even an empty line keeps a little width for the caret.
			_width = 4;
			// This is one line of text in height, so empty lines are spaced like typed ones.
			_height = textSize("Wy", _font).height + 2 * MARGIN;
			_centerLine = _height / 2;
			return;
		}
		Inline child = getChild(0);
		child.calculateDimensions();
		child._x = 0;
		child._y = MARGIN;
		// Room for the caret after the last character.
		_width = child._width + 2;
		_height = child._height + 2 * MARGIN;
		_centerLine = child._y + child._centerLine;
	}

	protected void paintSelf()
	{
		if (!_inlines.isEmpty())
			drawChild(getChild(0));
	}

	/**
	 * The line's pieces show the selection themselves.
	 */
	void paintSelection()
	{
	}

	/**
	 * A column the formula does not place, such as the end of the line, goes after the formula.
	 */
	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		if (_inlines.isEmpty())
			return setCaret(caret, 0, MARGIN, _height - 2 * MARGIN);
		Inline child = getChild(0);
		if (getChildCaret(child, currentColumn, caretColumn, caret))
			return true;
		return setCaret(caret, child._x + child._width, child._y, child._height);
	}
}
