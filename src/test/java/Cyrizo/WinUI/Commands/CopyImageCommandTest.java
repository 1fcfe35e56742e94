/*
 * Paints a solid red panel, runs CopyImageCommand on it, and reads the system clipboard back as an
 * image, checking the image's size and its centre pixel.
 */
package Cyrizo.WinUI.Commands;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CopyImageCommandTest
{
	@Test
	public void putsThePictureOfTheComponentOnTheClipboard() throws Exception
	{
		// The body runs on the event thread. Clipboard exceptions are wrapped because a Runnable
		// cannot throw checked exceptions.
		SwingUtilities.invokeAndWait(() ->
		{
			JPanel panel = new JPanel()
			{
				protected void paintComponent(Graphics g)
				{
					g.setColor(Color.RED);
					g.fillRect(0, 0, getWidth(), getHeight());
				}
			};
			// The panel is sized but never added to a window, so the command has to render it off
			// screen.
			panel.setSize(120, 80);

			new CopyImageCommand(panel).execute();

			try
			{
				BufferedImage image = (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard()
						.getData(DataFlavor.imageFlavor);
				assertEquals(120, image.getWidth());
				assertEquals(80, image.getHeight());
				// The centre pixel, (60, 40), must be exactly the red that was painted.
				assertEquals(Color.RED.getRGB(), image.getRGB(60, 40));
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
	}
}
