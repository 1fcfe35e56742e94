/*
 * Rounds its one operand, evaluated through the engine, down with Math.floor, so -2.5 gives -3
 * rather than -2.
 */
package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

public class Int extends Calculation
{
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
        Node operand = _expressionHelper.getOperand(expression, 0);
        double value = _calculationEngine.calculate( operand, data, situation, iteration, interval, useDegrees);

        return Math.floor( value );
    }
	
}
