/*
 * Checks that term pickers stay in step with the PropertyProxy they are bound to when the model
 * changes under them. Each test builds a model from text, binds a property to a picker through
 * init, then changes the model. It either marks the model invalid or replaces its definition
 * through redefine, and reads back what the picker or the property shows.
 */
package Cyrizo.WinUI.Animator.RibbonTask;

import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.model;
import static Cyrizo.WinUI.Animator.RibbonTask.RibbonTaskTestSupport.all;
import static Cyrizo.WinUI.Animator.RibbonTask.RibbonTaskTestSupport.termCombo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Animator.PropertyProxy;
import Cyrizo.Core.Editor.Interpreter;
import Cyrizo.Core.Editor.MathEditor;
import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Animator.Controls.SimpleTermPicker;
import Cyrizo.WinUI.Animator.Controls.TermPicker;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import javax.swing.JButton;

import org.junit.Test;

/**
 * The term pickers keep showing the bound property after the model is edited.
 */
public class TermPickerSlipsTest
{
	/**
	 * Replaces the model's definition the way pasted text would. The text goes into a MathEditor,
	 * its XML is turned into a definition by the Interpreter, and setDefinition installs it on the
	 * existing model.
	 */
	private static void redefine(Model model, String text)
	{
		MathEditor editor = new MathEditor();
		editor.paste(text);
		model.getModelDefinition().setDefinition(new Interpreter().convertToModelDefinition(editor.getXml()));
	}

	@Test
	public void aNumberKeepsShowingItsValueAfterAModelEdit() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			PropertyProxy property = new PropertyProxy(model);
			// The property holds a plain number, 5, not a term of the model.
			property.setIsNumber(true);
			property.setValue(5);
			TermPicker picker = new TermPicker();
			picker.init(model, property);

			// What the editor does while the typed model does not interpret.
			model.setInvalid();

			// The expected text is formatted with the model's own decimal places and exponential
			// threshold, so the check does not depend on how 5 is printed.
			assertEquals(Value.format(5, model.getDecimalPlaces(), model.getExponentialThreshold()), termCombo(picker, 0).getSelectedItem());
		});
	}

	@Test
	public void aLockedTermThatDisappearsIsResetAndUnlocked() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1\na = 3");
			PropertyProxy property = new PropertyProxy(model);
			// The value 7 is set first so the reset to 0 below can be seen.
			property.setValue(7);
			TermPicker picker = new TermPicker();
			picker.init(model, property);
			// Selecting term a binds the property to a model term instead of the number 7.
			termCombo(picker, 0).setSelectedItem("a");
			// The first JButton found in the picker, in add order, is taken to be the lock.
			JButton lock = all(picker, JButton.class).get(0);
			lock.doClick();
			assertTrue(property.isFixed());

			// The new definition drops a, so the locked term no longer exists in the model.
			redefine(model, "$x = 1");

			// With its term gone, the property falls back to a number, its value goes from 7 to 0,
			// and the lock is cleared.
			assertTrue(property.isNumber());
			assertEquals(0, property.getValue(), 0);
			assertFalse(property.isFixed());
			// The next click locks again.
			lock.doClick();
			assertTrue(property.isFixed());
		});
	}

	@Test
	public void simplePickerSelectsTheBoundTerm() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1\na = 3");
			PropertyProxy property = new PropertyProxy(model);
			property.setName("a");
			SimpleTermPicker picker = new SimpleTermPicker();
			picker.init(model, property);
			// After init alone, the picker already shows the name set on the property beforehand;
			// no combo is touched.
			assertEquals("a", picker.getSelectedItem());
		});
	}
}
