package Cyrizo.WinUI.Editor;

/**
 * A fraction: the left operand above a bar, the right one below it.
 */
public class Division extends MathInline
{
	protected void calculateDimensions()
	{
		applyErrorColors();
		Inline numerator = getChild(0);
		Inline denominator = getChild(1);
		numerator.calculateDimensions();
		denominator.calculateDimensions();

		// This leaves two pixels of margin on each side, so the bar (drawn from 1 to width-2)
		// overhangs the wider operand. Widths 20 and 30 give width 34, with x 7 and 2.
		_width = Math.max(numerator._width, denominator._width) + 4;
		numerator._x = (_width - numerator._width) / 2;
		numerator._y = 0;
		// The bar lies on the centre line, two pixels below the numerator and above the denominator.
		_centerLine = numerator._height + 2;
		denominator._x = (_width - denominator._width) / 2;
		denominator._y = _centerLine + 3;
		_height = denominator._y + denominator._height;
	}

	protected void paintSelf()
	{
		drawChild(getChild(0));
		_graphics.drawLine(1, _centerLine, _width - 2, _centerLine);
		drawChild(getChild(1));
	}
}
