/*
 * Builds a five-column grid: labels in column 0; the x and y term pickers and the thickness field
 * in column 1; a separator in column 2; the shape, colour and case controls in column 3; and the
 * attach-to chooser in column 4. setupListeners makes each editable control write into
 * _geometricObject unless the refresh flag is set. refresh, run from the base init, binds that
 * field and copies the object's values into the controls.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.GeometricObject;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.GeometricObject;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.TermPicker;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AnimationObjectValuesComponent;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.TreeSet;

/**
 * Values panel of a geometric object: its x and y terms, the shape drawn (chosen by its localized
 * name), the line thickness, colour, case and attach-to chooser.
 */
public class GeometricObjectValuesComponent extends AnimationObjectValuesComponent
{
	private static ResourceBundle GeometricObjectBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/geometricObjectPropertiesTask");

	private TermPicker _xPicker;
	private TermPicker _yPicker;
	private ExponentialNotationTextField _thicknessField;
	private JCyrizoComboBox _shapeComboBox;
	private ColorPickerComboBox _colorPicker;

	GeometricObject _geometricObject;

	public GeometricObjectValuesComponent(IModel model)
	{
		super(model, 5);
		addLabel(CommonBundle.getString("X_Label"), 0, 0);
		addLabel(CommonBundle.getString("Y_Label"), 1, 0);
		addLabel(GeometricObjectBundle.getString("Thickness_Label"), 2, 0);
		_xPicker = addTermPicker(0, 1);
		_yPicker = addTermPicker(1, 1);
		_thicknessField = addNumberField(2, 1);
		addSeparator(2);
		_shapeComboBox = new JCyrizoComboBox();
		// The names go through a TreeSet, so they appear sorted with duplicates dropped. The shape
		// is matched by name in both directions, never by index, so this order does not affect the
		// lookup.
		for (String shapeName : new TreeSet<String>(GeometricObject.getTwoPointShapeNameOfTypeList()))
			_shapeComboBox.addItem(shapeName);
		add(_shapeComboBox, 0, 3);
		_colorPicker = addColorPicker(1, 3);
		addSituationPicker(2, 3);
		addAttachToChooser(4);
		setupListeners();
	}

	private void setupListeners()
	{
		_shapeComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_geometricObject.setTwoPointShape(GeometricObject.getTwoPointShape((String) _shapeComboBox.getSelectedItem()));
			}
		});
		// Only the field's value property is watched. The number is narrowed to float because the
		// object keeps its stroke width as a float.
		_thicknessField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (!_isRefreshing)
					_geometricObject.setStrokeWidth(((Number) _thicknessField.getValue()).floatValue());
			}
		});
		_colorPicker.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_geometricObject.setForegroundColor(_colorPicker.getSelectedColor());
			}
		});
	}

	/**
	 * No super.refresh call here, since the base declares refresh abstract. Each term picker is
	 * given the model and the matching position term of the object.
	 */
	protected void refresh()
	{
		_geometricObject = (GeometricObject) _object;
		_xPicker.init(_model, _geometricObject.getPositionX());
		_yPicker.init(_model, _geometricObject.getPositionY());
		// The float width is widened to double for the field; the listener narrows it back.
		_thicknessField.setValue((double) _geometricObject.getStrokeWidth());
		_shapeComboBox.setSelectedItem(GeometricObject.getTwoPointShapeName(_geometricObject.getTwoPointShape()));
		_colorPicker.setSelectedColor(_geometricObject.getForegroundColor());
	}
}
