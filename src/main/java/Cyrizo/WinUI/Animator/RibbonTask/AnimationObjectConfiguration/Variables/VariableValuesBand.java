/*
 * Ribbon band around a VariablesValuesPanel for the model; getInstance lazily creates a single
 * shared instance, so only the model given on the first call is ever used.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Variables;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

public class VariableValuesBand extends ValuesBand {

	static VariableValuesBand _variableValuesBand = null;

	public VariableValuesBand(IModel model) {
		super(new VariablesValuesPanel(model));
	}

	public static VariableValuesBand getInstance(IModel model) {
		if (_variableValuesBand == null) {
			_variableValuesBand = new VariableValuesBand(model);
		}
		return _variableValuesBand;
	}
}
