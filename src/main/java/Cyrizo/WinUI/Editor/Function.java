package Cyrizo.WinUI.Editor;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * A function: its name, then its argument (usually in parentheses).
 */
public class Function extends MathInline
{
	private int _nameX;

	/**
	 * Width of an icon drawn before the name; none by default.
	 */
	protected int getIconWidth()
	{
		return 0;
	}

	protected void paintIcon(int size)
	{
	}

	protected void calculateDimensions()
	{
		applyErrorColors();
		Inline argument = getChild(0);
		argument.calculateDimensions();

		Dimension name = textSize(_text, _font);
		// Name and argument share one centre line, and the taller half on each side sets the
		// height.
		int above = Math.max(argument._centerLine, name.height / 2);
		int below = Math.max(argument._height - argument._centerLine, name.height - name.height / 2);
		_nameX = getIconWidth();
		// One pixel separates the name from the argument.
		argument._x = _nameX + name.width + 1;
		argument._y = above - argument._centerLine;

		_width = argument._x + argument._width;
		_height = above + below;
		_centerLine = above;
	}

	protected void paintSelf()
	{
		// The icon is drawn two pixels narrower than its reserved width, leaving a gap before the
		// name.
		paintIcon(getIconWidth() - 2);
		drawText(_text, _font, _nameX, _centerLine);
		drawChild(getChild(0));
	}

	/**
	 * A caret inside the name is placed between its letters.
	 */
	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		int column = caretColumn - currentColumn.getValue();
		if (column >= 0 && column < _text.length())
			return setCaret(caret, column == 0 ? 0 : _nameX + textSize(_text.substring(0, column), _font).width, 0, _height);
		// Columns past the name continue into the argument.
		return getSymbolCaret(currentColumn, caretColumn, caret, _text.length(), getChild(0))
				|| getChildCaret(getChild(0), currentColumn, caretColumn, caret);
	}
}
