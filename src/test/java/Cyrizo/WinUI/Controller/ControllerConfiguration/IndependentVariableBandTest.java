/*
 * Checks both directions between IndependentVariableBand and the model's controller. Values typed
 * into the band's fields steer a run, and values set on the controller appear in the fields.
 * Protecting the model disables the band's controls, and unprotecting enables them again.
 */
package Cyrizo.WinUI.Controller.ControllerConfiguration;

import static Cyrizo.WinUI.InternalFrames.FrameTestSupport.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import javax.swing.JFormattedTextField;

import org.junit.Test;

public class IndependentVariableBandTest
{
	static void type(JFormattedTextField field, String text) throws Exception
	{
		field.setText(text);
		// commitEdit makes the typed text the field's value, and the band passes it to the
		// controller.
		field.commitEdit();
	}

	@Test
	public void typedValuesAreObeyedByTheController() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("y = 2*t");
			IController controller = model.getController();
			IndependentVariableBand band = new IndependentVariableBand(model);

			// A maximum of 5 with a step of 0.5 gives 5 / 0.5 = 10 iterations ending at t = 5.
			// Then y = 2*t is 10.
			type(band._maximumField, "5");
			type(band._stepField, "0.5");
			band._autoPlayCheckBox.doClick();
			controller.start();
			while (controller.getIteration() < controller.getMaxIteration())
				controller.doOneOperation();

			assertEquals(10, controller.getIteration());
			assertEquals(5, controller.getIndependentValue(), 1e-9);
			assertEquals(10, model.getCalculationEngine().get(0, "y"), 1e-9);
			assertTrue(controller.getAutoPlay());

			band._nameField.setText("s");
			// postActionEvent fires the field's action, as pressing Enter would, and the new name
			// is applied from that event.
			band._nameField.postActionEvent();
			assertEquals("s", controller.getIndependentName());
		});
	}

	@Test
	public void followsTheControllerAndIsDisabledWhileProtected() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = new Model("Model");
			IController controller = model.getController();
			IndependentVariableBand band = new IndependentVariableBand(model);

			// Only the controller is changed here; the band's fields follow without any call on
			// the band.
			controller.setMinIndependentValue(2);
			controller.setStep(0.25);
			assertEquals(2.0, ((Number) band._minimumField.getValue()).doubleValue(), 0);
			assertEquals(0.25, ((Number) band._stepField.getValue()).doubleValue(), 0);

			// The same password is used to protect and unprotect.
			model.protect("secret");
			assertFalse(band._stepField.isEnabled());
			assertFalse(band._autoPlayCheckBox.isEnabled());
			model.unprotect("secret");
			assertTrue(band._nameField.isEnabled());
		});
	}
}
