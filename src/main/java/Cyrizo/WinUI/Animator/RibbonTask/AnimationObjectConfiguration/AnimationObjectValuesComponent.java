package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration;

import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.WinUI.Animator.Controls.AttachToChooserComboBox;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.TermPicker;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.Core.RibbonBandObject;
import Cyrizo.WinUI.Animator.Exceptions.ComponentCyclicAttachException;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoLabel;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Base of the values panels of the animation objects, laid out as VariablesValuesPanel is: a
 * 3-row grid on the top panel, term pickers, colour, case and attach-to chooser. init binds the
 * panel to the object shown; a protected model disables the term pickers and the attach chooser
 * and leaves the rest editable.
 */
public abstract class AnimationObjectValuesComponent implements IAnimationObjectConfigurationPanel, IModelListener
{
	protected JPanel _topPanel;
	protected IModel _model;
	protected RibbonBandObject _object;
	/**
	 * True while init copies the object's values into the controls, so the events those setters
	 * fire are not written back to the object.
	 */
	protected boolean _isRefreshing;

	private SituationPickerComboBox _situationPicker;
	private AttachToChooserComboBox _attachToChooserComboBox;
	private Vector<TermPicker> _termPickers = new Vector<TermPicker>();

	protected static ResourceBundle CommonBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

	public AnimationObjectValuesComponent(IModel model, int columnCount)
	{
		_model = model;
		_topPanel = new JPanel();
		// Three rows for every object and columnCount columns chosen by the subclass, with 4-pixel
		// side insets and 2-pixel gaps.
		_topPanel.setLayout(new GridLayoutManager(3, columnCount, new Insets(0, 4, 0, 4), 2, 2));
		_topPanel.setOpaque(false);
		// The panel stays registered so isProtectedChanged can re-enable or disable its controls.
		_model.addListener(this);
	}

	/**
	 * Copies the values of _object, already set, into the panel's own controls.
	 */
	protected abstract void refresh();

	public void init(RibbonBandObject ribbonBandObject, IModel model)
	{
		// Assigned before any control is set, as in VariablesValuesPanel.
		_object = ribbonBandObject;
		_isRefreshing = true;
		// The chooser and case picker exist only if the subclass added them, so both are
		// null-checked.
		if (_attachToChooserComboBox != null)
		{
			_attachToChooserComboBox.init(_object);
			// Selected while _isRefreshing is true, so the chooser's listener does not reattach
			// the object.
			_attachToChooserComboBox.setSelectedPaintableContainer((IPaintableContainer) _object.getComponentToAttachTo());
		}
		if (_situationPicker != null)
			_situationPicker.init(_object.getSituation());
		// Subclass controls are filled last, still under the flag.
		refresh();
		_isRefreshing = false;
		// The protection state is applied on every bind, not only when it changes.
		enableFeatures();
	}

	public JPanel getTopPanel()
	{
		return _topPanel;
	}

	protected void add(JComponent component, int row, int column)
	{
		// Every control takes one cell, anchored west and stretched across its column.
		_topPanel.add(component, new GridConstraints(row, column, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
	}

	protected JCyrizoLabel addLabel(String text, int row, int column)
	{
		JCyrizoLabel label = new JCyrizoLabel();
		label.setText(text);
		add(label, row, column);
		return label;
	}

	/**
	 * Adds the picker's inner panel to the grid, as VariablesValuesPanel does.
	 */
	protected TermPicker addTermPicker(int row, int column)
	{
		TermPicker termPicker = new TermPicker();
		// The picker is also kept in _termPickers so enableFeatures can disable it in a protected
		// model.
		add(termPicker.$$$getRootComponent$$$(), row, column);
		_termPickers.add(termPicker);
		return termPicker;
	}

	protected JCyrizoCheckBox addCheckBox(String text, int row, int column)
	{
		JCyrizoCheckBox checkBox = new JCyrizoCheckBox();
		checkBox.setText(text);
		add(checkBox, row, column);
		return checkBox;
	}

	protected ExponentialNotationTextField addNumberField(int row, int column)
	{
		ExponentialNotationTextField numberField = new ExponentialNotationTextField(_model);
		add(numberField, row, column);
		return numberField;
	}

	protected ColorPickerComboBox addColorPicker(int row, int column)
	{
		ColorPickerComboBox colorPicker = new ColorPickerComboBox();
		add(colorPicker, row, column);
		return colorPicker;
	}

	/**
	 * A vertical separator 10 pixels wide over the three rows.
	 */
	protected void addSeparator(int column)
	{
		JSeparator separator = new JSeparator();
		separator.setOrientation(JSeparator.VERTICAL);
		// Minimum, preferred and maximum width are all 10; -1 leaves the height to the three rows
		// it spans.
		_topPanel.add(separator, new GridConstraints(0, column, 3, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(10, -1), new Dimension(10, -1), new Dimension(10, -1), 0, false));
	}

	protected void addSituationPicker(int row, int column)
	{
		_situationPicker = new SituationPickerComboBox();
		add(_situationPicker, row, column);
		_situationPicker.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_object.setSituation(_situationPicker.getSelectedSituation());
			}
		});
	}

	/**
	 * The attach label and chooser, in rows 1 and 2 of the given column; the empty entry detaches.
	 */
	protected void addAttachToChooser(int column)
	{
		// The spacer fills row 0 and grows vertically, so the label and chooser sit in rows 1 and
		// 2.
		_topPanel.add(new Spacer(), new GridConstraints(0, column, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
		addLabel(CommonBundle.getString("Attach_Object_Label"), 1, column);
		_attachToChooserComboBox = new AttachToChooserComboBox();
		add(_attachToChooserComboBox, 2, column);
		_attachToChooserComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (_isRefreshing)
					return;
				try
				{
					_object.attachToComponent(_attachToChooserComboBox.getSelectedComponent());
				}
				catch (ComponentCyclicAttachException exception)
				{
					// actionPerformed cannot throw the checked exception, so a cyclic attach ends
					// as an unchecked error.
					throw new RuntimeException("Erro ao fazer attach:", exception);
				}
			}
		});
	}

	/**
	 * In a protected model the term pickers and the attach chooser are disabled.
	 */
	private void enableFeatures()
	{
		for (TermPicker termPicker : _termPickers)
			termPicker.setEnabled(!_model.getIsProtected());
		if (_attachToChooserComboBox != null)
			_attachToChooserComboBox.setEnabled(!_model.getIsProtected());
	}

	/**
	 * The panel does not react to these model events.
	 */
	public void modelChanged()
	{
	}

	public void modelCleared()
	{
	}

	public void decimalPlacesChanged()
	{
	}

	public void exponentialThresholdChanged()
	{
	}

	public void useDegreesChanged()
	{
	}

	public void situationActiveChanged()
	{
	}

	public void isProtectedChanged()
	{
		enableFeatures();
	}
}
