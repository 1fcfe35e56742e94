/*
 * Drives each object type's values panel through its Swing controls and checks the bound object.
 * Controls are found in the top panel by class and position with the all, button and termCombo
 * helpers. So the indexes used here follow the order in which each panel adds its controls, and a
 * layout change moves them. Several checks bind one panel to two objects in turn, or make two
 * objects, to show that edits reach only the last one bound. The last check covers which controls
 * follow model.protect and unprotect.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration;

import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.model;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.panel;
import static Cyrizo.WinUI.Animator.RibbonTask.RibbonTaskTestSupport.all;
import static Cyrizo.WinUI.Animator.RibbonTask.RibbonTaskTestSupport.button;
import static Cyrizo.WinUI.Animator.RibbonTask.RibbonTaskTestSupport.termCombo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Animator.AnimationObject.Analog;
import Cyrizo.WinUI.Animator.AnimationObject.AnalogType;
import Cyrizo.WinUI.Animator.AnimationObject.GeometricObject;
import Cyrizo.WinUI.Animator.AnimationObject.Image;
import Cyrizo.WinUI.Animator.AnimationObject.LevelIndicator;
import Cyrizo.WinUI.Animator.AnimationObject.Origin;
import Cyrizo.WinUI.Animator.AnimationObject.Particle;
import Cyrizo.WinUI.Animator.AnimationObject.Pen;
import Cyrizo.WinUI.Animator.AnimationObject.Text;
import Cyrizo.WinUI.Animator.AnimationObject.Variable;
import Cyrizo.WinUI.Animator.AnimationObject.Vector;
import Cyrizo.WinUI.Animator.Controls.AttachToChooserComboBox;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Animator.ElementWithPosition;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Analog.AnalogValuesComponent;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.GeometricObject.GeometricObjectValuesComponent;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Image.ImageValuesComponent;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.LevelIndicator.LevelIndicatorValuesComponent;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Origin.OriginValuesComponent;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Particle.ParticleValuesComponent;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Pen.PenValuesComponent;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Text.TextValuesComponent;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Variables.VariablesValuesPanel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Vector.VectorValuesComponent;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.JFiresChangeTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * The values panels edit the object they are bound to, through the controls a user sees.
 */
public class ValuesComponentsTest
{
	@SuppressWarnings("unchecked")
	private static <T> T add(AnimationPanel panel, String type)
	{
		// Every object goes to the same point, because these checks read settings, not positions.
		return (T) panel.addObject(type, new Point(100, 200));
	}

	@SuppressWarnings("rawtypes")
	private static JComboBox combo(JPanel panel, int index)
	{
		// The index is the position among the combos found in the panel, so it depends on the
		// order the panel adds them.
		return all(panel, JComboBox.class).get(index);
	}

	@Test
	public void particlePanelEditsTheParticleItIsBoundTo() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1\ny = 2*t");
			AnimationPanel panel = panel(model);
			Particle first = add(panel, "particle");
			Particle particle = add(panel, "particle");
			ParticleValuesComponent component = new ParticleValuesComponent(model);
			// Binding first and then particle makes the later edits show that the panel has let go
			// of the first particle.
			component.init(first, model);
			component.init(particle, model);
			JPanel top = component.getTopPanel();

			// Term combo 0 drives position x. Choosing "x" names the term and turns it from a
			// number into a model term, while first stays a number.
			termCombo(top, 0).setSelectedItem("x");
			assertEquals("x", particle.getPositionX().getName());
			assertFalse(particle.getPositionX().isNumber());
			assertTrue(first.getPositionX().isNumber());

			// Each click toggles a setting that starts on, so both end off for particle while
			// first keeps its trajectory.
			button(top, JCyrizoCheckBox.class, "Trajectory").doClick();
			button(top, JCyrizoCheckBox.class, "Stroboscopy").doClick();
			assertFalse(particle.getIsTrajectoryVisible());
			assertFalse(particle.getIsStroboscopyVisible());
			assertTrue(first.getIsTrajectoryVisible());

			// The first colour picker sets the particle's background colour.
			all(top, ColorPickerComboBox.class).get(0).setSelectedItem(Color.BLACK);
			assertEquals(Color.BLACK, particle.getBackgroundColor());

			// The scale fields follow the bound particle only.
			List<ExponentialNotationTextField> fields = all(top, ExponentialNotationTextField.class);
			// first is changed before particle, so a field still bound to first would show 3
			// instead of 2.
			first.setXScale(3);
			particle.setXScale(2);
			assertEquals(2.0, ((Number) fields.get(0).getValue()).doubleValue(), 0);
		});
	}

	@Test
	public void anUnknownTypedTermShowsRed() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			Origin origin = add(panel(model), "origin");
			OriginValuesComponent component = new OriginValuesComponent(model);
			component.init(origin, model);

			JComboBox<?> xCombo = termCombo(component.getTopPanel(), 0);
			// "nothing" names no term of the model, so the combo's text turns red; choosing the
			// defined term x turns it back.
			xCombo.setSelectedItem("nothing");
			assertEquals(Color.RED, xCombo.getForeground());
			xCombo.setSelectedItem("x");
			assertNotEquals(Color.RED, xCombo.getForeground());
		});
	}

	@Test
	public void barTurnsHorizontalAndDialTypeResetsItsLimits() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			AnimationPanel panel = panel(model);
			LevelIndicator bar = add(panel, "bar");
			LevelIndicatorValuesComponent barComponent = new LevelIndicatorValuesComponent(model);
			barComponent.init(bar, model);
			// Combos: property, colour, case, attach, then orientation and fill colour.
			combo(barComponent.getTopPanel(), 4).setSelectedIndex(0);
			assertEquals(LevelIndicator.Orientation.HORIZONTAL, bar.getOrientation());
			Rectangle bounds = bar.getBounds().getBounds();
			assertTrue(bounds.width > bounds.height);

			Analog analog = add(panel, "circle");
			AnalogValuesComponent analogComponent = new AnalogValuesComponent(model);
			analogComponent.init(analog, model);
			// Field 0 holds the minimum and field 1 the maximum.
			List<ExponentialNotationTextField> limits = all(analogComponent.getTopPanel(), ExponentialNotationTextField.class);
			// In the analog type combo, index 2 is CLOCK, and the switch rewrites the limits, so
			// the maximum field shows 60.
			combo(analogComponent.getTopPanel(), 4).setSelectedIndex(2);
			assertEquals(AnalogType.CLOCK, analog.getType());
			assertEquals(60.0, ((Number) limits.get(1).getValue()).doubleValue(), 0);

			// A minimum above the maximum is refused and the field shows the kept one.
			limits.get(0).setValue(100.0);
			// 100 is above the clock maximum of 60, so the minimum keeps 0.
			assertEquals(0, analog.getMinimum().intValue());
			assertEquals(0.0, ((Number) limits.get(0).getValue()).doubleValue(), 0);
		});
	}

	@Test
	public void vectorSwitchedToPolarShowsMagnitudeAndAngle() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			Vector vector = add(panel(model), "vector");
			VectorValuesComponent component = new VectorValuesComponent(model);
			component.init(vector, model);
			JPanel top = component.getTopPanel();
			// Going up two parents reaches the row that holds a picker. At first the rows of
			// pickers 0 and 1 show, and those of pickers 2 and 3 are hidden.
			assertTrue(termCombo(top, 0).getParent().getParent().isVisible());
			assertFalse(termCombo(top, 2).getParent().getParent().isVisible());

			// Combos: coordinate type first, then the four term pickers.
			combo(top, 0).setSelectedIndex(1);
			// Index 1 selects POLAR, and the two pairs of rows swap visibility.
			assertSame(Vector.POLAR, vector.getCoordinateType());
			assertFalse(termCombo(top, 0).getParent().getParent().isVisible());
			assertTrue(termCombo(top, 2).getParent().getParent().isVisible());
		});
	}

	@Test
	public void eachOtherTypeEditsItsOwnSetting() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			AnimationPanel panel = panel(model);

			GeometricObject geometricObject = add(panel, "geometricObject");
			GeometricObjectValuesComponent geometricComponent = new GeometricObjectValuesComponent(model);
			geometricComponent.init(geometricObject, model);
			// The geometric object's combo 2 chooses the shape by its shown text "Circle".
			combo(geometricComponent.getTopPanel(), 2).setSelectedItem("Circle");
			assertSame(GeometricObject.CIRCLE, geometricObject.getTwoPointShape());

			Pen pen = add(panel, "pen");
			PenValuesComponent penComponent = new PenValuesComponent(model);
			penComponent.init(pen, model);
			// On the pen panel, index 0 of combo 2 sets the trajectory stroke to POINT_STROKE.
			combo(penComponent.getTopPanel(), 2).setSelectedIndex(0);
			assertEquals(ElementWithPosition.StrokeType.POINT_STROKE, pen.getTrajectroryStrokeType());

			Text text = add(panel, "text");
			TextValuesComponent textComponent = new TextValuesComponent(model);
			textComponent.init(text, model);
			JFiresChangeTextField textField = all(textComponent.getTopPanel(), JFiresChangeTextField.class).get(0);
			textField.setText("Hello");
			// setText alone does not reach the object; postActionEvent fires the field's action,
			// as pressing Enter does, which commits "Hello".
			textField.postActionEvent();
			assertEquals("Hello", text.getText());

			Image image = add(panel, "image");
			ImageValuesComponent imageComponent = new ImageValuesComponent(model);
			imageComponent.init(image, model);
			// The check box toggles, so the starting value is recorded and its opposite is
			// expected.
			boolean axesVisible = image.getIsAxesVisible();
			button(imageComponent.getTopPanel(), JCyrizoCheckBox.class, "Axes").doClick();
			assertEquals(!axesVisible, image.getIsAxesVisible());
		});
	}

	/**
	 * Bound to a second particle, the case box no longer writes to the first one.
	 */
	@Test
	public void theCaseBoxEditsOnlyTheLastObjectItIsBoundTo() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			AnimationPanel panel = panel(model);
			Particle first = add(panel, "particle");
			Particle second = add(panel, "particle");
			// second starts at situation 2, so it differs from first's 0 before the box writes
			// anything.
			second.setSituation(2);
			SituationSelectionComboBox box = new SituationSelectionComboBox();
			box.init(first);
			box.init(second);

			// Selecting item 5 stores situation 4 on second, while first keeps 0.
			box.setSelectedItem(5);
			assertEquals(4, second.getSituation());
			assertEquals(0, first.getSituation());
		});
	}

	@Test
	public void aProtectedModelDisablesTermPickersAndAttachFromTheStart() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			AnimationPanel panel = panel(model);
			Variable variable = add(panel, "variable");
			Origin origin = add(panel, "origin");
			// Protection is set after placing the objects but before the panels are built and
			// bound, so the panels must read it when first bound.
			model.protect("secret");
			VariablesValuesPanel variablePanel = new VariablesValuesPanel(model);
			OriginValuesComponent originComponent = new OriginValuesComponent(model);

			variablePanel.init(variable, model);
			originComponent.init(origin, model);
			// In both panels the term picker and the attach chooser start disabled, while the
			// colour picker stays enabled under protection.
			for (JPanel top : new JPanel[] { variablePanel.getTopPanel(), originComponent.getTopPanel() })
			{
				assertFalse(termCombo(top, 0).isEnabled());
				assertFalse(all(top, AttachToChooserComboBox.class).get(0).isEnabled());
				assertTrue(all(top, ColorPickerComboBox.class).get(0).isEnabled());
			}

			// Unprotecting re-enables the live panel's controls without a new init.
			model.unprotect("secret");
			assertTrue(termCombo(originComponent.getTopPanel(), 0).isEnabled());
			assertTrue(all(originComponent.getTopPanel(), AttachToChooserComboBox.class).get(0).isEnabled());
		});
	}
}
