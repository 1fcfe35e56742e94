/*
 * Singleton ribbon band wrapping a PenValuesComponent built from the model; getInstance creates it
 * on its first call and ignores the model argument on every later call.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Pen;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

public class PenValuesBand extends ValuesBand {

	static PenValuesBand _penValuesBand;

	public PenValuesBand(IModel model) {
		super(new PenValuesComponent(model));
	}

	public static PenValuesBand getInstance(IModel model) {
		if (_penValuesBand == null) {
			_penValuesBand = new PenValuesBand(model);
		}
		return _penValuesBand;
	}
}
