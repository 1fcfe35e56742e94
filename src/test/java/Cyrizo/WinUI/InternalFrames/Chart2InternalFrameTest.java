/*
 * Exercises the chart frame's ribbon controls and its persister on the event thread. The first
 * test finds controls by type and by position in band order, and checks that each write reaches
 * the ChartControl and sets the changed flag. The second saves settings into an XML root, loads
 * them into a fresh frame and then clears it.
 */
package Cyrizo.WinUI.InternalFrames;

import static Cyrizo.WinUI.InternalFrames.FrameTestSupport.all;
import static Cyrizo.WinUI.InternalFrames.FrameTestSupport.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Animator.PropertyProxy;
import Cyrizo.Core.Model.Model;
import Cyrizo.Core.Model.XmlUtils;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.SimpleTermPicker;
import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoNumberTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.util.List;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class Chart2InternalFrameTest
{
	@Test
	public void theChartTaskSetsEverySettingAndMarksTheChartChanged() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Chart2InternalFrame frame = new Chart2InternalFrame(model("y = t^2\nz = t"));
			ChartControl chart = frame.getChartControl();
			IExtendedRibbonTask task = frame.getMainRibbonTask();
			assertFalse(frame.getChanged());

			// Pickers and colour boxes are addressed by index in band order: picker 0 is the
			// horizontal term, picker 2 the second vertical term, and colour box 1 that term's
			// colour, as the assertions below show.
			List<SimpleTermPicker> pickers = all(task, SimpleTermPicker.class);
			pickers.get(0).setSelectedItem("z");
			pickers.get(2).setSelectedItem("y");
			all(task, ColorPickerComboBox.class).get(1).setSelectedItem(CyrizoColorPallete.GREEN);
			assertEquals("z", chart.getHorizontal().getName());
			assertEquals("y", chart.getVerticalTerms().get(1).getName());
			assertEquals(CyrizoColorPallete.GREEN, chart.getVerticalColor(1));
			assertTrue(frame.getChanged());

			// Clicking every check box once flips each setting; the asserts below show auto-scale
			// and axis values ending off and the others on.
			for (JCyrizoCheckBox checkBox : all(task, JCyrizoCheckBox.class))
				checkBox.doClick();
			assertFalse(chart.getMustAutoScale());
			assertTrue(chart.getHasEqualScales() && chart.getShowProjectionLines() && chart.getShowPoints() && chart.getShowValues()
					&& chart.getShowTangentLines());
			assertFalse(chart.getShowAxisValues());
			frame._strokeWidthSpinner.setValue(3);
			assertEquals(3, chart.getStrokeWidth());

			// Field 3 of the number fields in band order holds the maximum Y.
			JCyrizoNumberTextField maximumY = all(task, JCyrizoNumberTextField.class).get(3);
			assertTrue(maximumY.isEnabled());
			maximumY.setText("7.5");
			// The typed text reaches the chart only after commitEdit.
			maximumY.commitEdit();
			assertEquals(7.5, chart.getMaximumY(), 0);
		});
	}

	@Test
	public void settingsAreSavedAndLoadedUnchanged() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("y = t^2");
			Chart2InternalFrame saved = new Chart2InternalFrame(model);
			ChartControl chart = saved.getChartControl();
			chart.getVerticalTerms().get(0).setName("y");
			chart.setMustAutoScale(false);
			chart.setMaximumX(4);
			chart.setShowPoints(true);
			chart.setStrokeWidth(2);
			Document document = new XmlUtils().getEmptyDocument();
			Node root = document.appendChild(document.createElement("Cyrizo"));
			saved.getPersister().save(root);
			// Saving clears the changed flag.
			assertFalse(saved.getChanged());

			Chart2InternalFrame loaded = new Chart2InternalFrame(model);
			// The task is built before loading, so the loaded values also reach its controls, as
			// _rangeFields[1] showing 4.0 confirms.
			loaded.getMainRibbonTask();
			loaded.getPersister().load(root);
			chart = loaded.getChartControl();
			assertFalse(chart.getMustAutoScale());
			assertEquals(4, chart.getMaximumX(), 0);
			assertTrue(chart.getShowPoints());
			assertEquals(2, chart.getStrokeWidth());
			assertEquals("y", chart.getVerticalTerms().get(0).getName());
			assertEquals(4.0, ((Number) loaded._rangeFields[1].getValue()).doubleValue(), 0);
			assertFalse(loaded.getChanged());

			loaded.clear();
			assertTrue(chart.getMustAutoScale());
			// Clearing turns auto-scale back on and resets the first vertical term's name to the
			// invalid-property marker.
			assertEquals(PropertyProxy.INVALID_PROPERTY, chart.getVerticalTerms().get(0).getName());
		});
	}
}
