package Cyrizo.WinUI.Editor;

import java.awt.Dimension;

/**
 * An operator between two operands: left, sign, right, all centred on one line.
 */
public abstract class OperatorInline extends MathInline
{
	private int _symbolX;

	/**
	 * The drawn sign; by default what the user typed.
	 */
	protected String getSymbol()
	{
		return _text;
	}

	protected void calculateDimensions()
	{
		applyErrorColors();
		Inline left = getChild(0);
		Inline right = getChild(1);
		left.calculateDimensions();
		right.calculateDimensions();

		Dimension symbol = textSize(getSymbol(), _font);
		// Operands and sign share one centre line, and the taller half on each side sets the
		// height.
		int above = Math.max(Math.max(left._centerLine, right._centerLine), symbol.height / 2);
		int below = Math.max(Math.max(left._height - left._centerLine, right._height - right._centerLine),
				symbol.height - symbol.height / 2);

		left._x = 0;
		left._y = above - left._centerLine;
		// GAP pixels lie on each side of the sign. A left operand 20 wide and a sign 8 wide put
		// the sign at 22 and the right operand at 32.
		_symbolX = left._width + GAP;
		right._x = _symbolX + symbol.width + GAP;
		right._y = above - right._centerLine;

		_width = right._x + right._width;
		_height = above + below;
		_centerLine = above;
	}

	protected void paintSelf()
	{
		drawChild(getChild(0));
		drawText(getSymbol(), _font, _symbolX, _centerLine);
		drawChild(getChild(1));
	}
}
