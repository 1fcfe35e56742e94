/*
 * Checks how Value.format writes a number from its places and exponential threshold, and how it
 * prints NaN and infinity.
 */
package Cyrizo.Core.Model.Engine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValueTest
{
	@Test
	public void numbersAreFormattedWithPlacesAndThreshold()
	{
		assertEquals("12.35", Value.format(12.345678, 2, 3));
		// At threshold 3, -1000 stays in fixed notation, while 12345 and 0.001 switch to E
		// notation and the places count on the mantissa.
		assertEquals("-1000.00", Value.format(-1000, 2, 3));
		assertEquals("1.23E4", Value.format(12345, 2, 3));
		assertEquals("1.0E-3", Value.format(0.001, 1, 3));
		assertEquals("0.00", Value.format(0, 2, 3));
		assertEquals("3", Value.format(3.2, 0, 3));
		assertEquals("3E3", Value.format(3200, 0, 2));
		assertEquals("---", Value.format(Double.NaN, 0, 3));
		assertEquals("\u221e", Value.format(Double.POSITIVE_INFINITY, 2, 3));
	}
}
