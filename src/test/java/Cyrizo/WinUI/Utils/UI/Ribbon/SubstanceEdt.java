/*
 * Runs a test body inside invokeAndWait, first setting the MistAqua skin if Substance is not the
 * current look and feel, and rethrows what the body threw.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.jvnet.substance.SubstanceLookAndFeel;
import org.jvnet.substance.skin.MistAquaSkin;

/**
 * Runs test code on the event thread under a Substance skin and passes its failures on.
 */
public class SubstanceEdt
{
	public interface Body
	{
		void run() throws Exception;
	}

	public static void run(final Body body) throws Throwable
	{
		try
		{
			SwingUtilities.invokeAndWait(() ->
			{
				try
				{
					if (!SubstanceLookAndFeel.isCurrentLookAndFeel())
						SubstanceLookAndFeel.setSkin(new MistAquaSkin());
					body.run();
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			});
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			// A checked exception comes back wrapped in the RuntimeException made above and is
			// unwrapped here. An AssertionError is not caught above, so it arrives as the cause
			// itself.
			throw cause instanceof RuntimeException && cause.getCause() != null ? cause.getCause() : cause;
		}
	}
}
