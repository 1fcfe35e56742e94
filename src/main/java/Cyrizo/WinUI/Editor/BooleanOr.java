package Cyrizo.WinUI.Editor;

/**
 * Logical or.
 */
public class BooleanOr extends OperatorInline
{
	protected String getSymbol()
	{
		// The typed text is drawn when the font lacks the or sign.
		return glyph("\u2228", _text);
	}
}
