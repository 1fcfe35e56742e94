package Cyrizo.WinUI.Editor;

/**
 * The pause function, drawn with a pause icon before its name.
 */
public class Pause extends Function
{
	protected int getIconWidth()
	{
		return 10;
	}

	protected void paintIcon(int size)
	{
		// Two bars of the given height are centred on the name's centre line.
		int top = _centerLine - size / 2;
		_graphics.fillRect(1, top, 2, size);
		_graphics.fillRect(5, top, 2, size);
	}
}
