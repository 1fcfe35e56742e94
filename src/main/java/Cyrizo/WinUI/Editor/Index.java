package Cyrizo.WinUI.Editor;

/**
 * The value of the left operand at the right one (x!0), drawn as a subscript.
 */
public class Index extends MathInline
{
	protected void calculateDimensions()
	{
		applyErrorColors();
		Inline term = getChild(0);
		Inline index = getChild(1);
		setSmallerFont(index);
		term.calculateDimensions();
		index.calculateDimensions();

		// The index's top sits at the middle of the term.
		term._x = 0;
		term._y = 0;
		index._x = term._width;
		// A term 20 high puts the index's top at 10, and the whole keeps the term's centre line.
		index._y = term._height / 2;

		_width = index._x + index._width;
		_height = Math.max(term._height, index._y + index._height);
		_centerLine = term._centerLine;
	}

	protected void paintSelf()
	{
		drawChild(getChild(0));
		drawChild(getChild(1));
	}
}
