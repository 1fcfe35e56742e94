/*
 * Carries text typed into the MathEditor all the way into a played model, and checks that the
 * editor keeps one expression document per line, leaves blank lines out of its XML, and keeps
 * those documents in step through deletion and undo.
 */
package Cyrizo.Core.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Model.Model;
import Cyrizo.Core.Model.Engine.ICalculationEngine;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MathEditorTest
{
	/**
	 * Sends one character at a time, as keys arrive, rather than pasting the whole text.
	 */
	private static void type(MathEditor editor, String text)
	{
		for (char c : text.toCharArray())
			editor.insert(c);
	}

	@Test
	public void typedModelIsInterpretedAndPlayedAlongTheExponential()
	{
		MathEditor editor = new MathEditor();
		type(editor, "$x = -x");
		editor.enter();
		type(editor, "x!0 = 1");

		Interpreter interpreter = new Interpreter();
		Document source = editor.getXml();
		assertTrue(interpreter.validate(source));

		Model model = new Model("Model");
		model.getModelDefinition().setDefinition(interpreter.convertToModelDefinition(source));
		IController controller = model.getController();
		ICalculationEngine engine = model.getCalculationEngine();
		controller.setMaxIndependentValue(1);
		controller.reset();
		// The start condition x!0 = 1 sets x at reset, before any step.
		assertEquals(1, engine.get(0, "x"), 1e-9);

		controller.play();
		for (int i = 0; i < 10; i++)
			controller.doOneOperation();
		assertEquals(Math.exp(-1), engine.get(0, "x"), 1e-6);

		// Stepping back one iteration shows the stored value at t = 0.9, e^-0.9.
		controller.stepBack();
		assertEquals(Math.exp(-0.9), engine.get(0, "x"), 1e-6);
	}

	@Test
	public void eachLineKeepsItsOwnExpressionAndBlankLinesAreLeftOut()
	{
		MathEditor editor = new MathEditor();
		editor.paste("; note\n\ny = 2");
		// Three lines give three expressions, though getXml leaves the blank one out.
		assertEquals(3, editor._expressions.size());

		NodeList expressions = editor.getXml().getDocumentElement().getChildNodes();
		assertEquals(2, expressions.getLength());
		assertEquals("comment", ((Element) expressions.item(0)).getAttribute("type"));
		assertEquals("y = 2", ((Element) expressions.item(1)).getAttribute("text"));

		editor.setSelection(new TextSelection(0, 0, 2, 0));
		editor.backspace();
		assertEquals(1, editor._expressions.size());
		assertEquals("y = 2", editor._expressions.get(0).getDocumentElement().getAttribute("text"));
	}

	@Test
	public void undoAfterTypingRestoresTheText()
	{
		MathEditor editor = new MathEditor();
		editor.paste("a = 1");
		type(editor, "0");
		editor.enter();
		type(editor, "b");

		// The three undos take back b, the Enter and the 0, and the remaining line's expression
		// returns to "a = 1".
		editor.undo();
		editor.undo();
		editor.undo();
		assertEquals("a = 1", editor.getLineText(0));
		assertEquals(1, editor.getLineCount());
		assertEquals(1, editor._expressions.size());
		assertEquals("a = 1", editor._expressions.get(0).getDocumentElement().getAttribute("text"));
	}
}
