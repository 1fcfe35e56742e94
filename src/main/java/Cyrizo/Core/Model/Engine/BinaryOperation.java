package Cyrizo.Core.Model.Engine;

import java.util.function.DoubleBinaryOperator;

import org.w3c.dom.Node;

/**
 * An operation on the values of its two operands, such as a sum or a comparison.
 */
public class BinaryOperation extends Calculation
{
	private DoubleBinaryOperator _operator;

	public BinaryOperation(DoubleBinaryOperator operator)
	{
		_operator = operator;
	}

	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		// Both operands are always evaluated, left first, even for & and |.
		double left = _calculationEngine.calculate(_expressionHelper.getOperand(expression, 0), data, situation, iteration, interval, useDegrees);
		double right = _calculationEngine.calculate(_expressionHelper.getOperand(expression, 1), data, situation, iteration, interval, useDegrees);
		return _operator.applyAsDouble(left, right);
	}

	/**
	 * 1 for true, 0 for false.
	 */
	public static double toValue(boolean condition)
	{
		// Comparisons return this, so their results work in arithmetic: (a > b) * 5 is either 5 or
		// 0.
		return condition ? 1 : 0;
	}

	/**
	 * Any value but 0 and NaN is true.
	 */
	public static boolean isTrue(double value)
	{
		// NaN counts as false, so an undefined condition makes an If fail.
		return value != 0 && !Double.isNaN(value);
	}
}
