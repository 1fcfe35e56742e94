/*
 * Evaluates one operand and returns a random whole number from 0 to that value rounded. For 5, it
 * computes floor(random × 6), giving 0 to 5.
 */
package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

public class IRnd extends Calculation
{
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
        Node operand = _expressionHelper.getOperand(expression, 0);
        double value = _calculationEngine.calculate( operand, data, situation, iteration, interval, useDegrees);

        return Math.floor( Math.random() * ( Math.round( value + 1 ) ) );
    }
}
