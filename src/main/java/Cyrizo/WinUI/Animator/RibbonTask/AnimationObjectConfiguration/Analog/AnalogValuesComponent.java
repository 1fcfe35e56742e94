/*
 * Adds a dial-type combo in column 4 and a pointer colour picker in columns 6 and 7 to the
 * property-indicator panel's grid. refresh runs from the base init. It first lets the superclass
 * fill its own controls, then binds _analog and copies the type and colour while the refresh flag
 * is set.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Analog;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Analog;
import Cyrizo.WinUI.Animator.AnimationObject.AnalogType;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.PropertyIndicatorValuesComponent;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.ResourceBundle;

/**
 * Values panel of an analog: the property indicator's values plus the dial type and the pointer
 * colour. Changing the dial type resets the limits to that dial's own.
 */
public class AnalogValuesComponent extends PropertyIndicatorValuesComponent
{
	private static ResourceBundle AnalogBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/analogPropertiesTask");
	/**
	 * TYPES and TYPE_KEYS run in parallel: the combo item at index i names TYPES[i], so both
	 * arrays must keep the same order and length.
	 */
	private static final AnalogType[] TYPES = {AnalogType.PROTACTOR, AnalogType.GAUGE, AnalogType.CLOCK};
	private static final String[] TYPE_KEYS = {"Protactor_Choice", "Gauge_Choice", "Clock_Choice"};

	private JCyrizoComboBox _typeComboBox;
	private ColorPickerComboBox _pointerColorPicker;

	Analog _analog;

	public AnalogValuesComponent(IModel model)
	{
		super(model);
		_typeComboBox = new JCyrizoComboBox();
		for (String key : TYPE_KEYS)
			_typeComboBox.addItem(AnalogBundle.getString(key));
		add(_typeComboBox, 0, 4);
		addLabel(AnalogBundle.getString("Pointer_Color_Label"), 1, 6);
		_pointerColorPicker = addColorPicker(1, 7);

		_typeComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (_isRefreshing)
					return;
				// The selected index picks the type from TYPES, e.g. the second item gives GAUGE.
				// The limits are refreshed only after the type is set, so they follow the new
				// dial.
				_analog.setType(TYPES[_typeComboBox.getSelectedIndex()]);
				refreshLimits();
			}
		});
		_pointerColorPicker.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_analog.setPointerColor(_pointerColorPicker.getSelectedColor());
			}
		});
	}

	protected void refresh()
	{
		super.refresh();
		_analog = (Analog) _object;
		// indexOf maps the type back to its item index, e.g. CLOCK gives 2, the third item.
		_typeComboBox.setSelectedIndex(Arrays.asList(TYPES).indexOf(_analog.getType()));
		_pointerColorPicker.setSelectedColor(_analog.getPointerColor());
	}
}
