/*
 * Formats numbers for display using the decimal places and exponential threshold that it reads
 * from the model on every call. Each format call first picks a pattern, either plain like "0.00"
 * or exponential like "0.00E0", and applies it. DecimalFormat then produces the text, and a
 * trailing separator is trimmed when there are zero places. The two pattern strings are rebuilt
 * only when the model's decimal places change.
 */
package Cyrizo.WinUI.Utils;

import Cyrizo.Core.Model.IModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;

public class CyrizoNumberFormat extends DecimalFormat
{
    IModel _model;
    static DecimalFormatSymbols DecimalSymbols;

    String _noExponentialNotationPattern;
    String _exponentialNotationPattern;

    /**
     * Starts at -1, so the first refreshPatterns call with any non-negative place count builds
     * both patterns.
     */
    int _previousValueForDecimalPlaces = -1;

    public CyrizoNumberFormat(IModel model)
    {
        _model = model ;

        // The symbols start from the default locale. The decimal separator is then forced to '.',
        // NaN prints as "---" and infinity as the ∞ sign.
        DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols();
        decimalSymbols.setDecimalSeparator('.');
        decimalSymbols.setNaN("---");
        decimalSymbols.setInfinity("\u221e");
        
        setDecimalFormatSymbols(decimalSymbols);
    }

    @Override
    public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition)
    {
        refreshPattern(number);

        StringBuffer value = super.format(number, result, fieldPosition);

        // With zero places the plain pattern is "0.", which always prints the separator. So 3.0
        // gives "3." and the last character is cut to leave "3". The exponential pattern "0.E0"
        // ends in its exponent, so 12345 keeps "1.E4".
        return _model.getDecimalPlaces() == 0 && value.charAt(value.length() - 1) == '.'? new StringBuffer(value.substring(0, value.length() - 1)) : value;
    }
    
    @Override
    public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition)
    {
        // The long is widened to double here, so the threshold test is the same as for doubles.
        refreshPattern(number);

        StringBuffer value = super.format(number, result, fieldPosition);

        return _model.getDecimalPlaces() == 0 && value.charAt(value.length() - 1) == '.'? new StringBuffer(value.substring(0, value.length() - 1)) : value;
    }

    /**
     * Caches both patterns by place count so the string building runs only when the model's
     * setting changes.
     */
    private void refreshPatterns(int decimalPlaces)
    {
        if (_previousValueForDecimalPlaces != decimalPlaces)
        {
            // Do not use exponential notation
            _noExponentialNotationPattern = getZerosString(decimalPlaces);

            // Using exponential notation
            _exponentialNotationPattern = getExponentialString(decimalPlaces);

            _previousValueForDecimalPlaces = decimalPlaces;
        }
    }

    /**
     * Chooses exponential when the magnitude is above 10^threshold or at or below 10^-threshold.
     * With a threshold of 6: 2,000,000 goes exponential, 1,000,000 stays plain, and 0.000001
     * equals 10^-6 so it goes exponential.
     */
    private void refreshPattern(double number)
    {
        refreshPatterns(_model.getDecimalPlaces());

        // Use exponential notation for very large or very small numbers
        int exponentialThreshold = _model.getExponentialThreshold();

        String format;
        if (!isZero(number) && ((Math.abs(number) > Math.pow(10, exponentialThreshold)) ||
                               ((Math.abs(number) <= Math.pow(10, -exponentialThreshold)))))
        {
            format = _exponentialNotationPattern;
        }
        else
        {
            format = _noExponentialNotationPattern;
        }

        // The pattern is reapplied on every call, so it always matches the number now being
        // formatted.
        applyPattern(format);
    }

    /**
     * Gives "0.00" for 2 places and "0." for 0, the case that the format methods trim.
     */
    private static String getZerosString(int decimalPlaces)
    {
        StringBuilder zerosString = new StringBuilder("0.");

        for (int zeros=0; zeros < decimalPlaces; zeros++)
        {
            zerosString.append("0");
        }

        return zerosString.toString();
    }

    /**
     * Gives "0.00E0" for 2 places: one integer digit, the mantissa digits, then the exponent.
     */
    private static String getExponentialString(int decimalPlaces)
    {        
        String formatString = "0.";
        
        for(int cardinals = 0; cardinals < decimalPlaces; cardinals++)
        {
            formatString += "0";
        }

        formatString += "E0";

        return formatString;
    }

    /**
     * The comparison is exact, so only 0.0 and -0.0 count as zero and tiny nonzero values still go
     * exponential.
     */
    public static boolean isZero(double value)
    {
        return value == 0 ? true : false;
    }

}
