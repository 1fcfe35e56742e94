/*
 * Checks the plain text editor: caret moves, shift selection, typing over a selection, copy, cut
 * and paste across line breaks, and the undo and redo history, including after the caret was
 * placed directly. A TextSelection is given as two line and column pairs that may come in either
 * order, and the last check clips one to single lines.
 */
package Cyrizo.Core.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class EditorTest
{
	private static Vector<String> lines(String... lines)
	{
		return new Vector<String>(Arrays.asList(lines));
	}

	private static Editor editorWith(String text)
	{
		Editor editor = new Editor();
		editor.paste(text);
		return editor;
	}

	@Test
	public void typingBackspaceDeleteAndEnterEditTheLines()
	{
		// Trace: "abcd" loses d to backspace, Enter before c splits it into "ab" and "c", x goes
		// to the start of the new line, two lefts reach the end of "ab", and delete removes the
		// break, joining "abxc" with the caret at column 2.
		Editor editor = new Editor();
		editor.insert('a');
		editor.insert("bcd");
		editor.backspace();
		editor.moveLeft(false);
		editor.enter();
		editor.insert("x");
		editor.moveLeft(false);
		editor.moveLeft(false);
		editor.delete();

		assertEquals(lines("abxc"), editor.getLines());
		assertEquals(0, editor.getCaretLine());
		assertEquals(2, editor.getCaretColumn());
	}

	@Test
	public void caretMovesAndShiftSelects()
	{
		// Pasting leaves the caret at the end of "de", column 2, and moving up keeps column 2 on
		// "abc".
		Editor editor = editorWith("abc\nde");
		editor.moveUp(false);
		assertEquals(0, editor.getCaretLine());
		assertEquals(2, editor.getCaretColumn());

		// Shift-right takes "c" and shift-down extends the selection to column 2 of "de".
		editor.moveRight(true);
		editor.moveDown(true);
		assertEquals(lines("c", "de"), editor.getSelectedText());

		editor.moveLeft(false);
		assertNull(editor.getSelection());
		assertEquals(1, editor.getCaretLine());
		assertEquals(1, editor.getCaretColumn());
	}

	@Test
	public void mouseSelectionIsCopiedAndTypedOver()
	{
		Editor editor = editorWith("abc\ndef");
		editor.setSelection(new TextSelection(1, 2, 0, 1));
		assertEquals("bc\nde", editor.copy());

		editor.insert("X");
		assertEquals(lines("aXf"), editor.getLines());
	}

	@Test
	public void deleteRemovesASelectionThatEndsTheText()
	{
		Editor editor = editorWith("abc");
		editor.setSelection(new TextSelection(0, 1, 0, 3));
		editor.delete();

		assertEquals(lines("a"), editor.getLines());
	}

	@Test
	public void copiedLinesWithTheirBreakPasteAsLines()
	{
		Editor editor = editorWith("ab\ncd");
		// Ending the selection at column 0 of the next line copies "ab" with its break, so pasting
		// adds a whole line instead of joining text into one.
		editor.setSelection(new TextSelection(0, 0, 1, 0));
		String text = editor.copy();
		editor.setSelection(null);
		editor.paste(text);

		assertEquals(lines("ab", "ab", "cd"), editor.getLines());
	}

	@Test
	public void cutAndPasteOfTwoLinesRoundTrips()
	{
		Editor editor = editorWith("ab\ncd\nef");
		editor.setSelection(new TextSelection(0, 1, 1, 1));
		String text = editor.cut();
		assertEquals("b\nc", text);
		assertEquals(lines("ad", "ef"), editor.getLines());

		editor.paste(text);
		assertEquals(lines("ab", "cd", "ef"), editor.getLines());
	}

	@Test
	public void undoRestoresTheTextAndRedoRepeatsIt()
	{
		Editor editor = new Editor();
		editor.insert("ab");
		editor.enter();
		editor.insert("c");
		editor.backspace();
		editor.backspace();

		// Five edits were made, so five undos return to one empty line; four redos stop just after
		// the first backspace, which removed the c.
		for (int i = 0; i < 5; i++)
			editor.undo();
		assertEquals(lines(""), editor.getLines());

		for (int i = 0; i < 4; i++)
			editor.redo();
		assertEquals(lines("ab", ""), editor.getLines());
		assertEquals(1, editor.getCaretLine());
	}

	@Test
	public void undoWorksFromACaretPlacedByTheMouse()
	{
		Editor editor = new Editor();
		editor.insert("ab");
		editor.backspace();
		editor.insert("()");
		// Moving the caret to column 0 must not stop undo from removing the "()" typed at the end;
		// the next undo puts back the b that backspace removed, with the caret after it.
		editor.setCaretColumn(0);
		editor.undo();
		assertEquals(lines("a"), editor.getLines());

		editor.setCaretColumn(0);
		editor.undo();
		assertEquals(lines("ab"), editor.getLines());
		assertEquals(2, editor.getCaretColumn());
	}

	@Test
	public void undoOfEnterWorksFromACaretPlacedByTheMouse()
	{
		Editor editor = new Editor();
		editor.insert("ab");
		editor.enter();
		editor.setCaretLine(0);
		editor.setCaretColumn(1);
		editor.undo();

		assertEquals(lines("ab"), editor.getLines());
	}

	@Test
	public void undoOfACutPutsTheSelectionBack()
	{
		Editor editor = editorWith("ab\ncd");
		editor.setSelection(new TextSelection(0, 1, 1, 1));
		editor.cut();
		// Undoing a cut restores the text and also reselects what was cut.
		editor.undo();

		assertEquals(lines("ab", "cd"), editor.getLines());
		assertEquals(lines("b", "c"), editor.getSelectedText());
	}

	@Test
	public void typingAfterUndoDropsTheRedoHistory()
	{
		Editor editor = new Editor();
		editor.insert("a");
		editor.insert("b");
		editor.insert("c");
		// Two undos leave "a"; typing XYZ then drops the redo history, so one undo removes only
		// XYZ and b and c cannot come back.
		editor.undo();
		editor.undo();
		editor.insert("XYZ");
		editor.undo();

		assertEquals(lines("a"), editor.getLines());
	}

	@Test
	public void removingASelectionFromColumnZeroKeepsTheLineAbove()
	{
		Editor editor = editorWith("ab\ncd\nef");
		editor.setSelection(new TextSelection(1, 0, 1, 1));
		editor.backspace();

		assertEquals(lines("ab", "d", "ef"), editor.getLines());
	}

	@Test
	public void enterReplacesTheSelectionAndUndoPutsItBack()
	{
		Editor editor = editorWith("abcd");
		editor.setSelection(new TextSelection(0, 2, 0, 3));
		// Enter over a selection removes "c" and splits at column 2; undo restores the text and
		// the selection together.
		editor.enter();
		assertEquals(lines("ab", "d"), editor.getLines());
		assertNull(editor.getSelection());

		editor.undo();
		assertEquals(lines("abcd"), editor.getLines());
		assertEquals(lines("c"), editor.getSelectedText());
	}

	@Test
	public void selectionIsClippedPerLine()
	{
		TextSelection selection = new TextSelection(2, 1, 0, 3);
		assertNull(selection.getIntersection(3, 0, 5));

		TextSelection first = selection.getIntersection(0, 0, 5);
		assertEquals(3, first.startColumn);
		assertEquals(5, first.endColumn);

		TextSelection last = selection.getIntersection(2, 0, 5);
		assertEquals(0, last.startColumn);
		assertEquals(1, last.endColumn);

		assertNull(new TextSelection(0, 4, 0, 6).getIntersection(0, 3));
	}
}
