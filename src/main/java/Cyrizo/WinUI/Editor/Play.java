package Cyrizo.WinUI.Editor;

/**
 * The play function, drawn with a play icon before its name.
 */
public class Play extends Function
{
	protected int getIconWidth()
	{
		return 10;
	}

	protected void paintIcon(int size)
	{
		int top = _centerLine - size / 2;
		// The triangle points right, is three quarters as wide as it is tall, and is centred on
		// the centre line.
		_graphics.fillPolygon(new int[] { 1, 1, 1 + size * 3 / 4 }, new int[] { top, top + size, top + size / 2 }, 3);
	}
}
