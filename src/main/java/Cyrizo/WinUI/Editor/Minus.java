package Cyrizo.WinUI.Editor;

/**
 * Subtraction, drawn with the minus sign.
 */
public class Minus extends OperatorInline
{
	protected String getSymbol()
	{
		// Only a lone "-" becomes the minus sign; any other typed text is drawn as it is.
		return _text.equals("-") ? glyph("\u2212", _text) : _text;
	}
}
