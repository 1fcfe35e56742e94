package Cyrizo.WinUI.Editor;

/**
 * Negation of its operand.
 */
public class UnaryMinus extends PrefixInline
{
	protected String getSymbol()
	{
		// Drawn as the Unicode minus sign, with the typed text passed alongside.
		return glyph("\u2212", _text);
	}
}
