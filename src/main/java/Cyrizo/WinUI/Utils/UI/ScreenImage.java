package Cyrizo.WinUI.Utils.UI;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Takes pictures of components as they are painted on screen.
 */
public class ScreenImage
{
	/**
	 * Paints the component, or the region of it, into an image of that size; a null region means
	 * the whole component.
	 */
	public static BufferedImage createImage(JComponent component, Rectangle region)
	{
		if (region == null)
			region = new Rectangle(0, 0, component.getWidth(), component.getHeight());

		// A region with zero width or height, such as an unsized component's, makes BufferedImage
		// throw.
		BufferedImage image = new BufferedImage(region.width, region.height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();

		// Shifts so the region's corner lands at the image origin.
		graphics.translate(-region.x, -region.y);
		// After the translate, the clip is in component coordinates.
		graphics.setClip(region);
		component.paint(graphics);
		graphics.dispose();

		return image;
	}
}
