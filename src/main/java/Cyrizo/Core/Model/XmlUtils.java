package Cyrizo.Core.Model;

import Cyrizo.Core.CyrizoException;
import Cyrizo.Core.CyrizoParserConfigurationException;

import java.io.File;
import java.io.InputStream;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM helpers: build, load and save documents, query them with XPath, and read or write nodes and
 * attributes. Cheap to build; the XPath engine is made on first use.
 */
public class XmlUtils
{
	private XPath _xpath;

	public Document getEmptyDocument()
	{
		try
		{
			// The checked configuration exception is rethrown unchecked.
			return getDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e)
		{
			throw new CyrizoParserConfigurationException(e);
		}
	}

	/**
	 * Returns null when the file does not exist.
	 */
	public Document loadDocument(String filePath)
	{
		File file = new File(filePath);
		// A directory also gives false here, so it also returns null.
		if (!file.isFile())
			return null;
		try
		{
			return getDocumentBuilder().parse(file);
		}
		catch (ParserConfigurationException e)
		{
			throw new CyrizoParserConfigurationException(e);
		}
		catch (Exception e)
		{
			throw new CyrizoException(e);
		}
	}

	public Document loadDocument(InputStream inputStream)
	{
		try
		{
			return getDocumentBuilder().parse(inputStream);
		}
		catch (ParserConfigurationException e)
		{
			throw new CyrizoParserConfigurationException(e);
		}
		catch (Exception e)
		{
			throw new CyrizoException(e);
		}
	}

	/**
	 * Written without DOCTYPE or indentation, so a loaded document's first child is its root and
	 * holds no blank text nodes.
	 */
	public void saveDocument(Document document, File file)
	{
		try
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// The output is written and declared as UTF-8.
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(document), new StreamResult(file));
		}
		catch (Exception e)
		{
			throw new CyrizoException(e);
		}
	}

	public void createRootNode(Document document, String name)
	{
		document.appendChild(document.createElement(name));
	}

	/**
	 * Creates an element, appends it to parent and returns it.
	 */
	public Node addNode(Node parent, String name)
	{
		// A Document has no owner document, so it creates the element itself.
		Document document = parent.getNodeType() == Node.DOCUMENT_NODE ? (Document) parent : parent.getOwnerDocument();
		return parent.appendChild(document.createElement(name));
	}

	/**
	 * A null value is written as "".
	 */
	public void addAttribute(Node node, String name, String value)
	{
		((Element) node).setAttribute(name, value == null ? "" : value);
	}

	/**
	 * Returns "" when the attribute is absent.
	 */
	public String getAttribute(Node node, String name)
	{
		// The cast fails for a node that is not an element.
		return ((Element) node).getAttribute(name);
	}

	public void addCData(Node node, String value)
	{
		node.appendChild(node.getOwnerDocument().createCDATASection(value));
	}

	/**
	 * The first child element with that name, or null.
	 */
	public Node getChildNode(Node parent, String name)
	{
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			// Text, comment and other non-element children are skipped.
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name))
				return child;
		}
		return null;
	}

	/**
	 * The first node the XPath selects, or null.
	 */
	public Node getNode(Node node, String xpath)
	{
		return (Node) evaluate(node, xpath, XPathConstants.NODE);
	}

	/**
	 * Never null; empty when nothing is selected.
	 */
	public NodeList getNodes(Node node, String xpath)
	{
		return (NodeList) evaluate(node, xpath, XPathConstants.NODESET);
	}

	private Object evaluate(Node node, String xpath, QName returnType)
	{
		// The XPath engine is made once per XmlUtils and then reused for every query.
		if (_xpath == null)
			_xpath = XPathFactory.newInstance().newXPath();
		try
		{
			return _xpath.evaluate(xpath, node, returnType);
		}
		catch (XPathExpressionException e)
		{
			throw new CyrizoException(e);
		}
	}

	private DocumentBuilder getDocumentBuilder() throws ParserConfigurationException
	{
		// A new factory and builder are made on each call.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder();
	}
}
