/*
 * Plays a model for a few steps with a term picked in the table frame's ribbon. It then checks the
 * rendered rows, the clipboard copy, number formatting from the model's options, and that picked
 * columns survive save and load.
 */
package Cyrizo.WinUI.InternalFrames;

import static Cyrizo.WinUI.InternalFrames.FrameTestSupport.all;
import static Cyrizo.WinUI.InternalFrames.FrameTestSupport.model;
import static Cyrizo.WinUI.InternalFrames.FrameTestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Model.Model;
import Cyrizo.Core.Model.XmlUtils;
import Cyrizo.WinUI.Animator.Controls.SimpleTermPicker;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;
import org.jvnet.flamingo.common.JCommandButton;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TableInternalFrameTest
{
	/**
	 * Sets the range to 10, builds the table frame, and steps the model the given number of times.
	 */
	static TableInternalFrame playedTable(Model model, int steps)
	{
		IController controller = model.getController();
		controller.setMaxIndependentValue(10);
		TableInternalFrame table = new TableInternalFrame(model);
		// Picker 0 adds y as a column after t.
		all(table.getMainRibbonTask(), SimpleTermPicker.class).get(0).setSelectedItem("y");
		// start followed by doOneOperation steps the controller directly, one iteration per call,
		// without a timer.
		controller.start();
		for (int i = 0; i < steps; i++)
			controller.doOneOperation();
		return table;
	}

	static String cellText(JTable table, int row, int column)
	{
		return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
	}

	@Test
	public void showsTheTermsRowByRowAndCopiesThem() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("y = t^2");
			TableInternalFrame frame = playedTable(model, 2);
			JTable table = frame.getTable();

			assertTrue(frame.getChanged());
			// Two steps from t = 0 give rows for t = 0, 0.1 and 0.2; y in row 2 is 0.2² = 0.04.
			assertEquals(3, table.getRowCount());
			assertEquals("t", table.getColumnName(0));
			assertEquals("y", table.getColumnName(1));
			assertEquals("0.04", cellText(table, 2, 1));

			press(all(frame.getMainRibbonTask(), JCommandButton.class), "Copy");
			// Copy puts the header and each row on the system clipboard, tab-separated and
			// formatted as in the table.
			assertEquals("t\ty\n0.00\t0.00\n0.10\t0.01\n0.20\t0.04\n",
					Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

			model.getController().reset();
			// Reset leaves only the row for iteration 0.
			assertEquals(1, table.getRowCount());
		});
	}

	@Test
	public void valuesFollowTheDecimalPlacesAndExponentialThreshold() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("y = 1000*t");
			JTable table = playedTable(model, 2).getTable();

			assertEquals("200.00", cellText(table, 2, 1));
			model.setDecimalPlaces(4);
			assertEquals("200.0000", cellText(table, 2, 1));
			model.setExponentialThreshold(2);
			// With 4 decimals, 200 shows as 200.0000; an exponential threshold of 2 switches the
			// same value to 2.0000E2.
			assertEquals("2.0000E2", cellText(table, 2, 1));
		});
	}

	@Test
	public void pickedTermsAreSavedWithTheDocument() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("y = t^2");
			TableInternalFrame saved = playedTable(model, 1);
			Document document = new XmlUtils().getEmptyDocument();
			Node root = document.appendChild(document.createElement("Cyrizo"));
			saved.getPersister().save(root);
			assertFalse(saved.getChanged());

			TableInternalFrame loaded = new TableInternalFrame(model);
			loaded.getPersister().load(root);
			// The fresh frame loads the saved picks and gets t plus y; clear drops back to t
			// alone.
			assertEquals(2, loaded.getTable().getColumnCount());
			assertEquals("y", loaded.getTable().getColumnName(1));
			assertFalse(loaded.getChanged());

			loaded.clear();
			assertEquals(1, loaded.getTable().getColumnCount());
		});
	}
}
