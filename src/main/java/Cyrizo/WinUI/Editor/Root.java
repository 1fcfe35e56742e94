package Cyrizo.WinUI.Editor;

import java.awt.Rectangle;

/**
 * The n-th root: the left operand is the small index over the sign, the right one the radicand.
 */
public class Root extends SquareRoot
{
	protected void calculateDimensions()
	{
		applyErrorColors();
		Inline index = getChild(0);
		Inline radicand = getChild(1);
		setSmallerFont(index);
		index.calculateDimensions();
		radicand.calculateDimensions();

		// The index's bottom sits at the middle of the sign.
		int signTop = Math.max(0, index._height - (radicand._height + 4) / 2);
		index._x = 0;
		index._y = signTop + (radicand._height + 4) / 2 - index._height;
		// The sign starts three pixels before the index's right edge, so the index overlaps the
		// tick.
		placeRadicand(radicand, Math.max(0, index._width - 3), signTop);
	}

	protected void paintSelf()
	{
		drawChild(getChild(0));
		super.paintSelf();
	}

	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		// This is written between index and radicand, unlike the prefix square root.
		return getInfixCaret(currentColumn, caretColumn, caret);
	}
}
