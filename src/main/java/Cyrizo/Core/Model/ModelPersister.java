package Cyrizo.Core.Model;

import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.Engine.ICalculationEngine;
import Cyrizo.Core.PersistableHelper;

import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Saves what only the model holds: the exponential threshold, and for each parameter and initial
 * condition its situation-free flag and its starting value in every situation. The other settings
 * are saved by the main persister, and the text by the editor's.
 */
public class ModelPersister implements IPersister
{
	PersistableHelper _persistableHelper = new PersistableHelper();
	private IModel _model;

	public ModelPersister(IModel model)
	{
		_model = model;
	}

	public void save(Node parentNode)
	{
		Node headerNode = _persistableHelper.saveHeader(parentNode, "Model");
		_persistableHelper.saveInteger(headerNode, "ExponentialThreshold", _model.getExponentialThreshold());

		IModelDefinition modelDefinition = _model.getModelDefinition();
		ICalculationEngine calculationEngine = _model.getCalculationEngine();
		// The list is copied, so adding the initial conditions leaves the definition's list
		// unchanged. Parameters come first.
		Vector<String> terms = new Vector<String>(modelDefinition.getParameterTerms());
		terms.addAll(modelDefinition.getInitialConditionTerms());
		for (String term : terms)
		{
			Node termNode = _persistableHelper.saveHeader(headerNode, "Term");
			_persistableHelper.saveString(termNode, "Name", term);
			_persistableHelper.saveBoolean(termNode, "SituationFree", modelDefinition.isSituationFree(term));
			for (int situation = 0; situation < calculationEngine.getSituationCount(); situation++)
				_persistableHelper.saveDouble(termNode, "Situation" + situation, calculationEngine.get(situation, term, 0));
		}
	}

	/**
	 * Runs after the editor has interpreted the text, so the terms exist again.
	 */
	public void load(Node parentNode)
	{
		Node headerNode = _persistableHelper.loadHeader(parentNode, "Model");
		// With no Model section, the model is left as it is.
		if (headerNode == null)
			return;
		// The threshold is 3 when absent.
		_model.setExponentialThreshold(_persistableHelper.loadInteger(headerNode, "ExponentialThreshold", 3));

		IModelDefinition modelDefinition = _model.getModelDefinition();
		ICalculationEngine calculationEngine = _model.getCalculationEngine();
		NodeList termNodes = _persistableHelper.loadChildren(headerNode);
		calculationEngine.beginNoCalculate();
		for (int index = 0; index < termNodes.getLength(); index++)
		{
			Node termNode = termNodes.item(index);
			// Children that are not terms are skipped, such as the saved threshold or text nodes.
			if (!termNode.getNodeName().equals("Term"))
				continue;
			String term = _persistableHelper.loadString(termNode, "Name");
			modelDefinition.setTermSituationFree(term, _persistableHelper.loadBoolean(termNode, "SituationFree"));
			// The loop follows the current situation count, not the count that was saved.
			for (int situation = 0; situation < calculationEngine.getSituationCount(); situation++)
				calculationEngine.set(situation, term, _persistableHelper.loadDouble(termNode, "Situation" + situation));
		}
		// Every set in the loop happens before this call.
		calculationEngine.endNoCalculate();
	}
}
