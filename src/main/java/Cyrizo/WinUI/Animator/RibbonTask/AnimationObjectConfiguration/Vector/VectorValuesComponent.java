/*
 * Edits a vector's coordinate type, the two terms that drive it, and its thickness and colour,
 * writing each change to the vector. refresh casts the inherited _object to Vector and keeps it in
 * _vector. It then initialises all four term pickers, whatever the type, and calls
 * showCoordinatePickers, which reads the vector's type to show either the x/y pair or the
 * magnitude/angle pair. A change in the coordinate combo sets the type on the vector first and
 * then calls the same method, so the visible pair always follows the vector.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Vector;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Vector;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.TermPicker;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AnimationObjectValuesComponent;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Values panel of a vector: the coordinate type, then the x and y terms (cartesian) or the
 * magnitude and angle terms (polar), the thickness, colour, case and attach-to chooser. Only the
 * pair that drives the vector is shown.
 */
public class VectorValuesComponent extends AnimationObjectValuesComponent
{
	private TermPicker _xPicker;
	private TermPicker _yPicker;
	private TermPicker _magnitudePicker;
	private TermPicker _anglePicker;
	private JCyrizoLabel _xLabel;
	private JCyrizoLabel _yLabel;
	private JCyrizoLabel _magnitudeLabel;
	private JCyrizoLabel _angleLabel;
	private JCyrizoComboBox _coordinateTypeComboBox;
	private ExponentialNotationTextField _thicknessField;
	private ColorPickerComboBox _colorPicker;

	/**
	 * Set only by refresh, and read by every listener and by showCoordinatePickers without a null
	 * check.
	 */
	Vector _vector;

	public VectorValuesComponent(IModel model)
	{
		// Calls take (row, column). Column 0 holds the x, y and thickness labels and column 1
		// their controls. The magnitude and angle labels sit in column 2 with their pickers in
		// column 3, so hiding one pair leaves the other in place. Column 4 is a separator, column
		// 5 holds the type combo, colour and case, and column 6 the attach chooser.
		super(model, 7);
		// Items in the order of Vector.CoordinateType: CARTESIAN, POLAR.
		_coordinateTypeComboBox = new JCyrizoComboBox();
		_coordinateTypeComboBox.addItem(CommonBundle.getString("Cartesian_Choice"));
		_coordinateTypeComboBox.addItem(CommonBundle.getString("Polar_Choice"));
		add(_coordinateTypeComboBox, 0, 5);
		_xLabel = addLabel(CommonBundle.getString("X_Label"), 0, 0);
		_yLabel = addLabel(CommonBundle.getString("Y_Label"), 1, 0);
		addLabel(CommonBundle.getString("Thickness_Label"), 2, 0);
		_xPicker = addTermPicker(0, 1);
		_yPicker = addTermPicker(1, 1);
		_thicknessField = addNumberField(2, 1);
		_magnitudeLabel = addLabel(CommonBundle.getString("Magnitude_Label"), 0, 2);
		_angleLabel = addLabel(CommonBundle.getString("Angle_Label"), 1, 2);
		_magnitudePicker = addTermPicker(0, 3);
		_anglePicker = addTermPicker(1, 3);
		addSeparator(4);
		_colorPicker = addColorPicker(1, 5);
		addSituationPicker(2, 5);
		addAttachToChooser(6);
		setupListeners();
	}

	private void setupListeners()
	{
		_coordinateTypeComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (_isRefreshing)
					return;
				// The index picks the constant by position, so index 1 gives the second
				// CoordinateType. This must come before showCoordinatePickers, which reads the
				// type back from the vector.
				_vector.setCoordinateType(Vector.CoordinateType.values()[_coordinateTypeComboBox.getSelectedIndex()]);
				showCoordinatePickers();
			}
		});
		_thicknessField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (_isRefreshing)
					return;
				// As VectorPersister does, a thickness below 1 is taken as 1.
				float thickness = ((Number) _thicknessField.getValue()).floatValue();
				// For example, 0.4 is stored as 1 and 2.5 stays 2.5; the field itself is not reset
				// to the stored value.
				_vector.setStrokeWidth(thickness < 1 ? 1 : thickness);
			}
		});
		_colorPicker.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_vector.setForegroundColor(_colorPicker.getSelectedColor());
			}
		});
	}

	/**
	 * Shows the x and y pickers for a cartesian vector and the magnitude and angle ones for a
	 * polar vector.
	 */
	private void showCoordinatePickers()
	{
		// Only the POLAR value shows the magnitude and angle pair; any other type shows x and y.
		boolean isPolar = _vector.getCoordinateType() == Vector.POLAR;
		_xLabel.setVisible(!isPolar);
		_yLabel.setVisible(!isPolar);
		_xPicker.$$$getRootComponent$$$().setVisible(!isPolar);
		_yPicker.$$$getRootComponent$$$().setVisible(!isPolar);
		_magnitudeLabel.setVisible(isPolar);
		_angleLabel.setVisible(isPolar);
		_magnitudePicker.$$$getRootComponent$$$().setVisible(isPolar);
		_anglePicker.$$$getRootComponent$$$().setVisible(isPolar);
		// Revalidating _topPanel makes its layout take account of the components just hidden or
		// shown.
		_topPanel.revalidate();
	}

	protected void refresh()
	{
		_vector = (Vector) _object;
		// All four pickers are loaded even though only one pair is visible, so switching type
		// later shows pickers already set to the vector's terms.
		_xPicker.init(_model, _vector.getPositionX());
		_yPicker.init(_model, _vector.getPositionY());
		_magnitudePicker.init(_model, _vector.getMagnitudeProperty());
		_anglePicker.init(_model, _vector.getAngleProperty());
		// Selects by ordinal, the reverse of the index-to-constant mapping in the combo's
		// listener.
		_coordinateTypeComboBox.setSelectedIndex(_vector.getCoordinateType().ordinal());
		_thicknessField.setValue((double) _vector.getStrokeWidth());
		_colorPicker.setSelectedColor(_vector.getForegroundColor());
		// Called here directly, because the combo listener returns before reaching it whenever
		// _isRefreshing is set.
		showCoordinatePickers();
	}
}
