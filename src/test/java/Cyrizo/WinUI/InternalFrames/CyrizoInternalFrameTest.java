/*
 * Uses a minimal CyrizoInternalFrame subclass that counts calls to createRibbonTasks. Two of them
 * are placed on a desktop and selected one after the other. The test checks that listeners hear
 * activation and deactivation in order, and that the ribbon task is built once however often it is
 * asked for.
 */
package Cyrizo.WinUI.InternalFrames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import Cyrizo.Core.IPersister;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

public class CyrizoInternalFrameTest
{
	/**
	 * The smallest window: it only counts how often its task is built.
	 */
	static class CountingFrame extends CyrizoInternalFrame
	{
		/**
		 * Incremented on each createRibbonTasks call, so the test can see whether repeated
		 * requests reuse one task.
		 */
		int _tasksCreated;

		CountingFrame(String title)
		{
			// Title and task title are both given the same string; getTaskTitle is what the
			// listener reads.
			super(title, title, true);
		}

		protected IExtendedRibbonTask createRibbonTasks()
		{
			_tasksCreated++;
			return new ExtendedRibbonTask(getTaskTitle());
		}

		public IPersister getPersister()
		{
			return null;
		}

		public void clear()
		{
		}

		public boolean getChanged()
		{
			return false;
		}

		public void setChanged(boolean changed)
		{
		}
	}

	@Test
	public void tellsListenersOfActivationAndBuildsItsTaskOnce() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			JFrame frame = new JFrame();
			try
			{
				final List<String> events = new ArrayList<String>();
				ICyrizoWindowListener listener = new ICyrizoWindowListener()
				{
					public void windowActivated(ICyrizoWindow window)
					{
						events.add("activated " + ((CountingFrame) window).getTaskTitle());
					}

					public void windowDeactivated(ICyrizoWindow window)
					{
						events.add("deactivated " + ((CountingFrame) window).getTaskTitle());
					}
				};
				CountingFrame model = new CountingFrame("Model");
				CountingFrame notes = new CountingFrame("Notes");
				model.addCyrizoWindowListener(listener);
				notes.addCyrizoWindowListener(listener);

				JDesktopPane desktop = new JDesktopPane();
				desktop.add(model.getComponentRepresentation());
				desktop.add(notes.getComponentRepresentation());
				model.setVisible(true);
				notes.setVisible(true);
				frame.add(desktop);
				frame.setSize(400, 300);
				frame.setVisible(true);

				model.setSelected(true);
				// Selecting Notes must deactivate Model before activating Notes, which gives the
				// three events in that order.
				notes.setSelected(true);

				assertEquals(List.of("activated Model", "deactivated Model", "activated Notes"), events);

				IExtendedRibbonTask task = model.getMainRibbonTask();
				// getRibbonTasks holds just the main task, and two more lookups still leave the
				// creation count at one.
				assertArrayEquals(new IExtendedRibbonTask[] { task }, model.getRibbonTasks());
				assertEquals(task, model.getMainRibbonTask());
				assertEquals(1, model._tasksCreated);
			}
			catch (Exception e)
			{
				// setSelected can throw PropertyVetoException, a checked exception the Runnable
				// cannot declare, so it is wrapped.
				throw new RuntimeException(e);
			}
			finally
			{
				frame.dispose();
			}
		});
	}
}
