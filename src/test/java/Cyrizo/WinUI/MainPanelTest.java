/*
 * Starts the whole program through CyrizoMainFrame.main and checks it from the outside: the first
 * window with its ribbon tasks, internal windows and status bar, a document that comes back after
 * save, new and open and then plays, and the link between the selected window and the selected
 * ribbon task. Each test calls start() first, which fills _frame, and then does all its reading
 * and changing inside one invokeAndWait, so every Swing call runs on the event thread. dispose()
 * runs after each test and closes the frame that start() found.
 */
package Cyrizo.WinUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Particle;
import Cyrizo.WinUI.Animator.AnimationObject.Vector;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Commands.NewCommand;
import Cyrizo.WinUI.Commands.SaveCommand;
import Cyrizo.WinUI.InternalFrames.ICyrizoInternalFrame;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;
import Cyrizo.WinUI.InternalFrames.TableInternalFrame;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;
import org.jvnet.flamingo.ribbon.JRibbon;

/**
 * The program started as main starts it, with no file given.
 */
public class MainPanelTest
{
	/**
	 * Set by start() and disposed after every test, so each test must call start() before anything
	 * reaches it.
	 */
	CyrizoMainFrame _frame;

	/**
	 * Runs main, which reads any CyrizoConfig.xml in the working folder, and waits until the event
	 * thread has built and shown the window.
	 */
	CyrizoMainFrame start() throws Exception
	{
		CyrizoMainFrame.main(new String[0]);
		// invokeAndWait returns only after every event queued before it has run; the second empty
		// call also waits out events queued while the first round ran, so the window exists when
		// instance() is read.
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
		_frame = (CyrizoMainFrame) CyrizoMainFrame.instance();
		return _frame;
	}

	@After
	public void dispose() throws Exception
	{
		// The lambda runs on the event thread, so Thread.currentThread() there is the event
		// thread; with a null handler it falls back to its thread group's handling.
		SwingUtilities.invokeAndWait(() ->
		{
			_frame.dispose();
			// main's error dialog stays with the program.
			Thread.currentThread().setUncaughtExceptionHandler(null);
		});
	}

	/**
	 * Reaches the desktop through the animator, whose component is expected to be a
	 * JInternalFrame; any other type fails the cast.
	 */
	static JDesktopPane desktop(ICyrizoMainPanel panel)
	{
		return ((JInternalFrame) panel.getAnimator().getComponentRepresentation()).getDesktopPane();
	}

	static Rectangle bounds(ICyrizoInternalFrame frame)
	{
		return frame.getInternalFrameRepresentation().getBounds();
	}

	@Test
	public void startShowsTheRibbonTheWindowsInTheirPlacesAndTheStatusBar() throws Exception
	{
		start();
		SwingUtilities.invokeAndWait(() ->
		{
			ICyrizoMainPanel panel = _frame.getCyrizoMainPanel();
			ResourceBundle titles = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles");
			assertTrue(_frame.isVisible());
			assertEquals(CyrizoMainFrame.NEW_DOCUMENT_TITLE, _frame.getTitle());

			JRibbon ribbon = panel.getRibbon().getRibbon();
			java.util.Vector<String> tasks = new java.util.Vector<String>();
			for (int index = 0; index < ribbon.getTaskCount(); index++)
				tasks.add(ribbon.getTask(index).getTitle());
			// Titles are looked up in the titles bundle before comparing, so the test holds in any
			// locale; the message lists every title found.
			for (String key : new String[] { "Independent_Variable", "Model", "Table", "Chart", "AddObjects", "Notes" })
				assertTrue(tasks.toString(), tasks.contains(titles.getString(key)));

			// The starting layout is fixed: the editor at the left, the chart and table to its
			// right, all 300 high. Changing the default placement means changing these numbers.
			assertEquals(new Rectangle(0, 0, 300, 300), bounds(panel.getEditor()));
			assertEquals(new Rectangle(507, 0, 300, 300), bounds(panel.getChart()));
			assertEquals(new Rectangle(809, 0, 200, 300), bounds(panel.getTable()));
			JDesktopPane desktop = desktop(panel);
			JInternalFrame animator = panel.getAnimator().getInternalFrameRepresentation();
			// The animator sits on its own layer and fills the whole desktop, while the editor
			// sits on the windows layer.
			assertEquals(CyrizoMainPanel.ANIMATOR_LAYER, JLayeredPane.getLayer(animator));
			assertEquals(new Rectangle(desktop.getSize()), animator.getBounds());
			assertEquals(CyrizoMainPanel.WINDOWS_LAYER, JLayeredPane.getLayer(panel.getEditor().getInternalFrameRepresentation()));

			// The notes start as an icon on the desktop's bottom edge.
			assertTrue(panel.getNotesInternalFrame().isIcon());
			Rectangle icon = panel.getNotesInternalFrame().getInternalFrameRepresentation().getDesktopIcon().getBounds();
			// The icon's bottom edge, y plus height, must equal the desktop height.
			assertEquals(desktop.getHeight(), icon.y + icon.height);

			assertTrue(SwingUtilities.isDescendingFrom(panel.getStatusBar().getJComponentRepresentation(), _frame));
		});
	}

	@Test
	public void aSavedDocumentComesBackWholeAfterNewAndOpenAndPlays() throws Exception
	{
		start();
		// A temporary file, removed when the JVM exits, holds the saved document.
		final File file = File.createTempFile("model", ".cyrizo");
		file.deleteOnExit();
		SwingUtilities.invokeAndWait(() ->
		{
			ICyrizoMainPanel panel = _frame.getCyrizoMainPanel();
			IModel model = panel.getModel();
			IController controller = model.getController();
			panel.getEditor().getEditorUI().setLines(new java.util.Vector<String>(Arrays.asList("$x = v", "v = a*t")));
			// interpret reads the two lines into the model, so the names x, v and a exist before
			// values and objects refer to them.
			panel.getEditor().getEditorUI().interpret();
			model.getCalculationEngine().set(0, "a", 3);
			controller.setMaxIndependentValue(4);
			controller.setStep(0.5);
			model.setDecimalPlaces(3);
			AnimationPanel animation = panel.getAnimator().getAnimationPanel();
			Particle particle = (Particle) animation.addObject("particle", new Point(100, 200));
			particle.getPositionX().setName("x");
			Vector vector = (Vector) animation.addObject("vector", new Point(150, 100));
			vector.getPositionX().setName("v");
			panel.getChart().getChartControl().getVerticalTerms().get(0).setName("x");
			((TableInternalFrame) panel.getTable()).getTerms().get(0).setName("v");
			((NotesInternalFrame) panel.getNotesInternalFrame()).setText("a falling body");
			// The chart is moved away from its starting place, so the check after loading shows
			// that the position was stored.
			panel.getChart().setLocation(400, 20);

			panel.getPersistanceData().setFilePath(file.getPath());
			new SaveCommand(panel, panel.getPersistanceData()).execute();
			assertFalse(panel.getPersistanceData().getChanged());
			new NewCommand(panel, panel.getPersistanceData()).execute();
			// NewCommand empties the animation and restores the untitled title, so the values
			// checked after load can only come from the file.
			assertEquals(0, animation.getAnimationObjects().size());
			assertEquals(CyrizoMainFrame.NEW_DOCUMENT_TITLE, _frame.getTitle());

			_frame.load(file.getPath());
			assertTrue(_frame.getTitle().endsWith(file.getPath()));
			assertEquals(Arrays.asList("$x = v", "v = a*t"), panel.getEditor().getEditorUI().getLines());
			assertEquals(3, model.getCalculationEngine().get(0, "a", 0), 0);
			assertEquals(4, controller.getMaxIndependentValue(), 0);
			assertEquals(0.5, controller.getStep(), 0);
			assertEquals(3, model.getDecimalPlaces());
			assertEquals(2, animation.getAnimationObjects().size());
			assertEquals("x", panel.getChart().getChartControl().getVerticalTerms().get(0).getName());
			assertEquals("v", ((TableInternalFrame) panel.getTable()).getTerms().get(0).getName());
			assertEquals("a falling body", ((NotesInternalFrame) panel.getNotesInternalFrame()).getText());
			assertEquals(new Point(400, 20), panel.getChart().getLocation());
			assertFalse(panel.getPersistanceData().getChanged());

			// The loop keeps the last Particle it meets; the document holds one particle and one
			// vector.
			Particle loaded = null;
			for (Object object : animation.getAnimationObjects())
				if (object instanceof Particle)
					loaded = (Particle) object;
			Point before = loaded.getGraphicsAbsolutePosition();
			controller.play();
			for (int step = 0; step < 4; step++)
				controller.doOneOperation();
			// Four steps of 0.5 give 2. Because 0.5 is exact in binary, a tiny tolerance is
			// enough.
			assertEquals(2, controller.getIndependentValue(), 1e-9);
			// x = 3 t^2 / 2 gives 6 at t = 2, approached by the steps.
			assertEquals(6, model.getCalculationEngine().get(0, "x"), 0.8);
			// The particle's x position is tied to x, so its drawn position must have moved.
			assertNotEquals(before, loaded.getGraphicsAbsolutePosition());
		});
	}

	@Test
	public void activatingAWindowSelectsItsTaskAndSelectingATaskActivatesItsWindow() throws Exception
	{
		start();
		SwingUtilities.invokeAndWait(() ->
		{
			ICyrizoMainPanel panel = _frame.getCyrizoMainPanel();
			CyrizoJRibbon ribbon = panel.getRibbon();

			panel.setSelectedWindow(panel.getChart());
			// Activating the chart window selects the chart's main ribbon task.
			assertSame(panel.getChart().getMainRibbonTask(), ribbon.getSelectedTask());

			IExtendedRibbonTask tableTask = panel.getTable().getMainRibbonTask();
			// In the other direction, selecting the table's task activates the table and deselects
			// the chart.
			ribbon.setSelectedTask(tableTask);
			assertSame(panel.getTable(), panel.getSelectedFrame());
			assertTrue(panel.getTable().getInternalFrameRepresentation().isSelected());
			assertFalse(panel.getChart().getInternalFrameRepresentation().isSelected());
		});
	}
}
