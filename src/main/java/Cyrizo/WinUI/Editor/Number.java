package Cyrizo.WinUI.Editor;

/**
 * A number; an empty one (a missing operand) is drawn as a small box.
 */
public class Number extends TextInline
{
	protected void calculateDimensions()
	{
		super.calculateDimensions();
		if (_text.length() == 0)
			_width = 8;
	}

	protected void paintSelf()
	{
		if (_text.length() == 0)
			_graphics.drawRect(1, _centerLine - 4, 5, 8);
		else
			super.paintSelf();
	}
}
