/*
 * Checks the Interpreter on editor XML: a missing operand fails conversion and is marked in place,
 * misused symbols fail validation, and each term is given a type from how it is defined.
 */
package Cyrizo.Core.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Model.Model;
import Cyrizo.Core.Model.TermTypes;
import Cyrizo.Core.Model.XmlUtils;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InterpreterTest
{
	private static Document source(String text)
	{
		MathEditor editor = new MathEditor();
		editor.paste(text);
		return editor.getXml();
	}

	@Test
	public void emptyOperandIsMarkedAsError()
	{
		Interpreter interpreter = new Interpreter();
		// Nothing follows the equals sign of "x = ", so conversion returns null and the empty
		// placeholder carries the error attribute, with type number and empty text; clearErrors
		// removes the mark.
		Document source = source("y = 1\nx = ");

		assertNull(interpreter.convertToModelDefinition(source));
		assertTrue(interpreter.hasErrors(source));
		Element placeholder = (Element) new XmlUtils().getNode(source, ".//*[@error]");
		assertEquals("number", placeholder.getAttribute("type"));
		assertEquals("", placeholder.getAttribute("text"));

		interpreter.clearErrors(source);
		assertFalse(interpreter.hasErrors(source));
	}

	@Test
	public void misusedSymbolsAreRejected()
	{
		Interpreter interpreter = new Interpreter();

		// Rejected: a digit glued to a name, an unclosed bracket, $ on the right-hand side and a
		// bare number; a line starting with ; is a comment and is accepted.
		assertFalse(interpreter.validate(source("y = 2x")));
		assertFalse(interpreter.validate(source("y = (a")));
		assertFalse(interpreter.validate(source("y = $x")));
		assertFalse(interpreter.validate(source("2")));
		assertTrue(interpreter.validate(source("; a note\ny = a")));
	}

	@Test
	public void termsAreTaggedByHowTheyAreDefined()
	{
		// $ marks a derivative, so x and v are Differenciation; a is Function; k appears only on
		// the right and is Variable; n defined from itself is Last; t is Independent; m sits in a
		// comment and has no type.
		Document definition = new Interpreter().convertToModelDefinition(source("$x = v\n$v = a\na = -k x\nn = n + 1\n; m = 2"));
		Model model = new Model("Model");
		model.getModelDefinition().setDefinition(definition);

		assertEquals(TermTypes.Differenciation, model.getModelDefinition().getTermType("x"));
		assertEquals(TermTypes.Differenciation, model.getModelDefinition().getTermType("v"));
		assertEquals(TermTypes.Function, model.getModelDefinition().getTermType("a"));
		assertEquals(TermTypes.Variable, model.getModelDefinition().getTermType("k"));
		assertEquals(TermTypes.Last, model.getModelDefinition().getTermType("n"));
		assertEquals(TermTypes.Independent, model.getModelDefinition().getTermType("t"));
		assertNull(model.getModelDefinition().getTermType("m"));
	}
}
