/*
 * Adds an orientation combo, a step label and a step field in column 4, and a full-colour label
 * and picker in columns 6 and 7, to the property-indicator panel. Listeners write each change into
 * _levelIndicator unless the refresh flag is set. refresh lets the superclass fill its controls
 * first, then binds _levelIndicator and copies the orientation, step and colour.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.LevelIndicator;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.LevelIndicator;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.PropertyIndicatorValuesComponent;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

/**
 * Values panel of a level indicator (bar): the property indicator's values plus the orientation,
 * the step the pedal snaps to (0 for none) and the colour of the filled part.
 */
public class LevelIndicatorValuesComponent extends PropertyIndicatorValuesComponent
{
	private static ResourceBundle LevelIndicatorBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/levelIndicatorPropertiesTask");

	private JCyrizoComboBox _orientationComboBox;
	private ExponentialNotationTextField _stepField;
	private ColorPickerComboBox _fullColorPicker;

	LevelIndicator _levelIndicator;

	public LevelIndicatorValuesComponent(IModel model)
	{
		super(model);
		_orientationComboBox = new JCyrizoComboBox();
		// Item order must match LevelIndicator.Orientation, because the index is used as the
		// ordinal in both directions, e.g. index 1 is the second constant.
		_orientationComboBox.addItem(LevelIndicatorBundle.getString("Horizontal_Choice"));
		_orientationComboBox.addItem(LevelIndicatorBundle.getString("Vertical_Choice"));
		add(_orientationComboBox, 0, 4);
		addLabel(LevelIndicatorBundle.getString("Step_Label"), 1, 4);
		// The orientation combo, the step label and the step field stack in rows 0 to 2 of column
		// 4.
		_stepField = addNumberField(2, 4);
		addLabel(LevelIndicatorBundle.getString("Full_Color_Label"), 1, 6);
		_fullColorPicker = addColorPicker(1, 7);

		_orientationComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_levelIndicator.setOrientation(LevelIndicator.Orientation.values()[_orientationComboBox.getSelectedIndex()]);
			}
		});
		_stepField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (_isRefreshing)
					return;
				_levelIndicator.setStep(((Number) _stepField.getValue()).doubleValue());
				// The pedal's bounds are updated right after the step is set, so they are computed
				// with the new step.
				_levelIndicator.getPedal().updateBounds();
			}
		});
		_fullColorPicker.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_levelIndicator.setFullColor(_fullColorPicker.getSelectedColor());
			}
		});
	}

	protected void refresh()
	{
		super.refresh();
		_levelIndicator = (LevelIndicator) _object;
		_orientationComboBox.setSelectedIndex(_levelIndicator.getOrientation().ordinal());
		_stepField.setValue(_levelIndicator.getStep());
		_fullColorPicker.setSelectedColor(_levelIndicator.getFullColor());
	}
}
