/*
 * Checks that the number field redraws its text when the model's decimal places or exponential
 * threshold change, with no new setValue. The value 150 shows first as 150.00, then as 150.0, then
 * as 1.5E2.
 */
package Cyrizo.WinUI.Utils.UI;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

public class JCyrizoNumberTextField2Test
{
	@Test
	public void textFollowsTheModelsDecimalPlacesAndThreshold() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = new Model("Model");
			model.setDecimalPlaces(2);
			model.setExponentialThreshold(3);
			JCyrizoNumberTextField2 field = new JCyrizoNumberTextField2(model);
			field.setValue(150.0);
			assertEquals("150.00", field.getText());

			model.setDecimalPlaces(1);
			assertEquals("150.0", field.getText());
			model.setExponentialThreshold(2);
			assertEquals("1.5E2", field.getText());
		});
	}
}
