package Cyrizo.WinUI.Editor;

/**
 * Product, drawn with a middle dot; a product written with a space stays a space.
 */
public class Times extends OperatorInline
{
	protected String getSymbol()
	{
		// Only "*" becomes the middle dot; a space or any other text is drawn as typed.
		return _text.equals("*") ? glyph("\u00b7", _text) : _text;
	}
}
