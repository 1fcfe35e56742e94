package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

/**
 * "%x": the change of x since the previous iteration; NaN at the first one.
 */
public class Delta extends Calculation
{
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		Node operand = _expressionHelper.getOperand(expression, 0);
		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);
		// Reads the previous iteration at interval 0; at iteration 0 this is iteration -1, which
		// gives NaN. When x goes from 3 to 5, the result is 2.
		double previousValue = _calculationEngine.calculate(operand, data, situation, iteration - 1, 0, useDegrees);
		return value - previousValue;
	}
}
