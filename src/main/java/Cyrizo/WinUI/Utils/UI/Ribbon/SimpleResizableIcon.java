/*
 * Draws a flat ribbon icon whose size the ribbon changes through setDimension and whose fill
 * colour is picked from the priority given at construction. The width and height getters read the
 * current dimension, so paintIcon draws at whatever size was set last.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import org.jvnet.flamingo.common.icon.ResizableIcon;
import org.jvnet.flamingo.ribbon.RibbonElementPriority;

/**
 * Plain band icon: a rounded square of the current size, coloured by the band's priority.
 */
public class SimpleResizableIcon implements ResizableIcon
{
	protected RibbonElementPriority _priority;
	protected Dimension _currentDimension;

	public SimpleResizableIcon(RibbonElementPriority priority, int startWidth, int startHeight)
	{
		_priority = priority;
		_currentDimension = new Dimension(startWidth, startHeight);
	}

	public void setDimension(Dimension newDimension)
	{
		_currentDimension = newDimension;
	}

	public int getIconHeight()
	{
		return _currentDimension.height;
	}

	public int getIconWidth()
	{
		return _currentDimension.width;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// TOP gives blue, MEDIUM gives green, and any other priority, null included, gives grey.
		Color color = _priority == RibbonElementPriority.TOP ? new Color(70, 120, 200)
				: _priority == RibbonElementPriority.MEDIUM ? new Color(90, 170, 90) : new Color(150, 150, 150);
		// One pixel less than the size keeps the outline inside the icon's area, and the corner
		// arcs are a third of each side: a 32 by 32 icon draws 31 by 31 with arcs of 10.
		int width = getIconWidth() - 1;
		int height = getIconHeight() - 1;

		// A copy of the graphics takes the hint and colour changes, so the caller's context is
		// left as it was; dispose releases the copy.
		Graphics2D graphics = (Graphics2D) g.create();
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setColor(color);
		graphics.fillRoundRect(x, y, width, height, width / 3, height / 3);
		graphics.setColor(color.darker());
		graphics.drawRoundRect(x, y, width, height, width / 3, height / 3);
		graphics.dispose();
	}
}
