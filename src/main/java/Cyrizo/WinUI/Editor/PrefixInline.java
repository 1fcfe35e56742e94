/*
 * Draws a sign followed by its only operand, with both centred on a shared middle line. For the
 * caret, the column before the sign goes to the node's left edge. The columns inside or after the
 * sign go to the start of the operand, and any later column is passed on to the operand.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * A sign written before its only operand, both centred on one line.
 */
public abstract class PrefixInline extends MathInline
{
	protected abstract String getSymbol();

	protected void calculateDimensions()
	{
		applyErrorColors();
		Inline operand = getChild(0);
		operand.calculateDimensions();

		Dimension symbol = textSize(getSymbol(), _font);
		// above and below take the larger half of the sign and of the operand, so the taller one
		// sets the height and the other is centred within it.
		int above = Math.max(operand._centerLine, symbol.height / 2);
		int below = Math.max(operand._height - operand._centerLine, symbol.height - symbol.height / 2);
		operand._x = symbol.width + 1;
		operand._y = above - operand._centerLine;

		_width = operand._x + operand._width;
		_height = above + below;
		_centerLine = above;
	}

	protected void paintSelf()
	{
		drawText(getSymbol(), _font, 0, _centerLine);
		drawChild(getChild(0));
	}

	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		return getPrefixCaret(currentColumn, caretColumn, caret, _text.length(), getChild(0))
				|| getChildCaret(getChild(0), currentColumn, caretColumn, caret);
	}
}
