/*
 * Ribbon band wrapping a TextValuesComponent for the model. getInstance builds one shared band on
 * its first call, and every later call returns that band and ignores the model passed.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Text;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;

public class TextValuesBand extends ValuesBand {
    static TextValuesBand _textValuesBand;

    public TextValuesBand(IModel model) {
        super(new TextValuesComponent(model));
    }

    public static TextValuesBand getInstance(IModel model) {
        if (_textValuesBand == null) {
            _textValuesBand = new TextValuesBand(model);
        }
        return _textValuesBand;
    }
}
