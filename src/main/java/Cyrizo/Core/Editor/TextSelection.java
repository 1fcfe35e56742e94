package Cyrizo.Core.Editor;

/**
 * A text range from the anchor (startLine, startColumn) to the caret end (endLine, endColumn). The
 * end may lie before the start; the end column is exclusive.
 */
public class TextSelection
{
	public int startLine;
	public int startColumn;
	public int endLine;
	public int endColumn;

	public TextSelection()
	{
	}

	public TextSelection(int startLine, int startColumn, int endLine, int endColumn)
	{
		this.startLine = startLine;
		this.startColumn = startColumn;
		this.endLine = endLine;
		this.endColumn = endColumn;
	}

	public TextSelection(TextSelection selection)
	{
		this(selection.startLine, selection.startColumn, selection.endLine, selection.endColumn);
	}

	/**
	 * Same anchor, new end.
	 */
	public TextSelection expandTo(int line, int column)
	{
		// The anchor stays, and the new end may lie before it until normalized.
		return new TextSelection(startLine, startColumn, line, column);
	}

	/**
	 * A new selection with the start before the end.
	 */
	public TextSelection getNormalized()
	{
		// An equal start and end count as ordered, which gives an empty copy.
		if (startLine < endLine || (startLine == endLine && startColumn <= endColumn))
			return new TextSelection(this);
		return new TextSelection(endLine, endColumn, startLine, startColumn);
	}

	/**
	 * The part of this selection on the given line, clipped to [fromColumn, toColumn], or null
	 * when the line is outside it.
	 */
	public TextSelection getIntersection(int line, int fromColumn, int toColumn)
	{
		TextSelection selection = getNormalized();
		if (line < selection.startLine || line > selection.endLine)
			return null;

		// A middle line of a multi-line selection takes the whole column range.
		int start = (line == selection.startLine) ? Math.max(selection.startColumn, fromColumn) : fromColumn;
		int end = (line == selection.endLine) ? Math.min(selection.endColumn, toColumn) : toColumn;
		return new TextSelection(line, start, line, end);
	}

	/**
	 * The overlap of this one-line selection with the columns [start, end], both inclusive, or
	 * null when they do not overlap.
	 */
	public TextSelection getIntersection(int start, int end)
	{
		// Uses the fields as they stand, so the selection must already be normalized and on one
		// line.
		int from = Math.max(startColumn, start);
		int to = Math.min(endColumn, end);
		// Columns 2..6 against 4..9 give 4..6; against 7..9 they give null.
		if (from > to)
			return null;
		return new TextSelection(startLine, from, endLine, to);
	}
}
