package Cyrizo.Core.Model.Engine;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number display: '.' as separator, "---" for NaN, the infinity sign for infinities, and
 * exponential notation outside the threshold.
 */
public class Value
{
	/**
	 * Example: threshold 3 uses E notation for |x| > 1000 or |x| <= 0.001; zero is always plain.
	 * With 2 places, 12.345 gives "12.35" and 12345 gives "1.23E4".
	 */
	public static String format(double value, int decimalPlaces, int exponentialThreshold)
	{
		// With 2 places the pattern is "0.00". With 0 places it is "0", with no separator.
		StringBuilder pattern = new StringBuilder("0");
		if (decimalPlaces > 0)
			pattern.append('.');
		for (int place = 0; place < decimalPlaces; place++)
			pattern.append('0');
		// Zero is left out here; otherwise it would fall under the lower bound and show as
		// "0.00E0". NaN fails both comparisons, so it stays plain.
		if (!isZero(value) && (Math.abs(value) > Math.pow(10, exponentialThreshold) || Math.abs(value) <= Math.pow(10, -exponentialThreshold)))
			pattern.append("E0");

		// Locale.ROOT is used so the output does not depend on the default locale.
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
		symbols.setDecimalSeparator('.');
		symbols.setNaN("---");
		symbols.setInfinity("\u221e");
		return new DecimalFormat(pattern.toString(), symbols).format(value);
	}

	public static boolean isZero(double value)
	{
		// This is an exact comparison; -0.0 also counts as zero.
		return value == 0;
	}
}
