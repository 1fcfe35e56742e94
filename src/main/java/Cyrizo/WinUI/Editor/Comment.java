package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Font;

/**
 * A comment line, drawn as typed in a comment colour; its parsed children are not drawn.
 */
public class Comment extends TextInline
{
	public Comment()
	{
		super();
		_color = new Color(0, 128, 0);
	}

	protected Font getDisplayFont()
	{
		// The font is derived from the current one, so size and family are kept and only the style
		// changes.
		return _font.deriveFont(Font.ITALIC);
	}
}
