package Cyrizo.WinUI.Utils.Math;

import java.math.BigDecimal;

/**
 * A BigDecimal built from an int or from a double's shortest decimal text, so 0.1 stays 0.1
 * rather than its long binary expansion.
 */
public class ExtendedBigDecimal extends BigDecimal
{
    public ExtendedBigDecimal(int value)
    {
        super(value);
    }

    public ExtendedBigDecimal(double value)
    {
        // NaN or an infinite value throws NumberFormatException, since their text is not a number.
        super(Double.toString(value));
    }
}
