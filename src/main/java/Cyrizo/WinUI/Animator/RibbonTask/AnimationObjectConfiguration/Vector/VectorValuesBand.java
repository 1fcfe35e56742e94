package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Vector;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

public class VectorValuesBand extends ValuesBand {

	static VectorValuesBand _vectorValuesBand;

	public VectorValuesBand(IModel model) {
		super(new VectorValuesComponent(model));
	}

	public static VectorValuesBand getInstance(IModel model) {
		if (_vectorValuesBand == null) {
			_vectorValuesBand = new VectorValuesBand(model);
		}
		return _vectorValuesBand;
	}

}
