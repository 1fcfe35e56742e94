/*
 * Table window: the columns come from a TermsTableModel over proxies for the independent variable
 * and TERMS_COUNT picked terms, and the rows come from the engine's count of calculated
 * iterations. Picking a term in the ribbon, loading, clearing and model changes all go through
 * termsChanged, which rebuilds the columns. Controller steps and resets only refresh the data. A
 * change of decimal places or exponential threshold just repaints. TablePersister stores each term
 * next to the frame's place.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Animator.PropertyProxy;
import Cyrizo.Core.Controller.ControllerListenerAdapter;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.Core.PersistableHelper;
import Cyrizo.WinUI.Animator.Controls.ISimpleTermPickerListener;
import Cyrizo.WinUI.Animator.Controls.SimpleTermPicker;
import Cyrizo.WinUI.Commands.CopyTableCommand;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.GridLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.w3c.dom.Node;

/**
 * Window with a table of the independent variable and the picked terms, one row per calculated
 * iteration. The cells hold the raw values; the renderer formats them with the model's settings.
 */
public class TableInternalFrame extends CyrizoInternalFrame implements ITableInternalFrame, IModelListener {
	/**
	 * Fixed number of term slots; each slot gets a picker in the ribbon's 2 by 2 grid and a
	 * numbered entry when saved.
	 */
	public static final int TERMS_COUNT = 4;
	static ResourceBundle TitlesBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles");

	/**
	 * Saves the window's place and the picked terms under the node "Table".
	 */
	public static class TablePersister extends FramePersister {
		PersistableHelper _persistableHelper = new PersistableHelper();
		TableInternalFrame _tableInternalFrame;

		public TablePersister(TableInternalFrame tableInternalFrame) {
			super(tableInternalFrame, "Table");
			_tableInternalFrame = tableInternalFrame;
		}

		public void save(Node parentNode) {
			super.save(parentNode);
			Vector<IPropertyProxy> terms = _tableInternalFrame.getTerms();
			for (int i = 0; i < terms.size(); i++)
				_persistableHelper.saveProperty(_headerNode, "Term" + (i + 1), terms.get(i));
			_tableInternalFrame.setChanged(false);
		}

		public void load(Node parentNode) {
			super.load(parentNode);
			if (_headerNode == null)
				return;
			Vector<IPropertyProxy> terms = _tableInternalFrame.getTerms();
			for (int i = 0; i < terms.size(); i++)
				_persistableHelper.loadProperty(_headerNode, "Term" + (i + 1), terms.get(i));
			// Loading fills the existing proxies in place, so the columns must be rebuilt
			// afterwards.
			_tableInternalFrame.termsChanged();
			_tableInternalFrame.setChanged(false);
		}
	}

	/**
	 * Columns: the independent variable, then each picked term.
	 */
	class TermsTableModel extends AbstractTableModel {
		Vector<IPropertyProxy> _columns = new Vector<IPropertyProxy>();

		void update() {
			// The independent proxy takes the controller's current name on every rebuild, so the
			// first column heading follows a renamed independent variable.
			_independent.setName(_model.getController().getIndependentName());
			_columns.clear();
			_columns.add(_independent);
			// Blank terms and names the engine does not know are skipped. Example: the terms x,
			// empty, y and a name the engine lacks give the columns independent, x, y.
			for (IPropertyProxy term : _terms)
				if (term.getName() != null && term.getName().length() > 0 && _model.getCalculationEngine().exists(term.getName()))
					_columns.add(term);
			// A structure change rather than a data change, because the column count and headings
			// may differ.
			fireTableStructureChanged();
		}

		public int getRowCount() {
			// Read live from the engine, so a data-changed event after each step picks up the new
			// rows without rebuilding the columns.
			return _model.getCalculationEngine().getIterationsCalculatedCount();
		}

		public int getColumnCount() {
			return _columns.size();
		}

		public String getColumnName(int column) {
			return _columns.get(column).getName();
		}

		public Object getValueAt(int row, int column) {
			// The row index is the iteration number; each proxy returns its value at that
			// iteration.
			return _columns.get(column).getValue(row);
		}
	}

	IModel _model;
	IPropertyProxy _independent;
	/**
	 * These slot objects stay the same for the frame's life; the pickers, the persister and clear
	 * all act on them.
	 */
	Vector<IPropertyProxy> _terms = new Vector<IPropertyProxy>();
	TermsTableModel _tableModel = new TermsTableModel();
	JTable _table;
	boolean _changed;

	public TableInternalFrame(IModel model) {
		super(TitlesBundle.getString("Table_Window"), TitlesBundle.getString("Table"), true);
		_model = model;
		_independent = new PropertyProxy(model);
		for (int i = 0; i < TERMS_COUNT; i++)
			_terms.add(new PropertyProxy(model));
		// Built once the model is set: the look and feel counts the rows as it installs.
		_table = new JTable(_tableModel);
		_table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			protected void setValue(Object value) {
				// Reads the model's decimal places and threshold at paint time, which is why their
				// change handlers only repaint.
				setText(Value.format((Double) value, _model.getDecimalPlaces(), _model.getExponentialThreshold()));
			}
		});
		getInternalFrameRepresentation().add(new JScrollPane(_table));
		setLayer(CyrizoMainPanel.WINDOWS_LAYER);
		// Model changes reach modelChanged, so the term columns follow edits to the model.
		_model.addListener(this);
		_model.getController().addListener(new ControllerListenerAdapter() {
			public void controllerOneStepPlayed() {
				// A new step or a reset changes the row count but not the columns.
				_tableModel.fireTableDataChanged();
			}

			public void controllerReset() {
				_tableModel.fireTableDataChanged();
			}
		});
		// Builds the first set of columns before the window is shown.
		termsChanged();
	}

	public JTable getTable() {
		return _table;
	}

	public Vector<IPropertyProxy> getTerms() {
		return _terms;
	}

	/**
	 * Rebuilds the columns after a term was picked or loaded.
	 */
	public void termsChanged() {
		_tableModel.update();
	}

	/**
	 * The Table task: a picker for each column's term and the Copy button.
	 */
	protected IExtendedRibbonTask createRibbonTasks() {
		ExtendedJRibbonBand termsBand = new ExtendedJRibbonBand(TitlesBundle.getString("Terms"));
		JPanel panel = new JPanel(new GridLayout(2, 2, 4, 2));
		panel.setOpaque(false);
		for (IPropertyProxy term : _terms) {
			SimpleTermPicker termPicker = new SimpleTermPicker();
			termPicker.init(_model, term);
			termPicker.setProperty(term);
			// Each picker works on one slot; a change marks the table edited and rebuilds the
			// columns.
			termPicker.addTermPickerListener(new ISimpleTermPickerListener() {
				public void propertyChanged(SimpleTermPicker picker) {
					_changed = true;
					termsChanged();
				}
			});
			panel.add(termPicker);
		}
		termsBand.addJComponent(panel);
		ExtendedJRibbonBand clipboardBand = new ExtendedJRibbonBand(TitlesBundle.getString("Clipboard"));
		// CopyTableCommand receives the model and the table itself.
		clipboardBand.addJRibbonCommandButton(new ResizableBufferedImage(CommonResource.instance().getCopyImage(), CommonResource.instance().getCopy16Image()),
				TitlesBundle.getString("Copy"), new CopyTableCommand(_model, _table));
		ExtendedRibbonTask task = new ExtendedRibbonTask(getTaskTitle());
		task.init(termsBand, clipboardBand);
		return task;
	}

	public IPersister getPersister() {
		return new TablePersister(this);
	}

	public void clear() {
		for (IPropertyProxy term : _terms)
			term.setName(PropertyProxy.INVALID_PROPERTY);
		termsChanged();
		_changed = false;
	}

	public boolean getChanged() {
		return _changed;
	}

	public void setChanged(boolean changed) {
		_changed = changed;
	}

	public void modelChanged() {
		// Term names may have appeared or vanished, so the columns are rebuilt.
		termsChanged();
	}

	public void modelCleared() {
	}

	public void decimalPlacesChanged() {
		_table.repaint();
	}

	public void exponentialThresholdChanged() {
		_table.repaint();
	}

	public void useDegreesChanged() {
	}

	public void situationActiveChanged() {
	}

	public void isProtectedChanged() {
	}
}
