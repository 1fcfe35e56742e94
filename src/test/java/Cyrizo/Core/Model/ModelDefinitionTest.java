/*
 * Builds models from pasted editor text and checks what their definition derives from it: the term
 * types, the order functions are computed in, the parameters and initial conditions, and the
 * renaming of the independent term. It also saves a model's settings and starting values under an
 * XML root, then loads them into a fresh model built from the same text. Last, it checks XmlUtils
 * writing a file and reading it back.
 */
package Cyrizo.Core.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Editor.Interpreter;
import Cyrizo.Core.Editor.MathEditor;
import Cyrizo.Core.Model.Engine.ICalculationEngine;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ModelDefinitionTest
{
	/**
	 * Runs the text through MathEditor's XML and then the Interpreter, so each line of the string
	 * is one equation of the model.
	 */
	private static Model model(String text)
	{
		MathEditor editor = new MathEditor();
		editor.paste(text);
		Model model = new Model("Model");
		model.getModelDefinition().setDefinition(new Interpreter().convertToModelDefinition(editor.getXml()));
		return model;
	}

	/**
	 * Joins the terms of the functions with spaces and marks index functions with "!", so x!0 = b
	 * reads as "x!".
	 */
	private static String texts(Vector<Node> functions)
	{
		String texts = "";
		ModelDefinitionHelper helper = new ModelDefinitionHelper();
		for (Node function : functions)
			texts += helper.getFunctionTerm(function) + (helper.isIndex(function) ? "!" : "") + " ";
		return texts.trim();
	}

	@Test
	public void newModelHoldsTheIndependentOnly()
	{
		Model model = new Model("Model");

		assertEquals(Arrays.asList("t"), model.getModelDefinition().getTerms());
		assertEquals(TermTypes.Independent, model.getModelDefinition().getTermType("t"));
		assertFalse(model.getModelDefinition().hasParameters());
		// The engine reaches the model's own controller, the very same object.
		assertSame(model.getController(), model.getCalculationEngine().getController());
	}

	@Test
	public void functionsComeAfterTheTermsTheyRead()
	{
		// Six lines give six ordered expressions. $x is the one differentiation and stays out of
		// the function order.
		IModelDefinition definition = model("c = b + 1\n$x = -a\nb = a*2 + c!0\nx!0 = b\na = 1\nb!1 = 0").getModelDefinition();

		// a reads nothing, so it comes first. b reads a, and its c!0 does not make it wait for c.
		// c and x!0 both read b, so they follow it.
		assertEquals("a b b! c x!", texts(definition.getFunctionsDependencyOrder()));
		assertEquals(1, definition.getDifferenciationsExpressions().size());
		assertEquals(6, definition.getOrderedExpressions().size());
	}

	@Test
	public void parametersAndInitialConditionsFollowTheTermTypes()
	{
		IModelDefinition definition = model("$x = -k x\nn = n + 1\nm!0 = 2\nm = m + 1").getModelDefinition();

		assertEquals(Arrays.asList("k"), definition.getParameterTerms());
		// k is only read, so it is a parameter. x is differentiated and n reads itself, so both
		// need starting values, while m has one from m!0 = 2.
		assertEquals(Arrays.asList("x", "n"), definition.getInitialConditionTerms());
		assertTrue(definition.isTermInitialized("m"));
		assertFalse(definition.isTermInitialized("n"));
		assertTrue(definition.hasParameters() && definition.hasInitialConditions());
	}

	@Test
	public void renamedIndependentReplacesTheUnusedOne()
	{
		IModelDefinition definition = model("y = 2 s").getModelDefinition();
		// s is read but never defined; naming it the independent takes the place of t, which
		// nothing reads.
		definition.setIndependentName("s");

		assertEquals(TermTypes.Independent, definition.getTermType("s"));
		assertNull(definition.getTermType("t"));
	}

	@Test
	public void modelSettingsAndStartingValuesAreSavedAndLoaded()
	{
		String text = "$x = -k x";
		Model model = model(text);
		model.setExponentialThreshold(5);
		model.getModelDefinition().setTermSituationFree("k", true);
		// k is set at index 0 only and x at index 4 only, so the loaded engine shows which
		// starting values came through.
		model.getCalculationEngine().set(0, "k", 3);
		model.getCalculationEngine().set(4, "x", 2);
		XmlUtils xmlUtils = new XmlUtils();
		Document document = xmlUtils.getEmptyDocument();
		xmlUtils.createRootNode(document, "Cyrizo");
		model.getPersister().save(document.getFirstChild());

		// A fresh model from the same text receives the saved data, so nothing carries over except
		// through the document.
		Model loaded = model(text);
		loaded.getPersister().load(document.getFirstChild());

		ICalculationEngine engine = loaded.getCalculationEngine();
		assertEquals(5, loaded.getExponentialThreshold());
		assertTrue(loaded.getModelDefinition().isSituationFree("k"));
		// Being situation-free, k reads 3 at index 9 as well, while x keeps 2 only at index 4 and
		// reads 0 at index 3.
		assertEquals(3, engine.get(9, "k"), 0);
		assertEquals(2, engine.get(4, "x"), 0);
		assertEquals(0, engine.get(3, "x"), 0);
	}

	@Test
	public void documentIsSavedWithoutDoctypeAndMissingFileLoadsAsNull() throws Exception
	{
		XmlUtils xmlUtils = new XmlUtils();
		File file = File.createTempFile("model", ".cyrizo");
		file.deleteOnExit();
		Document document = xmlUtils.getEmptyDocument();
		xmlUtils.createRootNode(document, "Cyrizo");
		// A null attribute value is written and read back as an empty string, as is an attribute
		// that was never written.
		xmlUtils.addAttribute(xmlUtils.addNode(document.getFirstChild(), "Main"), "Step", null);
		xmlUtils.saveDocument(document, file);

		assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("DOCTYPE"));
		Node main = xmlUtils.getChildNode(xmlUtils.loadDocument(file.getPath()).getFirstChild(), "Main");
		assertEquals("", xmlUtils.getAttribute(main, "Step"));
		assertEquals("", xmlUtils.getAttribute(main, "Missing"));
		// A missing file loads as null rather than throwing.
		assertNull(xmlUtils.loadDocument(file.getPath() + ".missing"));
	}
}
