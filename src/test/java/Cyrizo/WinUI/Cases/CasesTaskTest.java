/*
 * Drives the parameters and initial-values ribbon tasks of an editor window and checks what the
 * calculation engine receives. The helpers walk the component tree of a task's first band to find
 * its controls, and enter types a value into the field at a given index and commits it. The first
 * test interprets a decay model, sets k and x per case, runs ten steps and compares x with the
 * exact solution, then turns cases off. The second test checks the case colour table.
 */
package Cyrizo.WinUI.Cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.junit.Test;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Editor.EditorInternalFrame;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

/**
 * Setting parameters and initial values per case, and the case colours.
 */
public class CasesTaskTest
{
	/**
	 * Depth-first, parent before children, so components come out in tree order, and enter relies
	 * on that order to map an index to a field.
	 */
	private static void collect(Component component, Class<?> type, Vector<Component> found)
	{
		if (type.isInstance(component))
			found.add(component);
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
				collect(child, type, found);
	}

	private static Vector<Component> find(IExtendedRibbonTask task, Class<?> type)
	{
		Vector<Component> found = new Vector<Component>();
		// Only the first band of the task is searched.
		collect(task.getRibbonTask().getBands().get(0), type, found);
		return found;
	}

	private static void enter(IExtendedRibbonTask task, int situation, double value) throws Exception
	{
		ExponentialNotationTextField field = (ExponentialNotationTextField) find(task, ExponentialNotationTextField.class).get(situation);
		field.setText(String.valueOf(value));
		// commitEdit turns the typed text into the field's value; the engine is read only after
		// this.
		field.commitEdit();
	}

	@Test
	public void valuesSetPerCaseAreWhereTheEngineStarts() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = new Model("Model");
			EditorInternalFrame editor = new EditorInternalFrame(model);
			editor.clear();
			ParametersTask parameters = new ParametersTask(editor);
			InitialValuesTask initialValues = new InitialValuesTask(editor);

			editor.getEditorUI().setLines(new Vector<String>(Arrays.asList("$x = -k*x")));
			editor.getEditorUI().interpret();
			// The model $x = -k*x has one parameter, k, so the parameters band shows one row,
			// holding ten text fields.
			assertEquals(1, find(parameters, VariableSituationComponent.class).size());
			assertEquals(10, find(parameters, ExponentialNotationTextField.class).size());

			// Case 0 gets k = 2, and initial values give x = 1 in case 0 and x = 3 in case 1.
			enter(parameters, 0, 2);
			enter(initialValues, 0, 1);
			enter(initialValues, 1, 3);
			// Each value lands in the engine under the case it was typed for: k in case 0, x = 3
			// in case 1.
			assertEquals(2, model.getCalculationEngine().get(0, "k", 0), 0);
			assertEquals(3, model.getCalculationEngine().get(1, "x", 0), 0);

			IController controller = model.getController();
			controller.setMaxIndependentValue(50);
			controller.play();
			// With the maximum at 50, ten operations bring t to exactly 1.0, so each operation
			// advances t by 0.1.
			for (int step = 0; step < 10; step++)
				controller.doOneOperation();
			double t = model.getCalculationEngine().get(0, "t");
			assertEquals(1.0, t, 1e-9);
			// For x' = -k*x with k = 2 and x(0) = 1, the exact solution is e^(-2t). The 1e-4
			// tolerance allows for the engine's numerical integration.
			assertEquals(Math.exp(-2 * t), model.getCalculationEngine().get(0, "x"), 1e-4);

			// With cases turned off, the initial-values band shrinks to one field, and it keeps
			// case 0's value of 1.0.
			model.setAreCasesEnabled(false);
			assertEquals(1, find(initialValues, ExponentialNotationTextField.class).size());
			assertEquals(1.0, ((ExponentialNotationTextField) find(initialValues, ExponentialNotationTextField.class).get(0)).getValue());
		});
	}

	@Test
	public void tenCaseColoursAreDistinct()
	{
		// All ten entries of the colour table differ from one another under equals.
		assertEquals(10, new HashSet<Object>(Arrays.asList(VariableSituationComponent.SITUATION_COLORS)).size());
		// The == check requires index 9 to hold the very same object as SITUATION9_COLOR, not just
		// an equal colour.
		assertTrue(VariableSituationComponent.SITUATION_COLORS[9] == VariableSituationComponent.SITUATION9_COLOR);
	}
}
