package Cyrizo.WinUI.Editor;

import java.awt.Rectangle;

/**
 * A power: the right operand as a smaller, raised exponent of the left one.
 */
public class Exponent extends MathInline
{
	protected void calculateDimensions()
	{
		applyErrorColors();
		Inline base = getChild(0);
		Inline exponent = getChild(1);
		setSmallerFont(exponent);
		base.calculateDimensions();
		exponent.calculateDimensions();

		// The exponent's bottom sits at the middle of the base.
		int raise = base._height / 2;
		base._x = 0;
		base._y = Math.max(0, exponent._height - raise);
		exponent._x = base._width;
		exponent._y = base._y + raise - exponent._height;

		_width = exponent._x + exponent._width;
		_height = Math.max(base._y + base._height, exponent._y + exponent._height);
		_centerLine = base._y + base._centerLine;
	}

	protected void paintSelf()
	{
		drawChild(getChild(0));
		drawChild(getChild(1));
	}

	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		return getChildCaret(getChild(0), currentColumn, caretColumn, caret)
				|| getSymbolCaret(currentColumn, caretColumn, caret, _text.length(), getChild(1))
				|| getChildCaret(getChild(1), currentColumn, caretColumn, caret);
	}
}
