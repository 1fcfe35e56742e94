package Cyrizo.WinUI.Editor;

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
		// The base is lowered only when the exponent is taller than half of it, so the exponent's
		// top stays at 0. A base of 20 and an exponent of 14 give raise 10, base y 4 and exponent
		// y 0.
		base._y = Math.max(0, exponent._height - raise);
		exponent._x = base._width;
		exponent._y = base._y + raise - exponent._height;

		_width = exponent._x + exponent._width;
		_height = Math.max(base._y + base._height, exponent._y + exponent._height);
		// The whole sits on the base's centre line, not the exponent's.
		_centerLine = base._y + base._centerLine;
	}

	protected void paintSelf()
	{
		drawChild(getChild(0));
		drawChild(getChild(1));
	}
}
