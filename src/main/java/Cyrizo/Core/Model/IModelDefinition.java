/*
 * Contract for a model definition held as an XML DOM document: it exposes the parsed expressions,
 * differentiations, function dependency order and terms, classifies terms by type and
 * initialization, tracks the name of the independent variable and per-term situation-free flags,
 * and notifies definition listeners.
 */
package Cyrizo.Core.Model;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface IModelDefinition {
	public void setDefinition(Document definition);
	public Document getXml();
	public Vector<Node> getExpressions();
	public Vector<Node> getDifferenciationsExpressions();
	public Vector<Node> getFunctionsDependencyOrder();
	public Vector<String> getTerms();
	public Vector<String> getParameterTerms();
	public boolean hasParameters();
	public Vector<String> getInitialConditionTerms();
	public boolean hasInitialConditions();
	public Vector<Node> getTermsExpressions();
	public Vector<String> getVariables();
	public TermTypes getTermType(String termName);
	public boolean isTermInitialized(String termName);
	public Node getExpression(String termName);
	public void addListener(IModelDefinitionListener listener);
	/**
	 * Reads a numeric value carried by the given term node.
	 */
	public double getTermValue(Node nodeTerm);
	public void setIndependentName(String independentName);
	public String getIndependentName();
	public void setTermSituationFree(String termName, boolean isFree);
	public boolean isSituationFree(String termName);
	public Vector<Node> getOrderedExpressions();
}
