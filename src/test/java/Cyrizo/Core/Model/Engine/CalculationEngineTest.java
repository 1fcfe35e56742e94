/*
 * Checks the numbers the calculation engine produces for models typed as editor text: integration
 * of differential equations, last terms, the degrees setting, conditions, operators, and the Data
 * store that holds each term's values by situation and iteration. The play helper sets the step
 * and the range so that the requested number of steps ends exactly at the maximum.
 */
package Cyrizo.Core.Model.Engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Editor.Interpreter;
import Cyrizo.Core.Editor.MathEditor;
import Cyrizo.Core.Model.Model;

import org.junit.Test;

public class CalculationEngineTest
{
	/**
	 * The lines as typed in the editor, interpreted into a new model.
	 */
	private static Model model(String text)
	{
		MathEditor editor = new MathEditor();
		editor.paste(text);
		Model model = new Model("Model");
		model.getModelDefinition().setDefinition(new Interpreter().convertToModelDefinition(editor.getXml()));
		return model;
	}

	private static void play(Model model, double step, int steps)
	{
		IController controller = model.getController();
		controller.setStep(step);
		// For example a step of 0.01 and 100 steps from a minimum of 0 put the maximum at 1.
		controller.setMaxIndependentValue(controller.getMinIndependentValue() + step * steps);
		controller.play();
		for (int i = 0; i < steps; i++)
			controller.doOneOperation();
	}

	@Test
	public void differentialEquationFollowsTheExponential()
	{
		Model model = model("$x = -x\nx!0 = 1");
		play(model, 0.01, 100);

		ICalculationEngine engine = model.getCalculationEngine();
		assertEquals(100, engine.getIteration());
		assertEquals(1, engine.getIndependentValue(), 1e-12);
		// The loop expects every situation the engine holds to reach e^-1.
		for (int situation = 0; situation < engine.getSituationCount(); situation++)
			assertEquals(Math.exp(-1), engine.get(situation, "x"), 1e-6);
	}

	@Test
	public void oscillatorThroughAFunctionFollowsTheCosine()
	{
		// a = -x with v = x' and a = v' gives x'' = -x; from x(0) = 1 and v(0) = 0 that is x = cos
		// t, v = -sin t and a = -cos t.
		Model model = model("a = -x\n$v = a\n$x = v");
		ICalculationEngine engine = model.getCalculationEngine();
		engine.set(0, "x", 1);
		play(model, 0.01, 100);

		assertEquals(Math.cos(1), engine.get(0, "x"), 1e-6);
		assertEquals(-Math.cos(1), engine.get(0, "a"), 1e-6);
		assertEquals(-Math.sin(1), engine.get(0, "v"), 1e-6);
		// Setting x in situation 0 leaves situation 1 at 0.
		assertEquals(0, engine.get(1, "x"), 0);
	}

	@Test
	public void rungeKuttaStagesMoveTheIndependentAlong()
	{
		// Fourth order is exact for t^2, so one step of 0.5 gives 0.5^3 / 3.
		Model model = model("$x = t^2");
		// One step of 0.5 takes x from 0 to 0.5^3 / 3 = 0.125 / 3, checked to 1e-15.
		play(model, 0.5, 1);

		assertEquals(0.125 / 3, model.getCalculationEngine().get(0, "x"), 1e-15);
	}

	@Test
	public void lastTermCountsTheSteps()
	{
		// n rises by one each step, so five steps give 5 and iteration 3 holds 3; n!0.2 reads n at
		// t = 0.2, which is 2, and y is expected to be 2.1.
		Model model = model("n = n + 1\ny = n!0.2 + %t");
		play(model, 0.1, 5);

		ICalculationEngine engine = model.getCalculationEngine();
		assertEquals(5, engine.get(0, "n"), 0);
		assertEquals(2.1, engine.get(0, "y"), 1e-12);
		assertEquals(3, engine.get(0, "n", 3), 0);
	}

	@Test
	public void trigonometryFollowsTheDegreesSetting()
	{
		Model model = model("y = sin(t)\nz = acos(0)");
		// A minimum of 30 starts t at 30: in radians sin(30) is taken as it is, while with degrees
		// on it gives 0.5 and acos(0) gives 90.
		model.getController().setMinIndependentValue(30);
		ICalculationEngine engine = model.getCalculationEngine();
		assertEquals(Math.sin(30), engine.get(0, "y"), 1e-12);

		model.setUseDegrees(true);

		assertEquals(0.5, engine.get(0, "y"), 1e-12);
		assertEquals(90, engine.get(0, "z"), 1e-12);
	}

	@Test
	public void conditionsSwitchAtTheirBoundary()
	{
		// Cases are value and condition pairs split by colons: y is -1 while t < 1 and 1 from t =
		// 1, which is iteration 2 at the 0.5 step; z has only the t > 5 case, so at the end, t =
		// 1.5, it reads NaN.
		Model model = model("y = \\ -1, t<1 : 1, t>=1 : 0\nz = \\ 1, t>5");
		play(model, 0.5, 3);

		ICalculationEngine engine = model.getCalculationEngine();
		assertEquals(-1, engine.get(0, "y", 1), 0);
		assertEquals(1, engine.get(0, "y", 2), 0);
		assertTrue(Double.isNaN(engine.get(0, "z")));
	}

	@Test
	public void operationsGiveTheirValues()
	{
		Model model = model("y = int(-1.5) + 3\"8 + #16 + 2^3/4 + (2 < 3) + (1 & 0) + (0 | 2)\nz = 2 pi - e\nw = 1/0 + a");
		ICalculationEngine engine = model.getCalculationEngine();

		// The expected sum lists each operand in order: int(-1.5) as -2, 3"8 as 2, #16 as 4, 2^3/4
		// as 2, the comparison as 1, & as 0 and | as 1.
		assertEquals(-2 + 2 + 4 + 2 + 1 + 0 + 1, engine.get(0, "y"), 1e-12);
		assertEquals(2 * Math.PI - Math.E, engine.get(0, "z"), 1e-12);
		assertTrue(Double.isNaN(engine.get(0, "w")));
	}

	@Test
	public void dataReadsNaNPastTheIterationsOfItsOwnList()
	{
		Data data = new Data(2, new String[] { "a", "b" });
		// Writing iteration 3 of a in situation 0 does not lengthen b's list or situation 1's, so
		// both read NaN at iteration 2.
		data.set(0, "a", 3, 1);

		assertEquals(1, data.get(0, "a", 3), 0);
		assertEquals(Double.NaN, data.get(0, "b", 2), 0);
		assertEquals(Double.NaN, data.get(1, "a", 2), 0);
	}
}
