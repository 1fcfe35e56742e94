package Cyrizo.Core.Model;

import Cyrizo.Core.Model.Engine.ExpressionHelper;

import java.util.Dictionary;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads and edits a model definition document: cyrizo/model/expressions holds one expression per
 * line and cyrizo/model/terms one term (name, type) per term.
 */
public class ModelDefinitionHelper
{
	/**
	 * The equality is the root of a line. Its position 0 child is the left side.
	 */
	private static final String EQUALITIES = "/cyrizo/model/expressions/expression/binary_operator[@type='equality']";
	private static final String TERMS = "/cyrizo/model/terms";

	XmlUtils _xmlUtils = new XmlUtils();

	/**
	 * The root of each line's tree.
	 */
	public Vector<Node> getExpressions(Document definition)
	{
		return getNodes(definition, "/cyrizo/model/expressions/expression/*");
	}

	/**
	 * The "$x = ..." expressions.
	 */
	public Vector<Node> getDifferenciations(Document definition)
	{
		// "$x" is a differenciation unary operator on the left side.
		return getNodes(definition, EQUALITIES + "[unary_operator[@position='0' and @type='differenciation']]");
	}

	public Vector<String> getTerms(Document definition)
	{
		Vector<String> terms = new Vector<String>();
		for (Node term : getTermsExpressions(definition))
			terms.add(_xmlUtils.getAttribute(term, "name"));
		return terms;
	}

	public Dictionary<String, TermTypes> getTermTypes(Document definition)
	{
		Dictionary<String, TermTypes> termTypes = new Hashtable<String, TermTypes>();
		for (Node term : getTermsExpressions(definition))
		{
			TermTypes termType = TermTypes.parse(_xmlUtils.getAttribute(term, "type"));
			// A term with an unknown type word gets no entry.
			if (termType != null)
				termTypes.put(_xmlUtils.getAttribute(term, "name"), termType);
		}
		return termTypes;
	}

	public Vector<Node> getTermsExpressions(Document definition)
	{
		return getNodes(definition, TERMS + "/term");
	}

	/**
	 * The expressions assigning a term ("y = ..." and "y!i = ..."), each after the ones assigning
	 * the terms it reads, and a term's plain expression before its indexed ones. A term reading
	 * itself, or a cycle, does not stop the order.
	 */
	public Vector<Node> getFunctionsDependencyOrder(Document definition)
	{
		Vector<Node> functions = getFunctions(definition);
		Vector<Node> ordered = new Vector<Node>();
		Set<Node> visited = new HashSet<Node>();
		for (Node function : functions)
			addInDependencyOrder(function, functions, visited, ordered);
		return ordered;
	}

	private void addInDependencyOrder(Node function, Vector<Node> functions, Set<Node> visited, Vector<Node> ordered)
	{
		// A node is marked before recursing. A self-read or a cycle then returns at once: for A
		// reads B reads A, starting at A gives B, A.
		if (!visited.add(function))
			return;

		String term = getFunctionTerm(function);
		Set<String> reads = new HashSet<String>();
		// The last child is the right side, which is what the expression reads.
		addVariables(function.getLastChild(), reads);
		if (isIndex(function))
			addVariables(getFunctionIndex(function), reads);

		for (Node other : functions)
		{
			String otherTerm = getFunctionTerm(other);
			// A term reading itself, as in "n = n + 1", is not a dependency.
			boolean isRead = reads.contains(otherTerm) && !otherTerm.equals(term);
			// An indexed expression waits for the plain expression of its own term, but not the
			// other way round.
			boolean isPlainOfSameTerm = otherTerm.equals(term) && isIndex(function) && !isIndex(other);
			if (isRead || isPlainOfSameTerm)
				addInDependencyOrder(other, functions, visited, ordered);
		}
		// Post-order: a node is added only after everything it depends on.
		ordered.add(function);
	}

	private void addVariables(Node expression, Set<String> variables)
	{
		NodeList nodes = _xmlUtils.getNodes(expression, "descendant-or-self::literal[@type='variable']");
		for (int i = 0; i < nodes.getLength(); i++)
			variables.add(_xmlUtils.getAttribute(nodes.item(i), "text"));
	}

	private Vector<Node> getFunctions(Document definition)
	{
		// Both plain "y = ..." and indexed "y!i = ..." count as functions.
		return getNodes(definition, EQUALITIES + "[literal[@position='0' and @type='variable'] or binary_operator[@position='0' and @type='indexing']]");
	}

	/**
	 * The plain functions, whose definitions may stand in for their terms.
	 */
	public Vector<Node> expandFunctions(Document definition)
	{
		return getNodes(definition, EQUALITIES + "[literal[@position='0' and @type='variable']]");
	}

	/**
	 * The plain (not indexed) expression "term = ...", or null.
	 */
	public Node getFunction(Document definition, String term)
	{
		return _xmlUtils.getNode(definition, EQUALITIES + "[literal[@position='0' and @type='variable' and @text='" + term + "']]");
	}

	/**
	 * The expression "$term = ...", or null.
	 */
	public Node getDifferenciation(Document definition, String term)
	{
		return _xmlUtils.getNode(definition, EQUALITIES + "[unary_operator[@position='0' and @type='differenciation']/literal[@type='variable' and @text='" + term + "']]");
	}

	public boolean isTermInExpressions(Document definition, String term)
	{
		// "//" matches a variable at any depth, on either side of any line.
		return _xmlUtils.getNode(definition, "/cyrizo/model/expressions//literal[@type='variable' and @text='" + term + "']") != null;
	}

	public void removeTerm(Document definition, String term)
	{
		Node node = getTerm(definition, term);
		// Removing a term that is absent does nothing.
		if (node != null)
			node.getParentNode().removeChild(node);
	}

	/**
	 * The term a function assigns: "y" in "y = ..." and in "y!0 = ...".
	 */
	public String getFunctionTerm(Node function)
	{
		Node variable = ExpressionHelper.getFunctionVariable(function);
		// For "y!i", the left side is the indexing operator, and its first child is y.
		if (isIndex(function))
			variable = variable.getFirstChild();
		return ExpressionHelper.getVariableName(variable);
	}

	/**
	 * True for "y!i = ...".
	 */
	public boolean isIndex(Node function)
	{
		Node variable = ExpressionHelper.getFunctionVariable(function);
		// getAttribute gives "" when the attribute is absent, so equals does not meet null here.
		return variable.getNodeName().equals("binary_operator") && _xmlUtils.getAttribute(variable, "type").equals("indexing");
	}

	/**
	 * The index expression: "i" in "y!i = ...".
	 */
	public Node getFunctionIndex(Node function)
	{
		// The index is the indexing operator's last child.
		return ExpressionHelper.getFunctionVariable(function).getLastChild();
	}

	/**
	 * Sets the type of a term, adding the term when it is not there yet.
	 */
	public void setTermType(Document definition, String term, String type)
	{
		Node node = getTerm(definition, term);
		if (node == null)
		{
			// This needs the terms node to exist.
			node = _xmlUtils.addNode(_xmlUtils.getNode(definition, TERMS), "term");
			_xmlUtils.addAttribute(node, "name", term);
		}
		// An existing type is replaced.
		_xmlUtils.addAttribute(node, "type", type);
	}

	private Node getTerm(Document definition, String term)
	{
		return _xmlUtils.getNode(definition, TERMS + "/term[@name='" + term + "']");
	}

	private Vector<Node> getNodes(Document definition, String xpath)
	{
		NodeList nodes = _xmlUtils.getNodes(definition, xpath);
		Vector<Node> vector = new Vector<Node>();
		// The nodes are copied into a Vector because NodeList cannot be used in a for-each loop.
		for (int i = 0; i < nodes.getLength(); i++)
			vector.add(nodes.item(i));
		return vector;
	}
}
