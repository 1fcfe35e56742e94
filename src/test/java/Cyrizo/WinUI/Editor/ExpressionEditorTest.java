/*
 * Builds single lines in an ExpressionEditor, lays them out with paint, and inspects the resulting
 * tree of Inline nodes: their classes, relative positions and caret rectangles. The last test
 * validates the editor's XML with the Interpreter, marks the errors back onto the line, and
 * searches the tree for a node flagged as an error.
 */
package Cyrizo.WinUI.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import org.junit.Test;
import org.w3c.dom.Document;

import Cyrizo.Core.Editor.Interpreter;

/**
 * The drawing of each line: its pieces, their layout, the caret and the error marks.
 */
public class ExpressionEditorTest
{
	private static Inline line(String text)
	{
		ExpressionEditor editor = new ExpressionEditor();
		editor.clear();
		editor.insert(text);
		// Each call uses a fresh cleared editor with one inserted line. paint is called before the
		// caller reads positions, heights or carets.
		Inline line = editor.getComponent(0);
		line.paint();
		return line;
	}

	private static Inline findError(Inline inline)
	{
		// Depth-first, returning the first node whose XML node the Interpreter flags, or null when
		// there is none.
		if (Interpreter.HasError(inline._node))
			return inline;
		for (Inline child : inline.getInlines())
		{
			Inline found = findError(child);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void eachLineIsDrawnAsItsFormula()
	{
		// The line's Equal node has a Differencial on the left and a Times on the right, and the
		// first factor of the Times is a UnaryMinus.
		Inline differential = line("$x=-k*x");
		Inline equal = differential.getChild(0);
		assertTrue(differential instanceof Expression);
		assertTrue(equal instanceof Equal);
		assertTrue(equal.getChild(0) instanceof Differencial);
		assertTrue(equal.getChild(1) instanceof Times);
		assertTrue(equal.getChild(1).getChild(0) instanceof UnaryMinus);

		Inline plain = line("y=x");
		// d/dt is a fraction, two rows high.
		assertTrue(differential.getHeight() > plain.getHeight() + 10);

		Inline power = line("y=x^2").getChild(0).getChild(1);
		assertTrue(power instanceof Exponent);
		// A smaller _y is higher on screen, so the exponent sits above its base.
		assertTrue(power.getChild(1)._y < power.getChild(0)._y);

		Inline index = line("x!0=1").getChild(0).getChild(0);
		assertTrue(index instanceof Index);
		// The index sits below its base.
		assertTrue(index.getChild(1)._y > index.getChild(0)._y);

		Inline cases = line("s=\\1,x<0:2").getChild(0).getChild(1);
		assertTrue(cases instanceof Equations);
		// The Equations node holds two entries, and the first is an If.
		assertEquals(2, cases.getInlines().size());
		assertTrue(cases.getChild(0) instanceof If);

		assertTrue(line("; note") instanceof Comment);
		assertTrue(line("y=#x+3\"x").getChild(0).getChild(1).getChild(1) instanceof Root);
	}

	@Test
	public void caretFollowsTheTypedColumns()
	{
		String text = "y=ab+c";
		Inline line = line(text);
		int previousX = -1;
		for (int column = 0; column <= text.length(); column++)
		{
			// For every column from 0 to 6, the caret x must strictly increase.
			Rectangle caret = line.getCaret(column);
			assertTrue("column " + column, caret.x > previousX);
			previousX = caret.x;
		}
		// The last caret lies within 3 pixels of the line's right edge.
		assertTrue(previousX >= line.getWidth() - 3);

		// The ":" between cases is not drawn, yet the column after it is in the second case.
		Inline cases = line("s=\\1,x<0:2");
		// Column 4 is just after the 1 in the first case, and column 10 is the end of the line in
		// the second case, which is drawn lower.
		assertTrue(cases.getCaret(10).y > cases.getCaret(4).y);
	}

	@Test
	public void interpretedErrorsAreMarkedOnTheirLinesAndClearedLater()
	{
		ExpressionEditor editor = new ExpressionEditor();
		editor.clear();
		editor.insert("y=");
		Document document = editor.getXml();
		assertFalse(new Interpreter().validate(document));

		editor.markErrors(document);
		Inline error = findError(editor.getComponent(0));
		// The empty right-hand side of "y=" is held by an empty Number node, and the error mark
		// lands on it.
		assertTrue(error instanceof Number);
		assertEquals("", error.getText());

		// Inserting 2 fills that number. After marking again, no node is flagged, so the earlier
		// mark is cleared.
		editor.insert("2");
		document = editor.getXml();
		assertTrue(new Interpreter().validate(document));
		editor.markErrors(document);
		assertEquals(null, findError(editor.getComponent(0)));
	}
}
