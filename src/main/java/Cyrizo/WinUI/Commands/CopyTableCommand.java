/*
 * Command that copies a table's header and every cell to the system clipboard as tab-separated
 * text, formatting each cell with the model's decimal places and exponential threshold.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModel;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import javax.swing.JTable;

public class CopyTableCommand implements ICommand {
    private Clipboard _clipboard;
    private JTable _table;
    private IModel _model;

    public CopyTableCommand(IModel model, JTable table) {
        super();
        _clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        _model = model;
        _table = table;
    }

    public void execute() {
        int rows = _table.getRowCount();
        int columns = _table.getColumnCount();

        StringBuilder result = new StringBuilder();
        // Row -1 stands for the header line, so the output has rows + 1 lines; a 2 by 3 table
        // yields a header line and two data lines, each with 3 values split by 2 tabs.
        for (int r = -1; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                String val;
                if (r == -1) val = _table.getColumnName(c);
                else val = Value.format(Double.valueOf(_table.getValueAt(r, c).toString()), _model.getDecimalPlaces(), _model.getExponentialThreshold());
                result.append(val);
                result.append(c < columns - 1 ? "\t" : "\n");
            }
        }

        StringSelection ss = new StringSelection(result.toString());
        _clipboard.setContents(ss, null);
    }
}
