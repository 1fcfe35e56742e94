/*
 * Base class for the operations the engine evaluates. It holds the helper for reading expression
 * nodes and the engine, which subclasses call back into to evaluate their operands. Its own
 * calculate returns zero.
 */
package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

public class Calculation implements ICalculation {
    protected IExpressionHelper _expressionHelper = new ExpressionHelper();
    protected ICalculationEngine _calculationEngine;

    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
        return 0;
    }

    public void setExpressionHelper(IExpressionHelper expressionHelper) {
        _expressionHelper = expressionHelper;
    }

    public ICalculationEngine getCalculationEngine() {
        return _calculationEngine;
    }

    public void setCalculationEngine(ICalculationEngine calculationEngine) {
        _calculationEngine = calculationEngine;
    }
}
