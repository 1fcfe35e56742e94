/*
 * Creates an empty cyrizo/model document and registers each given name as a variable term.
 */
package Cyrizo.Core.Model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds model definition documents.
 */
public class ModelFactory
{
	/**
	 * A definition with no expressions, holding the given terms as variables:
	 * cyrizo/model/{expressions, terms}.
	 */
	public static Document getModelDocument(String[] terms)
	{
		XmlUtils xmlUtils = new XmlUtils();
		Document document = xmlUtils.getEmptyDocument();
		xmlUtils.createRootNode(document, "cyrizo");
		Element root = document.getDocumentElement();
		xmlUtils.addAttribute(root, "version", "04.00.00");
		xmlUtils.addAttribute(root, "name", "Model");
		Node model = xmlUtils.addNode(root, "model");
		xmlUtils.addNode(model, "expressions");
		xmlUtils.addNode(model, "terms");

		ModelDefinitionHelper modelDefinitionHelper = new ModelDefinitionHelper();
		// Terms are added only after the terms element exists, because setTermType finds it by
		// XPath; a repeated name reuses its entry rather than adding a second one.
		for (String term : terms)
			modelDefinitionHelper.setTermType(document, term, TermTypes.Variable.toString());
		return document;
	}
}
