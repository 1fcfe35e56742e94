package Cyrizo.WinUI.Editor;

/**
 * The constant pi, drawn as the Greek letter.
 */
public class Pi extends TextInline
{
	protected String getDisplayText()
	{
		// The typed text is drawn when the font lacks pi.
		return glyph("\u03c0", _text);
	}
}
