/*
 * Edits the display settings of one Variable animation object through a ribbon panel of Swing
 * controls. The constructor lays out the controls, registers the panel as a model listener, wires
 * each control to write its value straight into the bound variable, and then fills in localized
 * label text. init binds a variable, copies its settings into the controls and reapplies the
 * model's protection state, which isProtectedChanged also reapplies. init must run before any
 * control fires an event, because every handler writes through the bound variable.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Variables;

import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.WinUI.Animator.AnimationObject.Variable;
import Cyrizo.WinUI.Animator.Controls.AttachToChooserComboBox;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.TermPicker;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.Core.RibbonBandObject;
import Cyrizo.WinUI.Animator.Exceptions.ComponentCyclicAttachException;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.IAnimationObjectConfigurationPanel;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.SituationPickerComboBox;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoLabel;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class VariablesValuesPanel implements IAnimationObjectConfigurationPanel, IModelListener {
	private TermPicker _property;
	private JPanel _topPanel;
	private AttachToChooserComboBox _attachToChooserComboBox;
	private JCyrizoCheckBox _variableName;
	private SituationPickerComboBox _situationPicker;
	private JLabel _attachObjectToLabel;
	private ColorPickerComboBox _colorPicker;
	private JCyrizoLabel _variableLabel;

	/**
	 * Variable currently bound by init and shared by all the control handlers; it is null until
	 * init first runs.
	 */
	Variable _variable;
	IModel _model;
	/**
	 * Loaded once per class from the locale-aware bundle; updateAndLocalizeLabels reads its texts.
	 */
	private static ResourceBundle VariableBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/variablePropertiesTask");

	public VariablesValuesPanel(IModel model) {
		// The controls must exist before the following steps dereference them, so the layout is
		// built first.
		$$$setupUI$$$();
		_model = model;
        _model.addListener(this);
		_topPanel.setOpaque(false);
		setupListeners();
		// Runs after the layout is built, so these bundle texts replace the label text set during
		// layout.
		updateAndLocalizeLabels();
	}

	private void updateAndLocalizeLabels() {
		_variableLabel.setText(VariableBundle.getString("Variable_Label"));
		_variableName.setText(VariableBundle.getString("Enable_Variable_Name"));
		_attachObjectToLabel.setText(VariableBundle.getString("Attach_Object_Label"));
	}

	private void setupListeners() {
		// Attaches the variable to the chosen component; a cyclic attach is turned into an
		// unchecked exception thrown from the event handler.
		_attachToChooserComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					_variable.attachToComponent(_attachToChooserComboBox.getSelectedComponent());
				} catch (ComponentCyclicAttachException exception) {
					throw new RuntimeException("Erro ao fazer attach:");
				}
			}

		});

        _colorPicker.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_variable.setForegroundColor(_colorPicker.getSelectedColor());
			}
		});

		_variableName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_variable.setIsPropertyNameVisible(_variableName.isSelected());
			}
		});

		_situationPicker.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_variable.setSituation(_situationPicker.getSelectedSituation());
			}
		});
	}

	public void init(RibbonBandObject variable, IModel model) {
		// Throws ClassCastException for any object that is not a Variable. The field is set before
		// the controls are updated, so any handler those updates trigger writes to this variable
		// rather than to the previously bound one.
		_variable = (Variable) variable;

		// The chooser is initialized with the variable before its selection is set from the
		// variable's attach target.
		_attachToChooserComboBox.init(_variable);
		_property.init(model, _variable.getProperty());
		_attachToChooserComboBox.setSelectedPaintableContainer((IPaintableContainer) _variable.getComponentToAttachTo());
		_colorPicker.setSelectedColor(_variable.getForegroundColor());
		_variableName.setSelected(_variable.getIsPropertyNameVisible());
		_situationPicker.init(_variable.getSituation());
		// The protection state is applied on every bind, not only when it changes.
		enableFeatures();
	}

	public JPanel getTopPanel() {
		return _topPanel;
	}

    /**
     * Only protection changes affect this panel; the other model notifications are ignored.
     */
    @Override
    public void modelChanged() {

    }

	@Override
	public void modelCleared() {

	}

	@Override
	public void decimalPlacesChanged() {

	}

	@Override
	public void exponentialThresholdChanged() {

	}

	@Override
	public void useDegreesChanged() {

	}

	@Override
	public void situationActiveChanged() {

	}

	@Override
	public void isProtectedChanged() {
		enableFeatures();
	}

	/**
	 * While the model is protected, the property picker and attach chooser are disabled; color,
	 * name visibility and situation stay editable.
	 */
	private void enableFeatures() {
		_property.setEnabled(!_model.getIsProtected());
		_attachToChooserComboBox.setEnabled(!_model.getIsProtected());
	}

	/**
	 * Builds a grid of 3 rows and 5 columns. Column 0 stacks the name checkbox, color picker and
	 * situation picker in rows 0 to 2. Column 1 holds a vertical separator spanning all rows.
	 * Columns 2 and 3 hold the variable label and the property picker in row 0, and column 4 holds
	 * a nested panel.
	 */
	private void $$$setupUI$$$() {
		_topPanel = new JPanel();
		_topPanel.setLayout(new GridLayoutManager(3, 5, new Insets(0, 4, 0, 4), 2, 2));
		// Nested 3x2 panel with a 10-pixel-wide vertical separator in column 0, and a growing
		// spacer, the attach label and the attach chooser stacked in column 1.
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1));
		panel1.setOpaque(false);
		_topPanel.add(panel1, new GridConstraints(0, 4, 3, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
		_attachObjectToLabel = new JLabel();
		// Keeps the label's font family and style but forces a 9-point size.
		_attachObjectToLabel.setFont(new Font(_attachObjectToLabel.getFont().getName(), _attachObjectToLabel.getFont().getStyle(), 9));
		this.$$$loadLabelText$$$(_attachObjectToLabel, ResourceBundle.getBundle("Cyrizo/WinUI/variablePropertiesTask").getString("Attach_Object_Label"));
		panel1.add(_attachObjectToLabel, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
		final Spacer spacer1 = new Spacer();
		panel1.add(spacer1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
		final JSeparator separator1 = new JSeparator();
		separator1.setOrientation(1);
		panel1.add(separator1, new GridConstraints(0, 0, 3, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(10, -1), new Dimension(10, -1), new Dimension(10, -1), 0, false));
		_attachToChooserComboBox = new AttachToChooserComboBox();
		panel1.add(_attachToChooserComboBox, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
		_variableName = new JCyrizoCheckBox();
		_topPanel.add(_variableName, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
		_property = new TermPicker();
		_topPanel.add(_property.$$$getRootComponent$$$(), new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
		_situationPicker = new SituationPickerComboBox();
		_topPanel.add(_situationPicker, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
		_colorPicker = new ColorPickerComboBox();
		_topPanel.add(_colorPicker, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
		final JSeparator separator2 = new JSeparator();
		separator2.setOrientation(1);
		_topPanel.add(separator2, new GridConstraints(0, 1, 3, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(10, -1), new Dimension(10, -1), new Dimension(10, -1), 0, false));
		_variableLabel = new JCyrizoLabel();
		_topPanel.add(_variableLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
	}

	/** @noinspection ALL */
	private void $$$loadLabelText$$$(JLabel component, String text) {
		// Strips the '&' markers from the text and makes the first marked character the label's
		// mnemonic; '&&' yields a literal '&', and a lone trailing '&' is dropped. For "A&ttach"
		// the label shows "Attach" with mnemonic 't' at index 1; for "R&&D" it shows "R&D" with no
		// mnemonic.
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				// Skips the marker; the character after it is still appended below, so '&&' keeps
				// one '&'.
				i++;
				if (i == text.length()) break;
				if (!haveMnemonic && text.charAt(i) != '&') {
					haveMnemonic = true;
					mnemonic = text.charAt(i);
					// Index in the output text, which lags the input index by the number of
					// markers removed so far.
					mnemonicIndex = result.length();
				}
			}
			result.append(text.charAt(i));
		}
		component.setText(result.toString());
		if (haveMnemonic) {
			component.setDisplayedMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/** @noinspection ALL */
	public JComponent $$$getRootComponent$$$() {
		return _topPanel;
	}
}
