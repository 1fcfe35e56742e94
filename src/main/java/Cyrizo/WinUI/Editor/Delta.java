package Cyrizo.WinUI.Editor;

/**
 * The change of its operand since the previous step, drawn with the Greek delta.
 */
public class Delta extends PrefixInline
{
	protected String getSymbol()
	{
		// The typed text is drawn when the font lacks the delta.
		return glyph("\u0394", _text);
	}
}
