package Cyrizo.WinUI.Editor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

/**
 * A piece drawn as one line of text, such as a number or a variable.
 */
public abstract class TextInline extends MathInline
{
	protected String getDisplayText()
	{
		return _text;
	}

	protected Font getDisplayFont()
	{
		return _font;
	}

	protected void calculateDimensions()
	{
		applyErrorColors();
		Dimension size = textSize(getDisplayText(), getDisplayFont());
		// The width adds one pixel on each side of the text, which paintSelf draws at x = 1.
		_width = size.width + 2;
		_height = size.height;
		_centerLine = _height / 2;
	}

	protected void paintSelf()
	{
		drawText(getDisplayText(), getDisplayFont(), 1, _centerLine);
	}

	/**
	 * A caret inside the text is placed between its letters; when the drawn text differs from the
	 * typed one, only before or after it.
	 */
	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		// The caret's column within this piece; 0 is before the first letter and _text.length() is
		// after the last.
		int column = caretColumn - currentColumn.getValue();
		if (column >= 0 && column <= _text.length())
		{
			int x;
			if (getDisplayText().equals(_text))
				x = column == 0 ? 0 : 1 + textSize(_text.substring(0, column), getDisplayFont()).width;
			else
				x = column == 0 ? 0 : _width - 2;
			return setCaret(caret, x, 0, _height);
		}
		// A caret outside this piece moves the running column past this piece's typed letters for
		// the next piece.
		currentColumn.setValue(currentColumn.getValue() + _text.length());
		return false;
	}
}
