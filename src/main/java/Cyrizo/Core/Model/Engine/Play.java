/*
 * Evaluates its first operand in the same situation, iteration, interval and angle mode, then
 * returns it unchanged, so the call can sit inside a larger expression.
 */
package Cyrizo.Core.Model.Engine;

import Cyrizo.Core.Controller.IController;

import org.w3c.dom.Node;

/**
 * "play(c)": starts the run when c is true; gives c.
 */
public class Play extends Calculation
{
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		double value = _calculationEngine.calculate(_expressionHelper.getOperand(expression, 0), data, situation, iteration, interval, useDegrees);
		IController controller = _calculationEngine.getController();
		// Truth is judged by BinaryOperation.isTrue; with no controller the start is skipped.
		if (BinaryOperation.isTrue(value) && controller != null)
			controller.play();
		return value;
	}
}
