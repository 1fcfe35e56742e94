/*
 * Evaluates the condition before the value, and skips the value when the condition fails.
 */
package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

/**
 * "value, condition": the value when the condition holds, otherwise NaN.
 */
public class If extends Calculation
{
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		// Operand 1 is the condition; 0 or NaN gives NaN, so Equations moves on to its next case.
		double condition = _calculationEngine.calculate(_expressionHelper.getOperand(expression, 1), data, situation, iteration, interval, useDegrees);
		if (!BinaryOperation.isTrue(condition))
			return Double.NaN;
		return _calculationEngine.calculate(_expressionHelper.getOperand(expression, 0), data, situation, iteration, interval, useDegrees);
	}
}
