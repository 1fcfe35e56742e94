/*
 * Edits the settings that the analog and level indicators share and writes each change to the
 * indicator. refresh casts the inherited _object to PropertyIndicatorBase, keeps it in _indicator
 * and loads the controls, finishing with refreshLimits. The listeners then write edits back
 * through the indicator's setters. Minimum and maximum are wrapped in ExtendedBigDecimal, and when
 * a setter throws, refreshLimits puts the indicator's kept limits back in both fields. The number
 * fields and the colour picker skip their writes while _isRefreshing is set; the three check boxes
 * do not check it.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.PropertyIndicatorBase;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.TermPicker;
import Cyrizo.WinUI.Utils.Math.ExtendedBigDecimal;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Values panel shared by the analog and the level indicator: the property, its minimum and
 * maximum, name/value/limits visibility, the colour (column 7, labels in column 6), the case and
 * the attach chooser (column 8). Columns 4 and row 1 of columns 6 and 7 are left to the subclass.
 */
public abstract class PropertyIndicatorValuesComponent extends AnimationObjectValuesComponent
{
	private TermPicker _property;
	private ExponentialNotationTextField _minimumField;
	private ExponentialNotationTextField _maximumField;
	private JCyrizoCheckBox _propertyName;
	private JCyrizoCheckBox _propertyValue;
	private JCyrizoCheckBox _limits;
	private ColorPickerComboBox _colorPicker;

	/**
	 * Set only by refresh, and the listeners use it without a null check, so refresh must run
	 * before any control is edited.
	 */
	PropertyIndicatorBase _indicator;

	public PropertyIndicatorValuesComponent(IModel model)
	{
		super(model, 9);
		addLabel(CommonBundle.getString("Property_Label"), 0, 0);
		addLabel(CommonBundle.getString("Minimum_Label"), 1, 0);
		addLabel(CommonBundle.getString("Maximum_Label"), 2, 0);
		_property = addTermPicker(0, 1);
		_minimumField = addNumberField(1, 1);
		_maximumField = addNumberField(2, 1);
		addSeparator(2);
		_propertyName = addCheckBox(CommonBundle.getString("Show_Name_Label"), 0, 3);
		_propertyValue = addCheckBox(CommonBundle.getString("Show_Value_Label"), 1, 3);
		_limits = addCheckBox(CommonBundle.getString("Show_Limits_Label"), 2, 3);
		addSeparator(5);
		addLabel(CommonBundle.getString("Color_Label"), 0, 6);
		_colorPicker = addColorPicker(0, 7);
		addSituationPicker(2, 7);
		addAttachToChooser(8);
		setupListeners();
	}

	private void setupListeners()
	{
		_minimumField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				// Returning early keeps the setValue calls made by refreshLimits from being fed
				// back into setMinimum.
				if (_isRefreshing)
					return;
				try
				{
					// With limits 0..10, typing 5 sets a minimum of 5. Any value the setter
					// rejects ends in the catch block, which reloads both fields from the
					// indicator.
					_indicator.setMinimum(new ExtendedBigDecimal(((Number) _minimumField.getValue()).doubleValue()));
				}
				catch (Exception exception)
				{
					// A minimum not below the maximum is refused; the field shows the kept one.
					refreshLimits();
				}
			}
		});
		_maximumField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (_isRefreshing)
					return;
				try
				{
					_indicator.setMaximum(new ExtendedBigDecimal(((Number) _maximumField.getValue()).doubleValue()));
				}
				catch (Exception exception)
				{
					// Same recovery as for the minimum: any exception from setMaximum restores
					// both fields to the indicator's current limits.
					refreshLimits();
				}
			}
		});
		_propertyName.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_indicator.setIsPropertyNameVisible(_propertyName.isSelected());
			}
		});
		_propertyValue.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_indicator.setIsPropertyValueVisible(_propertyValue.isSelected());
			}
		});
		_limits.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_indicator.setAreLimitsVisible(_limits.isSelected());
			}
		});
		_colorPicker.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_indicator.setForegroundColor(_colorPicker.getSelectedColor());
			}
		});
	}

	protected void refresh()
	{
		// Throws ClassCastException unless the current object is a PropertyIndicatorBase.
		_indicator = (PropertyIndicatorBase) _object;
		_property.init(_model, _indicator.getProperty());
		_propertyName.setSelected(_indicator.getIsPropertyNameVisible());
		_propertyValue.setSelected(_indicator.getIsPropertyValueVisible());
		_limits.setSelected(_indicator.getAreLimitsVisible());
		_colorPicker.setSelectedColor(_indicator.getForegroundColor());
		// Done last and through refreshLimits, which sets the flag itself, so the limits load
		// without triggering the two field listeners.
		refreshLimits();
	}

	/**
	 * Shows the indicator's current minimum and maximum without writing them back.
	 */
	protected void refreshLimits()
	{
		// The previous flag is saved and restored rather than cleared. A call from inside refresh,
		// or from a listener, therefore leaves the flag as it found it.
		boolean isRefreshing = _isRefreshing;
		_isRefreshing = true;
		// Both values are set under the flag, so the field listeners return at once. Without it, a
		// restored limit would be written back to the indicator and could throw again.
		_minimumField.setValue(_indicator.getMinimum().doubleValue());
		_maximumField.setValue(_indicator.getMaximum().doubleValue());
		_isRefreshing = isRefreshing;
	}
}
