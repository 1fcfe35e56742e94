/*
 * Runs a stepwise simulation over a fixed number of situations. Values are stored in a Data grid
 * addressed by situation, term and iteration. calculate advances one iteration, then recomputes
 * differentiations and functions, while set writes user values and normally recomputes the
 * dependent functions at once. Calls between beginNoCalculate and endNoCalculate defer that
 * recomputation until the end call. Expression trees are evaluated recursively through calculate,
 * which dispatches to operations that call back into it for their operands. Changes to the model
 * definition reinitialize the data, and listeners are notified after iterations or definitions
 * change.
 */
package Cyrizo.Core.Model.Engine;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelDefinition;
import Cyrizo.Core.Model.IModelDefinitionListener;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.Core.Model.ModelDefinitionHelper;
import Cyrizo.Core.Model.TermTypes;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Node;

public class CalculationEngine implements ICalculationEngine, IModelDefinitionListener, IModelListener {
    /**
     * The grid always holds this many situations, and getSituationCount returns this constant
     * rather than a value read from the model.
     */
    final static int MAX_SITUATIONS = 10;

    IData _data;
    int _iteration;
    /**
     * Nesting depth of beginNoCalculate; while it is above zero, setData records changed terms
     * instead of recomputing functions.
     */
    int _calculateCounter = 0;
	boolean _isCalculatingDifferencials = false;
    /**
     * Set by a deferred setData so that endNoCalculate knows it has recomputation to do.
     */
    boolean _shouldRecalculate = false;
    /**
     * Amount the independent value grows per iteration; the default is 0.1, and setStep refuses
     * zero.
     */
    double _step;
 
    Vector<ICalculationEngineModelDefinitionChangedListener> _modelDefinitionChangedListeners;
    Vector<ICalculationEngineIterationChangedListener> _iterationChangedListeners;
    IModelDefinition _modelDefinition;
    IExpressionHelper _expressionHelper = new ExpressionHelper();
    OperationCollection _operations;
    IModel _model;

    ModelDefinitionHelper _modelDefinitionHelper = new ModelDefinitionHelper();
    /**
     * Terms set while recomputation was deferred; calculateFunctions skips them so that the values
     * the user set are not overwritten by their function definitions.
     */
    Vector<String> _changedTerms = new Vector<String>();
    
    private IController _controller;
    
    /**
     * The order matters: the operations get this engine before any evaluation, and the empty Data
     * is built before setModelDefinition calls initialize to fill it with the definition's terms.
     */
    public CalculationEngine(IModel model) {
        _model = model;
        _model.addListener(this);
    
        _modelDefinition = _model.getModelDefinition();
        _modelDefinitionChangedListeners = new Vector<ICalculationEngineModelDefinitionChangedListener>();
        _iterationChangedListeners = new Vector<ICalculationEngineIterationChangedListener>();
        _iteration = 0;
        _step = 0.1;
        _operations = OperationCollection.getStandard();
        _operations.setCalculationEngine(this);
        // The grid starts with no terms, so the first initialize finds no earlier values and
        // starts every term at zero.
        _data = new Data(MAX_SITUATIONS, new String[] { });

        setModelDefinition(_modelDefinition);
    }

    public void setExpressionHelper(IExpressionHelper expressionHelper) {
        _expressionHelper = expressionHelper;
    }

    /**
     * Adds one iteration and then, for each situation, recomputes differentiations before
     * functions, so the functions read the new differentiated values.
     */
    public void calculate() {
        insertIteration();
        for(int sit = 0; sit < getSituationCount(); sit++) {
            calculateExpressions(sit);
        }
        onIterationChanged();
    }

    public double get(int situation, String term) {
        return _data.get(situation, term, _iteration);
    }

    public double get(int situation, String term, int iteration) {
        return _data.get(situation, term, iteration);
    }
    
    /**
     * Must be paired with endNoCalculate; each call raises the deferral depth by one.
     */
    public void beginNoCalculate() {
    	_calculateCounter++;
    }
    
    /**
     * Lowers the depth. If any set was deferred, it recomputes functions for all situations while
     * the changed terms are still excluded, and only then clears that list.
     */
    public void endNoCalculate() {
    	_calculateCounter--;
        if(!_shouldRecalculate) return;

        _shouldRecalculate = false;
        calculateFunctions();
        _changedTerms.clear();
    }

    public IData getData() {
        return _data;
    }

    public int getIteration() {
        return _iteration;
    }
    
    /**
     * Maps an independent value to an iteration number through the model's controller; index
     * functions use this.
     */
    public int getIteration(double independentValue) {
    	return _model.getController().getIteration(independentValue);
    }

    /**
     * Clamps the request into the calculated range. With 5 iterations calculated, 9 becomes 4 and
     * -2 becomes 0.
     */
    public void setIteration(int iteration) {
        if(iteration < 0) {
            _iteration = 0;
        } else if(iteration >= getIterationsCalculatedCount()) {
            _iteration = getIterationsCalculatedCount() - 1;
        } else {
            _iteration = iteration;
        }
        onIterationChanged();
    }
    
    public int getIterationsCalculatedCount() {
    	return _data.getIterationCount();
    }

    public IModelDefinition getModelDefinition() {
        return _modelDefinition;
    }

    public double getStep() {
        return _step;
    }

    /**
     * Reads situation 0 at the current iteration.
     */
    public double getIndependentValue() {
        return get(0, _modelDefinition.getIndependentName());
    }

    public String getIndependentName() {
        return _modelDefinition.getIndependentName();
    }

    /**
     * Recomputes the current iteration in place, unlike calculate, which first adds an iteration.
     */
    public void recalculate() {
        for(int sit = 0; sit < getSituationCount(); sit++) {
            calculateExpressions(sit);
        }
        onIterationChanged();
    }

    public void calculateFunctions() {
        for(int sit = 0; sit < getSituationCount(); sit++) {
            calculateFunctions(sit, "");
        }
        onIterationChanged();
    }

    public boolean exists(String term) {
        return _data.exists(term);
    }

    /**
     * Rebuilds the grid from the definition, keeping iteration-0 values of variable,
     * differentiation and last terms.
     */
    public void reset() {
        initialize();
    }

    /**
     * Each write goes through set, so that method's filters on term type and iteration apply to
     * the independent term as well.
     */
    public void setIndependent(double value) {
        for(int sit = 0; sit < getSituationCount(); sit++) {
            set(sit, _modelDefinition.getIndependentName(), value);
        }
    }

    public int getSituationCount() {
        return MAX_SITUATIONS;
    }

	public void setController(IController controller) {
		_controller = controller;	
	}

	public IController getController() {
		return _controller;
	}
	
    /**
     * Filters user writes by term type. In the situation-free branch, && binds tighter than ||, so
     * variables are always written, while differentiation and last terms are written only at
     * iteration 0. For example, a situation-free variable set at iteration 3 is written to all 10
     * situations, a situation-free differentiation term set at iteration 3 is ignored, and a
     * per-situation independent term set at iteration 2 is ignored.
     */
    public void set(int situation, String term, double termValue) {
        TermTypes termType = _modelDefinition.getTermType(term);

        //If initialized and is first iteration,  the user will recalculate initial values manually.
        if (_modelDefinition.isTermInitialized(term) && _iteration == 0)
            return;

        //If term is assigned for all situations
        if(_modelDefinition.isSituationFree(term)) {
            //Set also all situations initial values if first iteration
            if(termType == TermTypes.Variable ||
               (termType == TermTypes.Differenciation || termType == TermTypes.Last) && _iteration == 0) {
                for(int sit = 0; sit < getSituationCount(); sit++) {
                    setData(sit, term, termValue);
                }
            }
        }
        //If term is assigned by situation
        else {
            //Set only current situation
            if(termType == TermTypes.Differenciation ||
               termType == TermTypes.Last ||
               termType == TermTypes.Variable ||
               (termType == TermTypes.Independent && _iteration == 0))
                setData(situation, term, termValue);
        }
    }

    /**
     * Writes at the current iteration. Without deferral, it recomputes this situation's functions
     * except the term just written, so a function term set by the user keeps the value given.
     */
    private void setData(int situation, String term, double termValue)
    {
       _data.set(situation, term, _iteration, termValue);
        if(_calculateCounter == 0) {
            calculateFunctions(situation, term);
            onIterationChanged();
        } else {
            _changedTerms.add(term);
            _shouldRecalculate = true;
        }       
    }

    /**
     * Registers for definition events before initialize builds the grid from the new terms.
     */
    public void setModelDefinition(IModelDefinition modelDefinition) {
        _modelDefinition = modelDefinition;
        _modelDefinition.addListener(this);
    	initialize();
    }

    /**
     * A zero step would freeze the independent value, so zero keeps the previous step.
     */
    public void setStep(double step) {
        _step = step == 0 ? _step : step;
    }

    public void addIterationChangedListener(ICalculationEngineIterationChangedListener listener) {
        _iterationChangedListeners.add(listener);
    }

    public void removeIterationChangedListener(ICalculationEngineIterationChangedListener listener) {
        _iterationChangedListeners.remove(listener); 
    }

    public void addModelDefinitionChangedListener(ICalculationEngineModelDefinitionChangedListener listener) {
        _modelDefinitionChangedListeners.add(listener);
    }

    public void removeModelDefinitionChangedListener(ICalculationEngineModelDefinitionChangedListener listener) {
        _modelDefinitionChangedListeners.remove(listener);
    }

    /**
     * Differentiations come first because the functions read their results.
     */
    private void calculateExpressions(int situation) {
        calculateDifferenciations(situation);
        calculateFunctions(situation, "");
    }

    /**
     * Walks functions in dependency order, so each one reads values already updated in this pass.
     * An empty excludeTerm excludes nothing. Results go straight into the data rather than through
     * setData, so this pass neither recurses nor notifies listeners.
     */
    private void calculateFunctions(int situation, String excludeTerm) {
        for(Node function: _modelDefinition.getFunctionsDependencyOrder()) {
            String variable = _modelDefinitionHelper.getFunctionTerm(function);

            if((excludeTerm.length() == 0 || variable.compareTo(excludeTerm) != 0) &&
                  !_changedTerms.contains(variable)) {
                // An index function applies at only one iteration. Its index expression is mapped
                // to an iteration through the controller, and the function is skipped unless that
                // iteration is the current one.
                if(_modelDefinitionHelper.isIndex(function)) {
                    Node indexExpression = _modelDefinitionHelper.getFunctionIndex(function);
                    double index = calculate(indexExpression, _data, situation, _iteration, 0, _model.getUseDegrees());
                    int iteration = getIteration(index);
                    if(iteration != _iteration)
                        continue;
                } else if(_iteration == 0 && _modelDefinition.getTermType(variable) ==  TermTypes.Last) {
                    continue;
                }

                // The defining expression is the function node's last child.
                Node expression = function.getLastChild();

                double expressionValue = calculate(expression, _data, situation, _iteration, 0, _model.getUseDegrees());
                _data.set(situation, variable, _iteration, expressionValue);
            }
        }
    }
    
    /**
     * Does nothing in this class; it is protected so that a subclass can supply the
     * differentiation step.
     */
    protected void calculateDifferenciations(int situation) {
    }

    /**
     * Copies every term forward from the previous iteration, then sets the independent value from
     * its iteration-0 value plus iteration times step. Starting from 0 with a step of 0.1,
     * iteration 3 gets 0.3, so rounding error does not build up from step to step.
     */
    private void insertIteration() {
        _iteration++;
        for(int sit = 0; sit < getSituationCount(); sit++) {
            _data.copy(sit, _iteration - 1, _iteration);

            double independent = _data.get(sit, _modelDefinition.getIndependentName(), 0) +
                    _iteration * _step;
            _data.set(sit, _modelDefinition.getIndependentName(), _iteration, independent);
        }
    }

    private void fireValidModelDefinition() {
        for(ICalculationEngineModelDefinitionChangedListener listener: _modelDefinitionChangedListeners)
            listener.calculationEngineModelDefinitionChanged();
    }

    private void onIterationChanged() {
        for(ICalculationEngineIterationChangedListener listener: _iterationChangedListeners)
            listener.calculationEngineIterationChanged();
    }

    private void initialize() {
        _iteration = 0;

        Vector<String> termsVector = _modelDefinition.getTerms();
        String[] terms = termsVector.toArray(new String[] { });

        // Must run before _data.initialize, which discards the old values.
        Hashtable<String, Vector<Double>> termValues = getPreviousTermValues();

        _data.initialize(terms);
        IController controller = _model.getController();
        // With no controller yet, the independent value starts at 0.
        double independentValue = controller == null ? 0 : controller.getMinIndependentValue();
        for(int situation = 0; situation < getSituationCount(); situation++) {
            for(String term: termsVector) {
                TermTypes termType = _modelDefinition.getTermType(term);

                // Only stored kinds of terms that already existed keep their old per-situation
                // value; everything else restarts at 0 and functions are recomputed below.
                if(termValues.containsKey(term) &&
                   (termType == TermTypes.Variable || termType == TermTypes.Differenciation || termType == TermTypes.Last)) {
                    _data.set(situation, term, 0, termValues.get(term).get(situation));
                } else {
                    _data.set(situation, term, 0, 0 );
                }
            }
            _data.set(situation, _modelDefinition.getIndependentName(), 0, independentValue);
            calculateFunctions(situation, "");
        }
    }
    
    /**
     * For each current term, it collects the iteration-0 value of every situation in situation
     * order. A term with no iteration 0 yields NaN entries, because Data.get returns NaN out of
     * range.
     */
    private Hashtable<String, Vector<Double>> getPreviousTermValues() {
        Hashtable<String, Vector<Double>> termValues = new Hashtable<String, Vector<Double>>();
        
        for(String term: _data.getTerms()) {
            Vector<Double> previousValues = new Vector<Double>();        
            for(int situation = 0; situation < getSituationCount(); situation++)
                previousValues.add(_data.get(situation, term, 0));
            
            termValues.put(term, previousValues);       
        }     

        return termValues;
    }

    /**
     * Dispatches on the node's type attribute. Variables are read from data and numbers are parsed
     * from their text. Any other node is looked up as an operation by node name and text, and an
     * operation that is not found gives NaN.
     */
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
        String type = _expressionHelper.getType(expression);
        if(type.equals( "variable") ) {
            return calculateVariable(expression, data, situation, iteration, interval);
        } else if(type.equals( "number") ) {
            return _expressionHelper.getValue(expression);
        } else {
            ICalculation operation = _operations.find(_expressionHelper.getName(expression), _expressionHelper.getText(expression));
            if (operation == null) { 
            	return Double.NaN;
            } else {
            	return operation.calculate(expression, data, situation, iteration, interval, useDegrees);
            }
        }
    }

    /**
     * Looks up the term named by the node's text attribute; a missing term or iteration yields NaN
     * from Data.get.
     */
    protected double calculateVariable(Node expression, IData data, int situation, int iteration, int interval) {
        String text = ExpressionHelper.getVariableName(expression);
        return data.get(situation, text, iteration);
    }

	/**
	 * Reinitializes before notifying, so listeners see the grid built from the new terms.
	 */
	public void definitionChanged() {
		initialize();
		fireValidModelDefinition();
	}

	/**
	 * The remaining callbacks need no engine work, apart from the angle-unit change below.
	 */
	public void termTypeChanged() {
	}

	public void modelChanged() {
	}

	public void modelCleared() {
	}

	public void decimalPlacesChanged() {
	}

	public void exponentialThresholdChanged() {	
	}

	/**
	 * Operation results can depend on the angle unit, so the current iteration is recomputed.
	 */
	public void useDegreesChanged() {
		recalculate();
	}

	public void situationActiveChanged() {
	}

	public void isProtectedChanged() {
	}

}
