package Cyrizo.WinUI.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import Cyrizo.Core.Model.Model;

public class CyrizoNumberFormatTest
{
	@Test
	public void zeroDecimalPlacesDropOnlyThePlainSeparator()
	{
		Model model = new Model("Model");
		model.setDecimalPlaces(0);
		model.setExponentialThreshold(3);
		CyrizoNumberFormat format = new CyrizoNumberFormat(model);

		// Values go in as objects, the way the number text field formats them.
		assertEquals("3", format.format((Object) 3.0));
		// Above the threshold the exponential form keeps its point even with zero places; only the
		// plain form, "3", drops it.
		assertEquals("1.E4", format.format((Object) 12345.0));
		assertEquals("1.E-4", format.format((Object) 0.0001));
		assertEquals("1.E4", format.format((Object) 12345L));
	}
}
