/*
 * Evaluates to one fixed number, such as pi or e, ignoring the node, data and iteration.
 */
package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

public class Constant extends Calculation
{
	private double _value;

	public Constant(double value)
	{
		_value = value;
	}

	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		return _value;
	}
}
