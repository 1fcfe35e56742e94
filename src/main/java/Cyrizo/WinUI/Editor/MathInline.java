package Cyrizo.WinUI.Editor;

import Cyrizo.Core.Editor.Interpreter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;

/**
 * Base of the drawn formula pieces: measures and draws text, places the caret and shows the nodes
 * the interpreter marked with an error.
 */
public abstract class MathInline extends Inline
{
	protected static final int GAP = 2;
	private static final float MINIMUM_FONT_SIZE = 7f;

	public MathInline()
	{
		super();
		_errorForegroundColor = Color.red.darker();
		_errorBackgroundColor = new Color(255, 215, 215);
	}

	/**
	 * Called at the start of calculateDimensions, before paint creates the bitmap, so an error
	 * node is drawn in the error colours.
	 */
	protected void applyErrorColors()
	{
		// This only sets colours; a node without an error keeps those it already has.
		if (Interpreter.HasError(_node))
		{
			_color = _errorForegroundColor;
			_backgroundColor = _errorBackgroundColor;
		}
	}

	protected Dimension textSize(String text, Font font)
	{
		FontMetrics metrics = _graphics.getFontMetrics(font);
		// The height is ascent plus descent, leading excluded, so stacked pieces sit close
		// together.
		return new Dimension(metrics.stringWidth(text), metrics.getAscent() + metrics.getDescent());
	}

	/**
	 * Draws text at x with its middle on centerY.
	 */
	protected void drawText(String text, Font font, int x, int centerY)
	{
		FontMetrics metrics = _graphics.getFontMetrics(font);
		_graphics.setFont(font);
		// The baseline is the centre, minus half the text height, plus the ascent. For example,
		// ascent 12, descent 4 and centre 10 give baseline 14.
		_graphics.drawString(text, x, centerY - (metrics.getAscent() + metrics.getDescent()) / 2 + metrics.getAscent());
		// This restores the node's own font after drawing in another one.
		_graphics.setFont(_font);
	}

	/**
	 * The mathematical sign when the font has it, otherwise what the user typed.
	 */
	protected String glyph(String symbol, String typed)
	{
		// canDisplayUpTo returns -1 only when every character can be drawn.
		return _font.canDisplayUpTo(symbol) == -1 ? symbol : typed;
	}

	protected void drawChild(Inline child)
	{
		// The child's already painted bitmap is copied at the child's offset within this node.
		_graphics.drawImage(child._bitmap, child._x, child._y, null);
	}

	/**
	 * Gives an index or exponent, with all it holds, a smaller font than this node's.
	 */
	protected void setSmallerFont(Inline inline)
	{
		// The font is three points smaller but never below 7, so 12 points gives 9 and 8 points
		// gives 7.
		setFont(inline, _font.deriveFont(Math.max(MINIMUM_FONT_SIZE, _font.getSize2D() - 3)));
	}

	private static void setFont(Inline inline, Font font)
	{
		// The whole subtree gets the font. A nested index or exponent then shrinks again from this
		// size when its own layout runs.
		inline._font = font;
		for (Inline child : inline._inlines)
			setFont(child, font);
	}

	protected boolean setCaret(Ref<Rectangle> caret, int x, int y, int height)
	{
		// The caret is two pixels wide. This always returns true, so callers can return its result
		// directly.
		caret.setValue(new Rectangle(x, y, 2, height));
		return true;
	}

	/**
	 * For a node written between its two children (a+b, a/b, a^b, a!b): the left child, this node's
	 * own text, then the right child. The pieces laid out otherwise override it.
	 */
	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		return getInfixCaret(currentColumn, caretColumn, caret);
	}

	protected boolean getInfixCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		// The order follows the typed order, so currentColumn advances through each piece in turn.
		return getChildCaret(getChild(0), currentColumn, caretColumn, caret)
				|| getSymbolCaret(currentColumn, caretColumn, caret, _text.length(), getChild(1))
				|| getChildCaret(getChild(1), currentColumn, caretColumn, caret);
	}

	/**
	 * Asks a child for the caret and moves its answer into this node's coordinates.
	 */
	protected boolean getChildCaret(Inline child, Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
	{
		if (!child.getCaret(currentColumn, caretColumn, caret))
			return false;
		// A child answers in its own coordinates; translating at each level yields line
		// coordinates at the root.
		caret.getValue().translate(child._x, child._y);
		return true;
	}

	/**
	 * For this node's own text written before the next child: the column before it puts the caret
	 * at the node's left edge, the columns inside or after it at the start of the next child.
	 */
	protected boolean getPrefixCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret, int length, Inline next)
	{
		int column = caretColumn - currentColumn.getValue();
		// Column 0 is before the sign, at this node's left edge.
		if (column == 0)
			return setCaret(caret, 0, 0, _height);
		return getSymbolCaret(currentColumn, caretColumn, caret, length, next);
	}

	/**
	 * For this node's own text written between two children: the columns inside or after it put
	 * the caret at the start of the next child.
	 */
	protected boolean getSymbolCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret, int length, Inline next)
	{
		int column = caretColumn - currentColumn.getValue();
		// Columns 1 to length are inside or just after the sign.
		if (column > 0 && column <= length)
			return setCaret(caret, next._x, next._y, next._height);
		// If the caret is not here, the sign's columns are counted. For example, a count of 3 with
		// length 2 becomes 5 for the next child.
		currentColumn.setValue(currentColumn.getValue() + length);
		return false;
	}
}
