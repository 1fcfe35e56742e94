package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

/**
 * "x!i": the left operand at the iteration whose independent value is i; NaN outside the
 * iterations calculated.
 */
public class Indexing extends Calculation
{
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		double index = _calculationEngine.calculate(_expressionHelper.getOperand(expression, 1), data, situation, iteration, interval, useDegrees);
		// Turns the independent's value back into an iteration number, which is read at interval
		// 0.
		int indexIteration = _calculationEngine.getIteration(index);
		return _calculationEngine.calculate(_expressionHelper.getOperand(expression, 0), data, situation, indexIteration, 0, useDegrees);
	}
}
