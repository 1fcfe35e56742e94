package Cyrizo.Core.Model.Engine;

import java.util.function.DoubleUnaryOperator;

import org.w3c.dom.Node;

/**
 * An operation on the value of its only operand, such as a negation or a function. In degrees, an
 * angle argument is turned into radians first, and an angle result back into degrees.
 */
public class UnaryOperation extends Calculation
{
	/**
	 * These are angle modes. An operation has one mode, so it never converts both its argument and
	 * its result.
	 */
	public static final int PLAIN = 0;
	public static final int ANGLE_ARGUMENT = 1;
	public static final int ANGLE_RESULT = 2;

	private DoubleUnaryOperator _operator;
	private int _angle;

	public UnaryOperation(DoubleUnaryOperator operator)
	{
		this(operator, PLAIN);
	}

	public UnaryOperation(DoubleUnaryOperator operator, int angle)
	{
		_operator = operator;
		_angle = angle;
	}

	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		double value = _calculationEngine.calculate(_expressionHelper.getOperand(expression, 0), data, situation, iteration, interval, useDegrees);
		// With degrees on, sin of 90 becomes sin(pi/2) = 1. With ANGLE_RESULT, asin of 1 gives
		// pi/2, shown as 90.
		if (useDegrees && _angle == ANGLE_ARGUMENT)
			value = Math.toRadians(value);
		value = _operator.applyAsDouble(value);
		if (useDegrees && _angle == ANGLE_RESULT)
			value = Math.toDegrees(value);
		return value;
	}
}
