package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Font;

/**
 * A variable in italic; the independent variable in dark red, as in Differencial.
 */
public class Variable extends TextInline
{
	protected Font getDisplayFont()
	{
		return _font.deriveFont(Font.ITALIC);
	}

	protected void calculateDimensions()
	{
		// The colour is set before the size is calculated, because the error colours are applied
		// there.
		if (_text.equals(IndependentName))
			_color = Color.red.darker();
		super.calculateDimensions();
	}
}
