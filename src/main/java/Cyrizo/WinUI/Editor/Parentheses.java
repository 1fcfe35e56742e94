/*
 * Lays out its child between two optional arcs and maps editor columns onto that layout. A typed
 * "(" counts as one column before the child and a typed ")" as one column after it.
 * calculateDimensions must run before paintSelf or getCaret, because both read the positions and
 * size it stores.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Rectangle;

/**
 * Parentheses around their only child, as tall as it. A side the user has not typed yet ("(" or
 * ")" alone) is left out.
 */
public class Parentheses extends MathInline
{
	private static final int PARENTHESIS_WIDTH = 6;

	private boolean hasLeft()
	{
		return _text.startsWith("(");
	}

	private boolean hasRight()
	{
		return _text.endsWith(")");
	}

	protected void calculateDimensions()
	{
		applyErrorColors();
		Inline content = getChild(0);
		content.calculateDimensions();

		// Without a typed "(" the child keeps a one-pixel margin instead of the parenthesis width;
		// the right side works the same way.
		content._x = hasLeft() ? PARENTHESIS_WIDTH : 1;
		content._y = 1;
		_width = content._x + content._width + (hasRight() ? PARENTHESIS_WIDTH : 1);
		_height = content._height + 2;
		_centerLine = content._y + content._centerLine;
	}

	protected void paintSelf()
	{
		drawChild(getChild(0));
		if (hasLeft())
			_graphics.drawArc(2, 1, 8, _height - 2, 110, 140);
		if (hasRight())
			_graphics.drawArc(_width - 10, 1, 8, _height - 2, -70, 140);
	}

	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		Inline content = getChild(0);
		if (hasLeft() && getPrefixCaret(currentColumn, caretColumn, caret, 1, content))
			return true;
		if (getChildCaret(content, currentColumn, caretColumn, caret))
			return true;
		if (hasRight())
		{
			// For "(a)" starting at column 0, columns 0 and 1 are placed by the prefix and 2 by
			// the child; only column 3 reaches here and goes to the right edge. Any other column
			// moves past the ")" so the caller's count stays aligned.
			if (caretColumn == currentColumn.getValue() + 1)
				return setCaret(caret, _width - 2, 0, _height);
			currentColumn.setValue(currentColumn.getValue() + 1);
		}
		return false;
	}
}
