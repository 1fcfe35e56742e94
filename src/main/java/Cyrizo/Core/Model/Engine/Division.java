/*
 * Divides the first operand by the second, both evaluated through the engine. A divisor that
 * Value.isZero reports as zero gives NaN instead of a quotient.
 */
package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

public class Division extends Calculation {
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
        Node left = _expressionHelper.getOperand(expression, 0), 
             right = _expressionHelper.getOperand(expression, 1);

        double leftValue = _calculationEngine.calculate(left, data, situation, iteration, interval, useDegrees), 
               rightValue = _calculationEngine.calculate(right, data, situation, iteration, interval, useDegrees);

        return  Value.isZero(rightValue) ? Double.NaN : leftValue / rightValue;
    }
}
