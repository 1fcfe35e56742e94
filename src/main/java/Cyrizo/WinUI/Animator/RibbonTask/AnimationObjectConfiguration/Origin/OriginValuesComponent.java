/*
 * Builds a five-column grid: the x and y labels in column 0, their term pickers in column 1, a
 * separator in column 2, the colour and case pickers in column 3, and the attach chooser in column
 * 4. Only the colour is wired here. refresh binds _origin and gives each term picker the model and
 * the matching position term.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Origin;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Origin;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.TermPicker;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AnimationObjectValuesComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Values panel of an origin: its x and y terms, colour, case and attach-to chooser.
 */
public class OriginValuesComponent extends AnimationObjectValuesComponent
{
	private TermPicker _xPicker;
	private TermPicker _yPicker;
	private ColorPickerComboBox _colorPicker;

	Origin _origin;

	public OriginValuesComponent(IModel model)
	{
		super(model, 5);
		addLabel(CommonBundle.getString("X_Label"), 0, 0);
		addLabel(CommonBundle.getString("Y_Label"), 1, 0);
		_xPicker = addTermPicker(0, 1);
		_yPicker = addTermPicker(1, 1);
		addSeparator(2);
		_colorPicker = addColorPicker(0, 3);
		addSituationPicker(1, 3);
		addAttachToChooser(4);

		_colorPicker.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The refresh flag keeps the colour set by refresh from being written back to the
				// origin.
				if (!_isRefreshing)
					_origin.setForegroundColor(_colorPicker.getSelectedColor());
			}
		});
	}

	protected void refresh()
	{
		_origin = (Origin) _object;
		_xPicker.init(_model, _origin.getPositionX());
		_yPicker.init(_model, _origin.getPositionY());
		_colorPicker.setSelectedColor(_origin.getForegroundColor());
	}
}
