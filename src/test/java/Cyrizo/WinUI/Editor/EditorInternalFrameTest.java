/*
 * Exercises the model editor window against a real Model in three ways. Leaving the window
 * interprets the text and updates the glass-pane badge. The Interpret button chooses which ribbon
 * task comes next. A save to an XML node is loaded into a fresh window. Each test sets the
 * editor's lines, fires the event or presses the button, then reads back the badge image, the
 * selected task, or the restored lines, location and parameters.
 */
package Cyrizo.WinUI.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Point;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import Cyrizo.Core.Model.Model;
import Cyrizo.Core.Model.XmlUtils;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.Chart2InternalFrame;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;
import Cyrizo.WinUI.InternalFrames.StatusBar;
import Cyrizo.WinUI.InternalFrames.TableInternalFrame;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

/**
 * The model window: interpreting when left, the badge, the ribbon switch after Interpret, and
 * saving and loading its text.
 */
public class EditorInternalFrameTest
{
	private static Vector<String> lines(String... lines)
	{
		return new Vector<String>(Arrays.asList(lines));
	}

	private static EditorInternalFrame createFrame(Model model)
	{
		// clear is called on every new frame before a test sets its lines.
		EditorInternalFrame frame = new EditorInternalFrame(model);
		frame.clear();
		return frame;
	}

	@Test
	public void leavingTheWindowInterpretsAndShowsTheBadge() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = new Model("Model");
			EditorInternalFrame frame = createFrame(model);
			// The badge is the frame's glass pane, and its current image is compared by identity
			// with its correct and incorrect images.
			InterpretFeedBackLayer badge = (InterpretFeedBackLayer) frame.getInternalFrameRepresentation().getGlassPane();

			frame.getEditorUI().setLines(lines("y = "));
			// "y = " is incomplete, so interpretation fails and the incorrect image shows.
			frame.fireWindowDeactivated();
			assertSame(badge._incorrectImage, badge._currentImage);

			frame.getEditorUI().setLines(lines("$x = -k*x"));
			frame.fireWindowDeactivated();
			assertSame(badge._correctImage, badge._currentImage);
			// k appears only on the right-hand side, so it becomes the single parameter.
			assertEquals(lines("k"), model.getModelDefinition().getParameterTerms());
		});
	}

	@Test
	public void interpretButtonShowsParametersElseInitialValues() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = new Model("Model");
			EditorInternalFrame editor = new EditorInternalFrame(model);
			// The main panel is built with every window so that a ribbon exists whose selected
			// task can be read.
			CyrizoMainPanel panel = new CyrizoMainPanel(model, new StatusBar(model), new AnimatorInternalFrame(model),
					new Chart2InternalFrame(model), new TableInternalFrame(model), editor, new NotesInternalFrame(model));
			IExtendedRibbonTask[] tasks = editor.getRibbonTasks();
			String interpret = EditorInternalFrame.ModelTask.getString("Interpret_Button");

			editor.getEditorUI().setLines(lines("$x = -k*x"));
			// With a parameter, k, Interpret moves the ribbon to task 1.
			RibbonButtons.press(tasks[0], interpret);
			assertSame(tasks[1], panel.getRibbon().getSelectedTask());

			editor.getEditorUI().setLines(lines("$x = -x"));
			RibbonButtons.press(tasks[0], interpret);
			// With no parameter, in $x = -x, Interpret skips to task 2.
			assertSame(tasks[2], panel.getRibbon().getSelectedTask());
		});
	}

	@Test
	public void savedTextAndPlaceReloadAndAreInterpreted() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			EditorInternalFrame frame = createFrame(new Model("Model"));
			// A comment line and a trailing empty line are included so the round trip must keep
			// both exactly.
			frame.getEditorUI().setLines(lines("; decay", "$x = -k*x", ""));
			frame.setLocation(20, 30);
			Document document = new XmlUtils().getEmptyDocument();
			Node root = document.appendChild(document.createElement("Cyrizo"));
			// The frame writes itself under a bare root element, and the load reads from that same
			// node.
			frame.getPersister().save(root);

			Model model = new Model("Model");
			EditorInternalFrame loaded = createFrame(model);
			loaded.getPersister().load(root);
			assertEquals(lines("; decay", "$x = -k*x", ""), loaded.getEditorUI().getLines());
			assertEquals(new Point(20, 30), loaded.getLocation());
			// Loading also interprets the text, which fills the new model's parameters.
			assertEquals(lines("k"), model.getModelDefinition().getParameterTerms());
			// The loaded window is not marked as changed.
			assertFalse(loaded.getChanged());
		});
	}
}
