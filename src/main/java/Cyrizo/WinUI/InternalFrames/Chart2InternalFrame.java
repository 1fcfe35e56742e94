/*
 * Hosts a ChartControl for the model in a resizable window on the windows layer and builds the
 * Chart ribbon task that edits it. Edits made in the task's pickers, check boxes, spinner and
 * range fields go straight to the chart. The chart's listener callbacks come back through
 * chartChanged, which marks the window changed and calls refresh to copy every setting back into
 * the controls, with _isUpdating keeping those copies from being written to the chart again. The
 * task's controls exist only after createRibbonTasks has run, which the base class does on first
 * use, so refresh does nothing before then.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.ISimpleTermPickerListener;
import Cyrizo.WinUI.Animator.Controls.SimpleTermPicker;
import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.Chart.ChartPersister;
import Cyrizo.WinUI.Chart.IChartControlListener;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoNumberTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.w3c.dom.Node;

/**
 * Window with the chart of the model's terms. Every chart setting marks the window changed.
 */
public class Chart2InternalFrame extends CyrizoInternalFrame implements IChart2InternalFrame, IChartControlListener {
	static ResourceBundle TitlesBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles");

	IModel _model;
	ChartControl _chartControl;
	boolean _changed;
	boolean _isUpdating;
	SimpleTermPicker _horizontalPicker = new SimpleTermPicker();
	/**
	 * There is one term picker and one colour picker per vertical term. Both arrays are filled
	 * only in createRibbonTasks.
	 */
	SimpleTermPicker[] _verticalPickers = new SimpleTermPicker[ChartControl.VERTICAL_TERMS_COUNT];
	ColorPickerComboBox[] _colorPickers = new ColorPickerComboBox[ChartControl.VERTICAL_TERMS_COUNT];
	/**
	 * The seven check boxes follow the order of checkBoxKeys: auto scale, equal scales, projection
	 * lines, points, values, axis values and tangent lines. applyCheckBox and refresh rely on the
	 * same indices.
	 */
	JCyrizoCheckBox[] _checkBoxes = new JCyrizoCheckBox[7];
	/**
	 * Line width starts at 1 and steps by 1 up to 10.
	 */
	JSpinner _strokeWidthSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 10, 1));
	/**
	 * The four range fields are ordered minimum X, maximum X, minimum Y, maximum Y, matching
	 * rangeKeys, applyRange and refresh.
	 */
	JCyrizoNumberTextField[] _rangeFields = new JCyrizoNumberTextField[4];

	public Chart2InternalFrame(IModel model) {
		super(TitlesBundle.getString("Chart_Window"), TitlesBundle.getString("Chart"), true);
		_model = model;
		_chartControl = new ChartControl(model);
		// From here on, every chart setting change arrives through the IChartControlListener
		// methods at the end of this class.
		_chartControl.addListener(this);
		getInternalFrameRepresentation().add(_chartControl);
		setLayer(CyrizoMainPanel.WINDOWS_LAYER);
	}

	public ChartControl getChartControl() {
		return _chartControl;
	}

	/**
	 * The Chart task: the terms and their colours, what is shown, and the ranges.
	 */
	protected IExtendedRibbonTask createRibbonTasks() {
		// One listener serves all pickers. It recognises the horizontal picker by identity; any
		// other picker reports only that a vertical term changed, without saying which one.
		ISimpleTermPickerListener termListener = new ISimpleTermPickerListener() {
			public void propertyChanged(SimpleTermPicker picker) {
				if (picker == _horizontalPicker)
					_chartControl.horizontalTermChanged();
				else
					_chartControl.verticalTermChanged();
			}
		};
		JPanel termsPanel = new JPanel(new GridLayout(3, 4, 4, 2));
		termsPanel.add(new JLabel(TitlesBundle.getString("Horizontal")));
		termsPanel.add(_horizontalPicker);
		_horizontalPicker.init(_model, _chartControl.getHorizontal());
		_horizontalPicker.addTermPickerListener(termListener);
		termsPanel.add(new JLabel(TitlesBundle.getString("Vertical")));
		// The empty label fills the cell after the Vertical label, so each vertical picker and its
		// colour picker are added as a pair that follows it.
		termsPanel.add(new JLabel());
		for (int i = 0; i < ChartControl.VERTICAL_TERMS_COUNT; i++) {
			// The loop counter is copied into a final local so the anonymous listener can capture
			// it and update the matching term's colour.
			final int index = i;
			_verticalPickers[i] = new SimpleTermPicker();
			_verticalPickers[i].init(_model, _chartControl.getVerticalTerms().get(i));
			_verticalPickers[i].addTermPickerListener(termListener);
			_colorPickers[i] = new ColorPickerComboBox();
			_colorPickers[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// refresh sets the colours while _isUpdating is true, and this check keeps
					// those programmatic changes from being sent back to the chart.
					if (!_isUpdating)
						_chartControl.setVerticalColor(index, _colorPickers[index].getSelectedColor());
				}
			});
			termsPanel.add(_verticalPickers[i]);
			termsPanel.add(_colorPickers[i]);
		}

		// The key order fixes each box's index. For example, the fourth key, Points, becomes
		// _checkBoxes[3], which applyCheckBox maps to setShowPoints.
		String[] checkBoxKeys = { "Auto_Scale", "Equal_Scales", "Projection_Lines", "Points", "Values", "Axis_Values", "Tangent_Lines" };
		JPanel showPanel = new JPanel(new GridLayout(3, 3, 4, 2));
		ActionListener checkBoxListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!_isUpdating)
					applyCheckBox((JCyrizoCheckBox) e.getSource());
			}
		};
		for (int i = 0; i < _checkBoxes.length; i++) {
			_checkBoxes[i] = new JCyrizoCheckBox();
			_checkBoxes[i].setText(TitlesBundle.getString(checkBoxKeys[i]));
			_checkBoxes[i].setOpaque(false);
			_checkBoxes[i].addActionListener(checkBoxListener);
			showPanel.add(_checkBoxes[i]);
		}
		showPanel.add(new JLabel(TitlesBundle.getString("Line_Width")));
		showPanel.add(_strokeWidthSpinner);
		_strokeWidthSpinner.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (!_isUpdating)
					_chartControl.setStrokeWidth((Integer) _strokeWidthSpinner.getValue());
			}
		});

		String[] rangeKeys = { "Minimum_X", "Maximum_X", "Minimum_Y", "Maximum_Y" };
		JPanel rangePanel = new JPanel(new GridLayout(2, 4, 4, 2));
		PropertyChangeListener rangeListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// A change to a null value is skipped, so only numbers reach the chart. refresh
				// calls setValue, which fires this event, so the _isUpdating check is needed here
				// too.
				if (!_isUpdating && evt.getNewValue() != null)
					applyRange((JCyrizoNumberTextField) evt.getSource(), ((Number) evt.getNewValue()).doubleValue());
			}
		};
		for (int i = 0; i < _rangeFields.length; i++) {
			_rangeFields[i] = new JCyrizoNumberTextField();
			_rangeFields[i].addPropertyChangeListener("value", rangeListener);
			rangePanel.add(new JLabel(TitlesBundle.getString(rangeKeys[i])));
			rangePanel.add(_rangeFields[i]);
		}

		ExtendedRibbonTask task = new ExtendedRibbonTask(getTaskTitle());
		task.init(createBand("Terms", termsPanel), createBand("Show", showPanel), createBand("Ranges", rangePanel));
		// Loads the chart's current settings into the controls that were just created.
		refresh();
		return task;
	}

	private ExtendedJRibbonBand createBand(String titleKey, JPanel panel) {
		ExtendedJRibbonBand band = new ExtendedJRibbonBand(TitlesBundle.getString(titleKey));
		panel.setOpaque(false);
		band.addJComponent(panel);
		return band;
	}

	void applyCheckBox(JCyrizoCheckBox checkBox) {
		boolean selected = checkBox.isSelected();
		// Any box other than the first six falls through to the last branch, so _checkBoxes[6]
		// sets tangent lines.
		if (checkBox == _checkBoxes[0])
			_chartControl.setMustAutoScale(selected);
		else if (checkBox == _checkBoxes[1])
			_chartControl.setHasEqualScales(selected);
		else if (checkBox == _checkBoxes[2])
			_chartControl.setShowProjectionLines(selected);
		else if (checkBox == _checkBoxes[3])
			_chartControl.setShowPoints(selected);
		else if (checkBox == _checkBoxes[4])
			_chartControl.setShowValues(selected);
		else if (checkBox == _checkBoxes[5])
			_chartControl.setShowAxisValues(selected);
		else
			_chartControl.setShowTangentLines(selected);
	}

	void applyRange(JCyrizoNumberTextField field, double value) {
		if (field == _rangeFields[0])
			_chartControl.setMinimumX(value);
		else if (field == _rangeFields[1])
			_chartControl.setMaximumX(value);
		else if (field == _rangeFields[2])
			_chartControl.setMinimumY(value);
		else
			_chartControl.setMaximumY(value);
		// None of the chart callbacks in this class covers the ranges, so the window is marked
		// changed here directly.
		_changed = true;
	}

	/**
	 * Shows the chart's settings in the task without writing them back.
	 */
	void refresh() {
		// The controls are created only in createRibbonTasks. Until the task exists, chart
		// callbacks and clear would otherwise reach null arrays.
		if (_checkBoxes[0] == null)
			return;
		_isUpdating = true;
		boolean[] values = { _chartControl.getMustAutoScale(), _chartControl.getHasEqualScales(), _chartControl.getShowProjectionLines(),
				_chartControl.getShowPoints(), _chartControl.getShowValues(), _chartControl.getShowAxisValues(), _chartControl.getShowTangentLines() };
		for (int i = 0; i < values.length; i++)
			_checkBoxes[i].setSelected(values[i]);
		_strokeWidthSpinner.setValue(_chartControl.getStrokeWidth());
		double[] ranges = { _chartControl.getMinimumX(), _chartControl.getMaximumX(), _chartControl.getMinimumY(), _chartControl.getMaximumY() };
		for (int i = 0; i < ranges.length; i++) {
			_rangeFields[i].setValue(ranges[i]);
			// The range fields are disabled while auto scale is on and editable only when it is
			// off.
			_rangeFields[i].setEnabled(!_chartControl.getMustAutoScale());
		}
		_horizontalPicker.setProperty(_chartControl.getHorizontal());
		for (int i = 0; i < ChartControl.VERTICAL_TERMS_COUNT; i++) {
			_verticalPickers[i].setProperty(_chartControl.getVerticalTerms().get(i));
			_colorPickers[i].setSelectedColor(_chartControl.getVerticalColor(i));
		}
		_isUpdating = false;
	}

	/**
	 * Called by every chart callback. It marks the window as needing a save and mirrors the new
	 * state into the task.
	 */
	void chartChanged() {
		_changed = true;
		refresh();
	}

	/**
	 * Loading applies each setting through its setter, so the window is marked unchanged afterwards.
	 */
	public IPersister getPersister() {
		// The persister reads and writes this window's settings under the name Chart.
		return new ChartPersister(this, "Chart") {
			public void load(Node parent) {
				super.load(parent);
				setChanged(false);
			}
		};
	}

	public void clear() {
		_chartControl.clear();
		refresh();
		// The flag is reset only after the chart has been cleared and the controls refreshed, so
		// any chart callbacks fired by the clear do not leave the window marked changed.
		_changed = false;
	}

	public boolean getChanged() {
		return _changed;
	}

	public void setChanged(boolean changed) {
		_changed = changed;
	}

	/**
	 * Every callback below routes through chartChanged in the same way.
	 */
	public void mustAutoscaleChanged() {
		chartChanged();
	}

	public void hasEqualScalesChanged() {
		chartChanged();
	}

	public void showPointsChanged() {
		chartChanged();
	}

	public void showProjectionLinesChanged() {
		chartChanged();
	}

	public void showTangentLinesChanged() {
		chartChanged();
	}

	public void strokeWidthChanged() {
		chartChanged();
	}

	public void verticalTermChanged() {
		chartChanged();
	}

	public void horizontalTermChanged() {
		chartChanged();
	}

	public void showValuesChanged() {
		chartChanged();
	}

	public void showAxisValuesChanged() {
		chartChanged();
	}
}
