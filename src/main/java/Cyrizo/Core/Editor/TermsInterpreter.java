package Cyrizo.Core.Editor;

import Cyrizo.Core.Model.XmlUtils;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Finds the terms of an expressions document and what each one is. Comment lines are skipped, and
 * each method gives every name once.
 */
public class TermsInterpreter
{
	/**
	 * Non-comment lines whose top node is an equality, found directly below the expression node.
	 */
	private static final String EQUALITIES = "/expressions/expression[@type!='comment']/binary_operator[@type='equality']";

	XmlUtils _xmlUtils = new XmlUtils();

	/**
	 * The x of each "$x = ...".
	 */
	public Vector<String> getDifferenciations(Document document)
	{
		return getTexts(document, EQUALITIES + "/unary_operator[@position='0' and @type='differenciation']/literal[@type='variable']");
	}

	/**
	 * The y of each "y = ..." that is not a last.
	 */
	public Vector<String> getFunctions(Document document)
	{
		Vector<String> functions = getTexts(document, EQUALITIES + "/literal[@position='0' and @type='variable']");
		// Self-referring terms count only as lasts: "n = n + 1" gives n from getLasts, not from
		// here.
		functions.removeAll(getLasts(document));
		return functions;
	}

	/**
	 * The n of each "n = ..." whose right side reads n, as in "n = n + 1": it takes its own
	 * previous value.
	 */
	public Vector<String> getLasts(Document document)
	{
		Vector<String> lasts = new Vector<String>();
		for (String function : getTexts(document, EQUALITIES + "/literal[@position='0' and @type='variable']"))
		{
			// Looks only at the right side, position 1, of this term's own equalities.
			Node read = _xmlUtils.getNode(document, EQUALITIES + "[literal[@position='0' and @text='" + function + "']]"
					+ "/*[@position='1']/descendant-or-self::literal[@type='variable' and @text='" + function + "']");
			if (read != null)
				lasts.add(function);
		}
		return lasts;
	}

	/**
	 * Every other variable: parameters, initialised terms and the independent.
	 */
	public Vector<String> getVariables(Document document)
	{
		// For "$x = v t" and "v = 2" this finds x, v and t; taking out x and v leaves t.
		Vector<String> variables = getTexts(document, "/expressions/expression[@type!='comment']//literal[@type='variable']");
		variables.removeAll(getDifferenciations(document));
		// Every left side is taken out, lasts included, so no defined term is left in the result.
		variables.removeAll(getTexts(document, EQUALITIES + "/literal[@position='0' and @type='variable']"));
		return variables;
	}

	private Vector<String> getTexts(Document document, String xpath)
	{
		Vector<String> texts = new Vector<String>();
		NodeList nodes = _xmlUtils.getNodes(document, xpath);
		for (int i = 0; i < nodes.getLength(); i++)
		{
			String text = _xmlUtils.getAttribute(nodes.item(i), "text");
			// Keeps document order, and only the first of each name.
			if (!texts.contains(text))
				texts.add(text);
		}
		return texts;
	}
}
