/*
 * Checks two animator controls on their own. The term picker must re-bind when given a new
 * property proxy, and the colour combo must accept a colour outside its palette.
 */
package Cyrizo.WinUI.Animator.Controls;

import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.model;
import static org.junit.Assert.assertEquals;

import Cyrizo.Core.Animator.PropertyProxy;
import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Color;

import org.junit.Test;

public class ControlsTest {

	/**
	 * After setProperty the picker follows the new property and no longer the old one.
	 */
	@Test
	public void theSimpleTermPickerFollowsThePropertyItIsSetTo() throws Throwable {
		SubstanceEdt.run(() -> {
			Model model = model("a = 1\nb = 2");
			PropertyProxy oldProperty = new PropertyProxy(model);
			PropertyProxy newProperty = new PropertyProxy(model);
			SimpleTermPicker picker = new SimpleTermPicker();
			// init binds the picker to the old proxy, and setProperty must drop that binding,
			// which the later rename of oldProperty to b checks.
			picker.init(model, oldProperty);
			picker.setProperty(newProperty);

			newProperty.setName("a");
			assertEquals("a", picker.getSelectedItem());
			oldProperty.setName("b");
			assertEquals("a", picker.getSelectedItem());
		});
	}

	@Test
	public void aColourNotInThePaletteIsAddedAndSelectedWithoutAnActionEvent() throws Throwable {
		SubstanceEdt.run(() -> {
			ColorPickerComboBox picker = new ColorPickerComboBox();
			// A one-element array lets the lambda count events, since a captured local int would
			// have to be effectively final.
			final int[] actions = new int[1];
			picker.addActionListener(e -> actions[0]++);
			int itemCount = picker.getItemCount();

			picker.setSelectedColor(new Color(1, 2, 3));

			assertEquals(new Color(1, 2, 3), picker.getSelectedColor());
			assertEquals(itemCount + 1, picker.getItemCount());
			// Zero action events shows that a colour set from code is not reported to listeners as
			// a user's choice.
			assertEquals(0, actions[0]);
		});
	}
}
