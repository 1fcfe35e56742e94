/*
 * Ribbon band that keeps a name field, three number fields and a check box in step with the
 * controller's independent variable. Edits go from field listeners to controller setters.
 * Controller and model events come back through refresh, which raises _isUpdating so that the
 * listeners ignore the field changes it causes. The constructor lays out the panel, attaches the
 * listeners, shows the current values and applies the model's protection state, which enables or
 * disables all five editors.
 */
package Cyrizo.WinUI.Controller.ControllerConfiguration;

import Cyrizo.Core.Controller.ControllerListenerAdapter;
import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.IJFiresChangeTextField;
import Cyrizo.WinUI.Utils.UI.ITextFieldChangeListener;
import Cyrizo.WinUI.Utils.UI.JCyrizoNumberTextField;
import Cyrizo.WinUI.Utils.UI.JFiresChangeTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Band that edits the controller's independent variable: its name, minimum, maximum, step and
 * auto-play. It follows the controller's events and is disabled while the model is protected.
 */
public class IndependentVariableBand extends ExtendedJRibbonBand implements IModelListener {
	/**
	 * Loaded once for the class and shared by every instance.
	 */
	static ResourceBundle TitlesBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles");

	IModel _model;
	IController _controller;
	JPanel _panel;
	JFiresChangeTextField _nameField = new JFiresChangeTextField();
	JCyrizoNumberTextField _minimumField = new JCyrizoNumberTextField();
	JCyrizoNumberTextField _maximumField = new JCyrizoNumberTextField();
	JCyrizoNumberTextField _stepField = new JCyrizoNumberTextField();
	JCheckBox _autoPlayCheckBox = new JCheckBox(TitlesBundle.getString("Auto_Play"));
	/**
	 * True only while refresh writes into the fields. Every field listener checks it, so the
	 * values shown are not sent back to the controller.
	 */
	boolean _isUpdating;

	public IndependentVariableBand(IModel model) {
		super(TitlesBundle.getString("Independent_Variable"));
		_model = model;
		_controller = model.getController();

		// Rows of four cells: name and auto-play, minimum and maximum, step.
		_panel = new JPanel(new GridLayout(0, 4, 4, 2));
		_panel.setOpaque(false);
		_panel.add(new JLabel(TitlesBundle.getString("Independent_Variable_Name")));
		_panel.add(_nameField);
		_autoPlayCheckBox.setOpaque(false);
		_panel.add(_autoPlayCheckBox);
		// This empty cell completes the first row of four, so minimum and maximum start the second
		// row and step the third.
		_panel.add(new JLabel());
		_panel.add(new JLabel(TitlesBundle.getString("Minimum")));
		_panel.add(_minimumField);
		_panel.add(new JLabel(TitlesBundle.getString("Maximum")));
		_panel.add(_maximumField);
		_panel.add(new JLabel(TitlesBundle.getString("Step")));
		_panel.add(_stepField);
		addJComponent(_panel);

		// Listeners are attached before the first refresh. The _isUpdating flag keeps that refresh
		// from writing to the controller.
		setupListeners();
		refresh();
		// The model listener fires only on changes, so the current protection state is applied
		// once here.
		isProtectedChanged();
	}

	private void setupListeners() {
		_nameField.addTextFieldChangeListener(new ITextFieldChangeListener() {
			public void textFieldChanged(IJFiresChangeTextField source) {
				String name = _nameField.getText().trim();
				// Blank names and unchanged names are not sent. A blank field keeps its text until
				// the next refresh.
				if (!_isUpdating && name.length() > 0 && !name.equals(_controller.getIndependentName()))
					_controller.setIndependentName(name);
			}
		});
		PropertyChangeListener valueListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// A null value, such as from a cleared field, changes nothing.
				if (_isUpdating || evt.getNewValue() == null)
					return;
				double value = ((Number) evt.getNewValue()).doubleValue();
				if (evt.getSource() == _minimumField)
					_controller.setMinIndependentValue(value);
				else if (evt.getSource() == _maximumField)
					_controller.setMaxIndependentValue(value);
				else if (value > 0)
					_controller.setStep(value);
				// The fields are redrawn from the controller, so they show the values as the
				// controller holds them.
				refresh();
			}
		};
		_minimumField.addPropertyChangeListener("value", valueListener);
		_maximumField.addPropertyChangeListener("value", valueListener);
		_stepField.addPropertyChangeListener("value", valueListener);
		_autoPlayCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!_isUpdating)
					_controller.setAutoPlay(_autoPlayCheckBox.isSelected());
			}
		});

		// These events cover the range, step, auto-play and reset. Name changes reach the field
		// through the model events and the other refreshes.
		_controller.addListener(new ControllerListenerAdapter() {
			public void controllerMinIndependentValueChanged() {
				refresh();
			}

			public void controllerMaxIndependentValueChanged() {
				refresh();
			}

			public void controllerStepChanged() {
				refresh();
			}

			public void controllerAutoPlayChanged() {
				refresh();
			}

			public void controllerReset() {
				refresh();
			}
		});
		_model.addListener(this);
	}

	/**
	 * Shows the controller's current values without writing them back.
	 */
	void refresh() {
		_isUpdating = true;
		_nameField.setText(_controller.getIndependentName());
		_minimumField.setValue(_controller.getMinIndependentValue());
		_maximumField.setValue(_controller.getMaxIndependentValue());
		_stepField.setValue(_controller.getStep());
		_autoPlayCheckBox.setSelected(_controller.getAutoPlay());
		_isUpdating = false;
	}

	public void modelChanged() {
		refresh();
	}

	public void modelCleared() {
		refresh();
	}

	/**
	 * Formatting, angle and situation events do not affect these fields.
	 */
	public void decimalPlacesChanged() {
	}

	public void exponentialThresholdChanged() {
	}

	public void useDegreesChanged() {
	}

	public void situationActiveChanged() {
	}

	public void isProtectedChanged() {
		boolean enabled = !_model.getIsProtected();
		_nameField.setEnabled(enabled);
		_minimumField.setEnabled(enabled);
		_maximumField.setEnabled(enabled);
		_stepField.setEnabled(enabled);
		_autoPlayCheckBox.setEnabled(enabled);
	}
}
