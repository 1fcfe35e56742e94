package Cyrizo.Core.Model.Engine;

import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.TermTypes;

import org.w3c.dom.Node;

/**
 * Integrates the "$x = ..." equations with the classic fourth-order Runge-Kutta method. The slope
 * of each stage is kept in the term's interval slot of that stage (1 to 4).
 */
public class RungeKutta extends CalculationEngine
{
	/**
	 * Fraction of the step at which each stage is evaluated.
	 */
	private static final double[] STAGE_FRACTIONS = { 0, 0.5, 0.5, 1 };

	public RungeKutta(IModel model)
	{
		super(model);
	}

	/**
	 * Computes the current iteration from the previous one, so running it again (recalculate)
	 * gives the same values.
	 */
	@Override
	protected void calculateDifferenciations(int situation)
	{
		// Iteration 0 holds the starting values, and there is no previous iteration to step from.
		if (_iteration == 0)
			return;

		int previous = _iteration - 1;
		boolean useDegrees = _model.getUseDegrees();
		// While this flag is set, calculateVariable reads terms at the stage's point instead of at
		// the iteration.
		_isCalculatingDifferencials = true;
		for (int interval = 1; interval <= STAGE_FRACTIONS.length; interval++)
		{
			// Stage s reads only the slopes of stage s-1, so each slope is stored at once.
			for (Node differenciation : _modelDefinition.getDifferenciationsExpressions())
			{
				// Every stage reads at the previous iteration; only the stage index in interval
				// changes where the reads land.
				double slope = calculate(ExpressionHelper.getDefinition(differenciation), _data, situation, previous, interval, useDegrees);
				_data.setInterval(getTerm(differenciation), interval, slope);
			}
		}
		_isCalculatingDifferencials = false;

		// This runs after all four stages, because it reads all four slope slots.
		for (Node differenciation : _modelDefinition.getDifferenciationsExpressions())
		{
			String term = getTerm(differenciation);
			// The classic weighted mean: with step 0.1 and slopes 2, 2, 2, 2, it adds 0.1 / 6 * (2
			// + 4 + 4 + 2) = 0.2.
			double value = _data.get(situation, term, previous) + _step / 6 * (_data.getInterval(situation, term, 1)
					+ 2 * _data.getInterval(situation, term, 2) + 2 * _data.getInterval(situation, term, 3) + _data.getInterval(situation, term, 4));
			_data.set(situation, term, _iteration, value);
		}
	}

	/**
	 * During a stage, a term is read at the stage's point inside the step: the independent and the
	 * integrated terms move along, and functions are evaluated there.
	 */
	@Override
	protected double calculateVariable(Node expression, IData data, int situation, int iteration, int interval)
	{
		// Outside the stages, or for interval 0, a term reads as stored.
		if (!_isCalculatingDifferencials || interval == 0)
			return super.calculateVariable(expression, data, situation, iteration, interval);

		String term = ExpressionHelper.getVariableName(expression);
		double value = data.get(situation, term, iteration);
		// Interval 1 to 4 maps to index 0 to 3.
		double fraction = STAGE_FRACTIONS[interval - 1];
		TermTypes termType = _modelDefinition.getTermType(term);
		if (termType == TermTypes.Independent)
			return value + fraction * _step;
		if (termType == TermTypes.Differenciation)
			return interval == 1 ? value : value + fraction * _step * data.getInterval(situation, term, interval - 1);
		if (termType == TermTypes.Function)
			return calculate(ExpressionHelper.getDefinition(_modelDefinition.getExpression(term)), data, situation, iteration, interval, _model.getUseDegrees());
		return value;
	}

	private String getTerm(Node differenciation)
	{
		return ExpressionHelper.getVariableName(ExpressionHelper.getDifferenciationVariable(differenciation));
	}
}
