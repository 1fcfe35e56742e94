/*
 * Shows a pen's settings in a grid of controls and writes each edit straight to the pen. refresh
 * casts the inherited _object to Pen, keeps it in _pen and loads every control from it. The
 * listeners added in the constructor then push edits back through the pen's setters. The width,
 * stroke-type and colour listeners do nothing while the inherited _isRefreshing flag is set; the
 * two check boxes write their state without that check.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Pen;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Pen;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.TermPicker;
import Cyrizo.WinUI.Animator.ElementWithPosition;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AnimationObjectValuesComponent;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Values panel of a pen: x and y terms, the width and kind (dots or line) of the path, whether the
 * nib is shown and whether the pen writes while the model is stopped, the path colour, case and
 * attach-to chooser.
 */
public class PenValuesComponent extends AnimationObjectValuesComponent
{
	private TermPicker _xPicker;
	private TermPicker _yPicker;
	private ExponentialNotationTextField _strokeWidthField;
	private JCyrizoComboBox _strokeTypeComboBox;
	private JCyrizoCheckBox _penVisible;
	private JCyrizoCheckBox _writingWithModelStopped;
	private ColorPickerComboBox _colorPicker;

	/**
	 * Set only by refresh, and the listeners read it without a null check, so refresh must have
	 * run before any control is edited.
	 */
	Pen _pen;

	public PenValuesComponent(IModel model)
	{
		// Calls take (row, column). Labels sit in column 0 and the pickers and width field in
		// column 1. Column 2 is a separator, column 3 holds the stroke type and check boxes,
		// column 4 the colour and case, and column 5 the attach chooser.
		super(model, 6);
		addLabel(CommonBundle.getString("X_Label"), 0, 0);
		addLabel(CommonBundle.getString("Y_Label"), 1, 0);
		addLabel(CommonBundle.getString("Width_Label"), 2, 0);
		_xPicker = addTermPicker(0, 1);
		_yPicker = addTermPicker(1, 1);
		_strokeWidthField = addNumberField(2, 1);
		addSeparator(2);
		// Items in the order of ElementWithPosition.StrokeType: POINT_STROKE, LINE_STROKE.
		_strokeTypeComboBox = new JCyrizoComboBox();
		_strokeTypeComboBox.addItem(CommonBundle.getString("Point_Stroke_Choice"));
		_strokeTypeComboBox.addItem(CommonBundle.getString("Line_Stroke_Choice"));
		add(_strokeTypeComboBox, 0, 3);
		_penVisible = addCheckBox(CommonBundle.getString("Pen_Visible_Label"), 1, 3);
		_writingWithModelStopped = addCheckBox(CommonBundle.getString("Write_With_Model_Stopped_Label"), 2, 3);
		_colorPicker = addColorPicker(0, 4);
		addSituationPicker(1, 4);
		addAttachToChooser(5);
		setupListeners();
	}

	private void setupListeners()
	{
		_strokeWidthField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (!_isRefreshing)
					_pen.setStrokeWidth(((Number) _strokeWidthField.getValue()).floatValue());
			}
		});
		_strokeTypeComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_pen.setTrajectoryStrokeType(ElementWithPosition.StrokeType.values()[_strokeTypeComboBox.getSelectedIndex()]);
			}
		});
		_penVisible.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_pen.setIsPenVisible(_penVisible.isSelected());
			}
		});
		_writingWithModelStopped.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_pen.setIsPenWritingOnWithModelStopped(_writingWithModelStopped.isSelected());
			}
		});
		// The path and the nib are drawn in the background colour.
		_colorPicker.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_pen.setBackgroundColor(_colorPicker.getSelectedColor());
			}
		});
	}

	protected void refresh()
	{
		// Throws ClassCastException unless the current object is a Pen.
		_pen = (Pen) _object;
		_xPicker.init(_model, _pen.getPositionX());
		_yPicker.init(_model, _pen.getPositionY());
		_strokeWidthField.setValue((double) _pen.getStrokeWidth());
		_strokeTypeComboBox.setSelectedIndex(_pen.getTrajectroryStrokeType().ordinal());
		_penVisible.setSelected(_pen.getIsPenVisible());
		_writingWithModelStopped.setSelected(_pen.getIsPenWritingOnWithModelStopped());
		_colorPicker.setSelectedColor(_pen.getBackgroundColor());
	}
}
