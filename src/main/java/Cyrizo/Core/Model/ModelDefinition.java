/*
 * Wraps the XML DOM of a model and caches what ModelDefinitionHelper extracts from it:
 * expressions, differentiations, terms with their types, function dependency order and an
 * evaluation order. setDefinition rebuilds everything: it resets the caches, re-extracts them from
 * the document and then calls definitionChanged on every IModelDefinitionListener. Queries about
 * parameters, initial conditions and initialization are computed on demand from the cached terms
 * and types, using an XPath search of the document for initialization. Situation-free flags live
 * only in memory and are announced through termTypeChanged.
 */
package Cyrizo.Core.Model;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ModelDefinition implements IModelDefinition {
	ModelDefinitionHelper _modelDefinitionHelper = new ModelDefinitionHelper();
	Document _definition;
	Vector<Node> _expressions;
	Vector<Node> _differenciationsExpressions;
	Vector<Node> _termsExpressions;
	Vector<Node> _functionsDependencyOrder;
	Vector<Node> _expandedFunctions;
	Vector<Node> _orderedExpressions;
	Vector<String> _variables;
	Vector<String> _terms;
	Vector<IModelDefinitionListener> _listeners;
	Dictionary<String, TermTypes> _termTypes;
	Dictionary<String, Boolean> _situationFreeTerms;
	XmlUtils _xmlUtils;
	private String _independentName;
	
	/**
	 * This form leaves only empty collections and an empty document; term types and ordered
	 * expressions stay unset until setDefinition runs.
	 */
	public ModelDefinition() {
		_xmlUtils = new XmlUtils();
		_listeners = new Vector<IModelDefinitionListener>();
		_situationFreeTerms  = new Hashtable<String, Boolean>();
		_independentName = "t";
		this.initializeMembers();
	}
	
	public ModelDefinition(Document definition) {
		_xmlUtils = new XmlUtils();
		_listeners = new Vector<IModelDefinitionListener>();
		_situationFreeTerms  = new Hashtable<String, Boolean>();
		_independentName = "t";
		this.setDefinition(definition);
	}

	public void setDefinition(Document definition) {
		// Resetting first also drops every situation-free flag, since initializeMembers replaces
		// that table.
		this.initializeMembers();
		this.buildMembers(definition);
		this.onDefinitionChanged();
	}
	
	private void onDefinitionChanged() {
		for(int listenerIndex = 0; listenerIndex < _listeners.size(); listenerIndex++)
			_listeners.get(listenerIndex).definitionChanged();
	}
	
	private void onTermTypeChanged() {
		for(int listenerIndex = 0; listenerIndex < _listeners.size(); listenerIndex++)
			_listeners.get(listenerIndex).termTypeChanged();
	}	
	
	private void buildMembers(Document definition) {
		_definition = definition;
		// The independent name is marked in the document before term types are read, so
		// getTermTypes reports it as Independent.
		_modelDefinitionHelper.setTermType(definition, this.getIndependentName(), TermTypes.Independent.toString());
		_expressions = _modelDefinitionHelper.getExpressions(definition);
		_differenciationsExpressions = _modelDefinitionHelper.getDifferenciations(definition);
		_terms = _modelDefinitionHelper.getTerms(definition);
		_termTypes = _modelDefinitionHelper.getTermTypes(definition);
		_variables = calculateVariables();
		_termsExpressions = _modelDefinitionHelper.getTermsExpressions(definition);
		_functionsDependencyOrder = _modelDefinitionHelper.getFunctionsDependencyOrder(definition);
		_expandedFunctions = _modelDefinitionHelper.expandFunctions(definition);
		// Functions come first, in dependency order, followed by the differentiations: with
		// dependency order [g, f] and one differentiation x, the result is [g, f, x].
		_orderedExpressions = new Vector<Node>(_functionsDependencyOrder);
		_orderedExpressions.addAll(_differenciationsExpressions);
	}
	
	/**
	 * Leaves _termTypes, _expandedFunctions and _orderedExpressions alone; buildMembers overwrites
	 * those.
	 */
	void initializeMembers() {
		_definition = _xmlUtils.getEmptyDocument();
		_expressions = new Vector<Node>();
		_differenciationsExpressions = new Vector<Node>();
		_variables = new Vector<String>();
		_termsExpressions = new Vector<Node>();
		_terms = new Vector<String>();
		_functionsDependencyOrder = new Vector<Node>();
		_situationFreeTerms = new Hashtable<String, Boolean>();		
	}

	public Document getXml() {
		return _definition;
	}

	public Vector<Node> getExpressions() {
		return _expressions;
	}

	public Vector<Node> getDifferenciationsExpressions() {
		return _differenciationsExpressions;
	}

	public Vector<Node> getFunctionsDependencyOrder() {
		return _functionsDependencyOrder;
	}

	public Vector<String> getTerms() {
		return _terms;
	}
	
	public Vector<String> getParameterTerms() {
		// A parameter is a Variable term with no initialization in the document; hasParameters
		// applies the same test but stops at the first match.
		Vector<String> terms = new Vector<String>();
		for(String term:_terms) {
			TermTypes termType = this.getTermType(term);
			if(termType == TermTypes.Variable){
				if(!isTermInitialized(term)) {
					terms.add(term);
				}
			}
		}
		return terms;
	}
	@Override
	public boolean hasParameters() {
		for(String term:_terms) {
			TermTypes termType = this.getTermType(term);
			if(termType.equals(TermTypes.Variable))
				if(!isTermInitialized(term))
					return true;
		}
		return false;
	}	
	
	@Override
	public Vector<String> getInitialConditionTerms() {
		// Differentiation terms always need an initial condition; Last terms need one only when
		// the document does not already initialize them.
		Vector<String> terms = new Vector<String>();
		for(String term:_terms) {
			TermTypes termType = this.getTermType(term);
			if(termType.equals(TermTypes.Differenciation) || (termType.equals(TermTypes.Last) && !this.isTermInitialized(term)))
				terms.add(term);
		}
		return terms;
	}	
	
	@Override
	public boolean hasInitialConditions() {
		for(String term:_terms) {
			TermTypes termType = this.getTermType(term);
			if(termType.equals(TermTypes.Differenciation) || (termType.equals(TermTypes.Last) && !this.isTermInitialized(term)))
				return true;
		}
		return false;
	}

	public Vector<Node> getTermsExpressions() {
		return _termsExpressions;
	}

	public Vector<String> getVariables() {
		return _variables;
	}

	public TermTypes getTermType(String termName) {
		return _termTypes.get(termName);
	}

	@Override
	public boolean isTermInitialized(String termName) {
			// Looks for an equality whose operand at position 0 is an indexing expression whose
			// first child is the term's variable literal; finding any such node counts as
			// initialized.
			Node initialization = _xmlUtils.getNode(_definition, ".//binary_operator[@type='equality']/binary_operator[@position='0'and @type='indexing']/literal[position()=1 and @type='variable' and @text='" + termName + "']");
			return (initialization != null);
	}	

	public Node getExpression(String termName) {
		// Functions take precedence; a differentiation is tried only when no function has the
		// name, and null comes back if neither exists.
		Node expression = _modelDefinitionHelper.getFunction(_definition, termName);
		if(expression == null)
			expression = _modelDefinitionHelper.getDifferenciation(_definition, termName);
		return expression;
	}

	@Override
	public void addListener(IModelDefinitionListener listener) {
		_listeners.add(listener);
	}

	@Override
	public double getTermValue(Node nodeTerm) {
		// Reads the node's value attribute; non-numeric text makes parseDouble throw
		// NumberFormatException.
		return Double.parseDouble(nodeTerm.getAttributes().getNamedItem("value").getNodeValue());
	}

	@Override
	public void setIndependentName(String independentName) {
		// The old independent term is removed only when no expression still uses it. The document
		// is then rebuilt so the new name is marked Independent and listeners are notified.
		if(!this._modelDefinitionHelper.isTermInExpressions(_definition, this._independentName))
			this._modelDefinitionHelper.removeTerm(_definition, this._independentName);
		this._independentName = independentName;
		setDefinition(_definition);
	}

	@Override
	public String getIndependentName() {
		return this._independentName;
	}

	@Override
	public void setTermSituationFree(String termName, boolean isFree) {
		_situationFreeTerms.put(termName, isFree);
		onTermTypeChanged();
	}

	Vector<String> calculateVariables() {
		// Rebuilds the field and returns that same vector, which buildMembers stores again.
		_variables = new Vector<String>();
		for(String term:_terms) {
			TermTypes termType = this.getTermType(term);
			if(termType == TermTypes.Variable)
				_variables.add(term);
		}
		return _variables;
	}
	
	@Override
	public boolean isSituationFree(String termName) {
		Boolean isSituationFree = _situationFreeTerms.get(termName);
		// Terms never flagged count as not situation-free.
		return (isSituationFree == null ? false : isSituationFree);
	}

	@Override
	public Vector<Node> getOrderedExpressions() {
		return _orderedExpressions;
	}
}
