package Cyrizo.WinUI.Editor;

/**
 * Logical and.
 */
public class BooleanAnd extends OperatorInline
{
	protected String getSymbol()
	{
		// The typed text is drawn when the font lacks the and sign.
		return glyph("\u2227", _text);
	}
}
