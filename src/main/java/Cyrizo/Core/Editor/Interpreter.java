/*
 * Checks an XML document of expressions and converts it into a model-definition document. validate
 * runs a series of XPath checks in a fixed order and stops at the first one that fails. The
 * failing check marks each offending element with an error attribute, which clearErrors removes
 * and hasErrors and HasError detect. Conversion builds a new document: a cyrizo root, then a model
 * element holding copies of the non-comment expressions, then a terms element. TermsInterpreter
 * fills the terms from the source, and ModelDefinitionHelper applies them.
 */
package Cyrizo.Core.Editor;

import Cyrizo.Core.Model.ModelDefinitionHelper;
import Cyrizo.Core.Model.XmlUtils;

import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Interpreter implements IInterpreter {
	
	// ===================================================== Data Members
	XmlUtils _xmlUtils = new XmlUtils();
	/**
	 * Extracts the variable, differenciation, function and last names from the source document.
	 */
	TermsInterpreter _termsInterpreter = new TermsInterpreter();
	ModelDefinitionHelper _modelDefinitionHelper = new ModelDefinitionHelper();
	
	// ===================================================== Public Methods
	@Override
	public Document convertToModelDefinition(Document source) {
		// An invalid source gives null; its error attributes stay on the source nodes. The order
		// below matters, because setTerms needs /cyrizo/model from setExpressions, which needs
		// the root.
		if(!validate(source))
			return null;
		
		Document result = _xmlUtils.getEmptyDocument();
		
		setRoot(result);
		setExpressions(source, result);
		setTerms(source, result);
		
		return result;
	}
	
	@Override
	public boolean validate(Document document) {
		// Because && short-circuits, only the first failing check marks errors, and the checks
		// after it do not run.
		return validateFakeNumber(document) 
			&& validateSingleTerm(document)
			&& validateEquals(document)
			&& validateParentheses(document)
			&& validateDifferenciations(document)
			&& validateFakeSymbol(document); 
	}
	
	@Override
	public void clearErrors(Document document) {
		
		// Selects every element in the document that has an error attribute.
		final NodeList nodes = _xmlUtils.getNodes(document, ".//*[@error]");

		for(int i = 0; i < nodes.getLength(); i++) {
			NamedNodeMap attributes = nodes.item(i).getAttributes();
			attributes.removeNamedItem("error");
		}
	}

	@Override
	public boolean hasErrors(Document document) {
		final NodeList nodes = _xmlUtils.getNodes(document, ".//*[@error]");
		return nodes.getLength() > 0;
	}
	
	// ===================================================== Private Methods
	private void setError(NodeList nodes, String errorMessage) {
		for(int i = 0; i < nodes.getLength(); i++) {
			// The attribute comes from the node's own document, and setAttributeNode replaces any
			// error attribute already present.
			Attr error = nodes.item(i).getOwnerDocument().createAttribute("error");
			error.setValue(errorMessage);
			((Element)nodes.item(i)).setAttributeNode(error);
		}
	}

	private void setExpressions(Document source, Document result) {
		
		Element model = result.createElement("model");
		result.getDocumentElement().appendChild(model);
		
		Node expressions = result.createElement("expressions");
		model.appendChild(expressions);
		
		// Only expression elements directly under the /expressions root are copied.
		NodeList nodes = _xmlUtils.getNodes(source, "/expressions/expression");
		
		for(int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			
			if(n.getAttributes().getNamedItem("type").getNodeValue().compareTo("comment") == 0)
				continue;
			
			// A deep importNode is needed because the source nodes belong to another document.
			expressions.appendChild(result.importNode(n, true));
		}
	}
	
	private void setRoot(Document newDocument) {
		// The root carries fixed version and name attributes.
		Element node = newDocument.createElement("cyrizo");
		newDocument.appendChild(node);
		
		Attr attribute = newDocument.createAttribute("version");
		attribute.setValue("04.00.00");
		node.setAttributeNode(attribute);
		
		attribute = newDocument.createAttribute("name");
		attribute.setValue("Model");
		node.setAttributeNode(attribute);
	}
	
	public void setTerms(Document source, Document result) {

		// creates the terms node
		setTermsRoot(result);

		// process and sets user created terms
		setTermsNodes(result, _termsInterpreter.getVariables(source),
				"variable");
		// Terms are typed in this order: variables, differenciations, functions, then lasts.
		setTermsNodes(result, _termsInterpreter.getDifferenciations(source),
				"differenciation");
		setTermsNodes(result, _termsInterpreter.getFunctions(source), "function");
		setTermsNodes(result, _termsInterpreter.getLasts(source), "last");

	}
	
	private boolean validateFakeNumber(Document document) {
		// Matches number literals with empty text that sit below an expression's direct child, not
		// the direct child itself.
		final NodeList nodes = _xmlUtils.getNodes(document,
				"/expressions/expression/*//literal[@text='' and @type='number']");

		if (nodes.getLength() > 0) {
			setError(nodes, "No text has been entered for this operand.");
			return false;
		}

		return true;
	}

	private boolean validateFakeSymbol(Document document) {
		// Matches any element with empty text at that same depth; this check runs last.
		final NodeList nodes = _xmlUtils.getNodes(document,
				"/expressions/expression/*//*[@text='']");

		if (nodes.getLength() > 0) {
			setError(nodes, "Missing symbol.");
			return false;
		}

		return true;
	}
	
	private boolean validateDifferenciations(Document document) {
		// A differenciation is allowed only when its parent's type is equality and its position
		// attribute is '0', which is the left side.
		final NodeList nodes = _xmlUtils
				.getNodes(
						document,
						".//unary_operator[@type='differenciation'"
								+ " and (../@type!='equality' or @position!='0')]");

		if (nodes.getLength() > 0) {
			setError(nodes, "Differenciations are only allowed on the left of assignments.");
			return false;
		}

		return true;
	}
	
	private boolean validateEquals(Document document) {
		// An equality that is an expression's direct child is allowed; any equality nested below
		// that child is flagged, so "a = b = c" fails.
		final NodeList nodes = _xmlUtils.getNodes(document,
				".//expression/*/.//binary_operator[@type='equality']");

		if (nodes.getLength() > 0) {
			setError(nodes, "Equal can only be used once in an "
					+ "expression and only as an assignment or differenciations.");
			return false;
		}

		return true;
	}

	private boolean validateParentheses(Document document) {
		// Flags parentheses whose text is anything other than "()", meaning one side is missing.
		final NodeList nodes = _xmlUtils.getNodes(document,
				".//parentheses[@text!='()']");

		if (nodes.getLength() > 0) {
			setError(nodes, "Missing right or left parentheses.");
			return false;
		}

		return true;
	}

	private boolean validateSingleTerm(Document document) {
		// Flags a direct child of an expression that has no children, has non-empty text and is
		// neither a variable nor a comment, such as an expression holding only a number.
		final NodeList nodes = _xmlUtils
				.getNodes(
						document,
						"/expressions/expression/*[@type!='variable' and @type!='comment'"
								+ " and count(*)=0 and @text!='']");

		if (nodes.getLength() > 0) {
			setError(nodes, "Only variables can be alone in an expression.");
			return false;
		}

		return true;
	}

	
	// ===================================================== Static Methods
	public static boolean HasError(Node node) {
		// DOM returns null attributes for non-element nodes, so those nodes and null give false.
		return node != null && node.getAttributes() != null
				&& node.getAttributes().getNamedItem("error") != null;
	}
	
	// ===================================================== Package Methods
	
	// sets the given type on each term of the model definition
	void setTermsNodes(Document result, Vector<String> nodes, String nodesType) {
		// Each name is passed on its own with the same type string.
		for (String value : nodes)
			_modelDefinitionHelper.setTermType(result, value, nodesType);
	}
	
	void setTermsRoot(Document result) {
		Element terms = result.createElement("terms");
    	// Assumes setExpressions already created /cyrizo/model.
    	Node model = _xmlUtils.getNode(result, "/cyrizo/model");
    	// The terms element is appended after expressions inside model.
    	model.appendChild(terms);
	}
}
