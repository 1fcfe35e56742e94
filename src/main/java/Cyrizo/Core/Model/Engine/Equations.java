package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

/**
 * "\ a, c1 : b, c2 : d": the first case that gives a value (not NaN), so a last case without a
 * condition stands for "otherwise". NaN when none does.
 */
public class Equations extends Calculation
{
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		// Cases are tried in order and the first non-NaN one wins: "\ 1, t > 5 : 2" gives 1 when t
		// > 5 and 2 otherwise.
		for (int index = 0; index < _expressionHelper.getOperandCount(expression); index++)
		{
			double value = _calculationEngine.calculate(_expressionHelper.getOperand(expression, index), data, situation, iteration, interval, useDegrees);
			if (!Double.isNaN(value))
				return value;
		}
		return Double.NaN;
	}
}
