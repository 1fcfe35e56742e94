/*
 * Operation that ignores its expression and inputs and always evaluates to NaN.
 */
package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

public class NaN extends Calculation {
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
        return Double.NaN;
    }
}
