/*
 * Checks ExtendedJRibbon on the event thread. Selecting a task must reach listeners as the same
 * IExtendedRibbonTask object. Showing a second contextual task group must hide the first, even
 * though the ribbon sits in no window.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ExtendedJRibbonTest
{
	/**
	 * Each task gets one band through init before any ribbon sees it.
	 */
	private static IExtendedRibbonTask task(String title)
	{
		IExtendedRibbonTask task = new ExtendedRibbonTask(title);
		task.init(new ExtendedJRibbonBand(title + " band"));
		return task;
	}

	@Test
	public void selectingATaskTellsListenersWithTheExtendedTask() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			final ExtendedJRibbon ribbon = new ExtendedJRibbon();
			IExtendedRibbonTask home = task("Home");
			IExtendedRibbonTask editor = task("Editor");
			ribbon.addTask(home);
			ribbon.addTask(editor);
			final List<IExtendedRibbonTask> seen = new ArrayList<IExtendedRibbonTask>();
			ribbon.addListener(r -> seen.add(r.getSelectedTask()));

			ribbon.setSelectedTask(editor);

			// Only the last recorded task is checked, so extra notifications during selection do
			// not matter.
			assertSame(editor, seen.get(seen.size() - 1));
			assertSame(editor, ribbon.getSelectedTask());
		});
	}

	@Test
	public void showingAContextualGroupHidesThePreviousOne() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			ExtendedJRibbon ribbon = new ExtendedJRibbon();
			ribbon.addTask(task("Home"));
			ExtendedRibbonContextualTaskGroup particle = new ExtendedRibbonContextualTaskGroup("Particle", Color.RED, task("Particle"));
			ExtendedRibbonContextualTaskGroup vector = new ExtendedRibbonContextualTaskGroup("Vector", Color.BLUE, task("Vector"));
			ribbon.addContextualTaskGroup(particle);
			ribbon.addContextualTaskGroup(vector);

			ribbon.setVisible(particle, true);
			ribbon.setVisible(vector, true);
			ribbon.setSelectedTask(vector.getMainTask());

			// Both groups were made visible, yet only vector, the one shown last, stays visible.
			assertFalse(ribbon.getRibbon().isVisible(particle.getRibbonContextualTaskGroup()));
			assertTrue(ribbon.getRibbon().isVisible(vector.getRibbonContextualTaskGroup()));
			assertTrue(ribbon.contains(vector));
			assertSame(vector.getMainTask(), ribbon.getSelectedTask());
		});
	}
}
