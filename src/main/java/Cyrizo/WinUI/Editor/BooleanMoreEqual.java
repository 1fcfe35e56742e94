package Cyrizo.WinUI.Editor;

/**
 * Comparison: more than or equal.
 */
public class BooleanMoreEqual extends OperatorInline
{
	protected String getSymbol()
	{
		// The typed text is drawn when the font lacks the more-or-equal sign.
		return glyph("\u2265", _text);
	}
}
