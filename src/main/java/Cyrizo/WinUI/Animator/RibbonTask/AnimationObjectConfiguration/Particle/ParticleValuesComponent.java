/*
 * Builds a ten-column grid through the base helpers and makes each control write into _particle. A
 * container listener keeps the scale fields in step with the particle. refresh, run from the base
 * init, moves that listener from the particle shown before to the new one, then copies all values
 * into the controls. refreshScales serves both refresh and the listener and sets the refresh flag
 * itself, so scale changes made elsewhere are not written back through setXScale or setYScale.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Particle;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Particle;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.TermPicker;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.Core.IPaintableContainerListener;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AnimationObjectValuesComponent;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

/**
 * Values panel of a particle: x and y terms and scales, trajectory, stroboscopy and its step,
 * axes, projection lines, auto-scale, name and value shown, colour, case and attach-to chooser.
 * The appearance is chosen in the separate AppearanceBand.
 */
public class ParticleValuesComponent extends AnimationObjectValuesComponent
{
	private static ResourceBundle ParticleBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/particlePropertiesTask");

	private TermPicker _xPicker;
	private TermPicker _yPicker;
	private ExponentialNotationTextField _xScaleTextField;
	private ExponentialNotationTextField _yScaleTextField;
	private JCyrizoCheckBox _trajectory;
	private JCyrizoCheckBox _stroboscopy;
	private ExponentialNotationTextField _stroboscopyStepField;
	private JCyrizoCheckBox _axes;
	private JCyrizoCheckBox _projectionLines;
	private JCyrizoCheckBox _autoScale;
	private JCyrizoCheckBox _propertyName;
	private JCyrizoCheckBox _propertyValue;
	private ColorPickerComboBox _colorPicker;

	Particle _particle;

	/**
	 * Refreshes the scale fields when the scales change elsewhere, e.g. by auto-scale. One instance
	 * is moved from particle to particle, as in CoordinatesMeasurerComponent.
	 */
	private class ParticleScaleListener implements IPaintableContainerListener
	{
		public void xScaleChanged(IPaintableContainer source)
		{
			refreshScales();
		}

		public void yScaleChanged(IPaintableContainer source)
		{
			refreshScales();
		}
	}

	/**
	 * One listener lives for the panel's whole life; refresh moves it between particles rather
	 * than creating a new one.
	 */
	ParticleScaleListener _particleScaleListener = new ParticleScaleListener();

	public ParticleValuesComponent(IModel model)
	{
		// Ten columns: labels in 0; the x and y pickers and the x scale in 1; the y scale in 2;
		// separators in 3 and 7; trajectory, stroboscopy and the step label in 4; axes, projection
		// lines and the step field in 5; auto-scale, name and value in 6; colour and case in 8;
		// and the attach chooser in 9.
		super(model, 10);
		addLabel(CommonBundle.getString("X_Label"), 0, 0);
		addLabel(CommonBundle.getString("Y_Label"), 1, 0);
		addLabel(CommonBundle.getString("Scale_Label"), 2, 0);
		_xPicker = addTermPicker(0, 1);
		_yPicker = addTermPicker(1, 1);
		_xScaleTextField = addNumberField(2, 1);
		_yScaleTextField = addNumberField(2, 2);
		addSeparator(3);
		_trajectory = addCheckBox(ParticleBundle.getString("Trajectory_Label"), 0, 4);
		_stroboscopy = addCheckBox(ParticleBundle.getString("Stroboscopy_Label"), 1, 4);
		addLabel(ParticleBundle.getString("Stroboscopy_Step_Label"), 2, 4);
		_stroboscopyStepField = addNumberField(2, 5);
		_axes = addCheckBox(CommonBundle.getString("Axes_Label"), 0, 5);
		_projectionLines = addCheckBox(ParticleBundle.getString("Projection_Lines_Label"), 1, 5);
		_autoScale = addCheckBox(ParticleBundle.getString("Auto_Scale_Label"), 0, 6);
		_propertyName = addCheckBox(CommonBundle.getString("Show_Name_Label"), 1, 6);
		_propertyValue = addCheckBox(CommonBundle.getString("Show_Value_Label"), 2, 6);
		addSeparator(7);
		_colorPicker = addColorPicker(0, 8);
		addSituationPicker(1, 8);
		addAttachToChooser(9);
		setupListeners();
	}

	private void setupListeners()
	{
		_xScaleTextField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (!_isRefreshing)
					_particle.setXScale(((Number) _xScaleTextField.getValue()).doubleValue());
			}
		});
		_yScaleTextField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (!_isRefreshing)
					_particle.setYScale(((Number) _yScaleTextField.getValue()).doubleValue());
			}
		});
		_stroboscopyStepField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (_isRefreshing)
					return;
				// intValue truncates. For example, 2.7 gives 2, which is taken, while 0.5 gives 0,
				// which is not.
				int step = ((Number) _stroboscopyStepField.getValue()).intValue();
				// A step below 1 would divide by zero while painting, so it is not taken.
				if (step >= 1)
					_particle.setStroboscopyStep(step);
				// The field is then reset to the step the particle actually holds, so a rejected
				// entry shows the old step again. The flag is raised around the reset so the value
				// change it fires is not handled as a new edit.
				_isRefreshing = true;
				_stroboscopyStepField.setValue(_particle.getStroboscopyStep());
				_isRefreshing = false;
			}
		});
		_trajectory.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_particle.setIsTrajectoryVisible(_trajectory.isSelected());
			}
		});
		_stroboscopy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_particle.setIsStroboscopyVisible(_stroboscopy.isSelected());
			}
		});
		_axes.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_particle.setIsAxesVisible(_axes.isSelected());
			}
		});
		_projectionLines.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_particle.setAreProjectionLinesVisible(_projectionLines.isSelected());
			}
		});
		_autoScale.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_particle.setIsAutoScaleEnabled(_autoScale.isSelected());
			}
		});
		_propertyName.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_particle.setIsPropertyNameVisible(_propertyName.isSelected());
			}
		});
		_propertyValue.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_particle.setIsPropertyValueVisible(_propertyValue.isSelected());
			}
		});
		// Vector appearances are filled with the background colour, so that is the one chosen here.
		_colorPicker.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_particle.setBackgroundColor(_colorPicker.getSelectedColor());
			}
		});
	}

	protected void refresh()
	{
		// The listener is removed from the particle shown before, so only the bound particle
		// updates these fields. On the first bind there is no previous particle.
		if (_particle != null)
			_particle.removePaintableContainerListener(_particleScaleListener);
		_particle = (Particle) _object;
		_particle.addPaintableContainerListener(_particleScaleListener);

		_xPicker.init(_model, _particle.getPositionX());
		_yPicker.init(_model, _particle.getPositionY());
		// Runs while the flag is already true, so refreshScales leaves it true on return.
		refreshScales();
		_stroboscopyStepField.setValue(_particle.getStroboscopyStep());
		_trajectory.setSelected(_particle.getIsTrajectoryVisible());
		_stroboscopy.setSelected(_particle.getIsStroboscopyVisible());
		_axes.setSelected(_particle.getIsAxesVisible());
		_projectionLines.setSelected(_particle.getAreProjectionLinesVisible());
		_autoScale.setSelected(_particle.getIsAutoScaleEnabled());
		_propertyName.setSelected(_particle.getIsPropertyNameVisible());
		_propertyValue.setSelected(_particle.getIsPropertyValueVisible());
		_colorPicker.setSelectedColor(_particle.getBackgroundColor());
	}

	private void refreshScales()
	{
		// The earlier flag is saved and restored rather than cleared. Called from refresh, it
		// stays true; called from the scale listener, it goes back to false. For example, a scale
		// change made elsewhere arrives here with false, sets true for the two setValue calls,
		// then restores false.
		boolean isRefreshing = _isRefreshing;
		_isRefreshing = true;
		_xScaleTextField.setValue(_particle.getXScale());
		_yScaleTextField.setValue(_particle.getYScale());
		_isRefreshing = isRefreshing;
	}
}
