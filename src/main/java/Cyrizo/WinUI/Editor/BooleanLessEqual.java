package Cyrizo.WinUI.Editor;

/**
 * Comparison: less than or equal.
 */
public class BooleanLessEqual extends OperatorInline
{
	protected String getSymbol()
	{
		// The typed text is drawn when the font lacks the less-or-equal sign.
		return glyph("\u2264", _text);
	}
}
