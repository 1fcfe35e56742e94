package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

/**
 * One operation of the engine, evaluating an expression node of its kind.
 */
public interface ICalculation
{
	/**
	 * Delta and Indexing pass interval 0 for values at a whole iteration; 1 to 4 match IData's
	 * stage slots.
	 */
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees);
	public void setExpressionHelper(IExpressionHelper expressionHelper);
	public ICalculationEngine getCalculationEngine();
	public void setCalculationEngine(ICalculationEngine calculationEngine);
}
