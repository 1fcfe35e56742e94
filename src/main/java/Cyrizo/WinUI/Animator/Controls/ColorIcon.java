/*
 * Paints a colour swatch icon whose size defaults to 10×10 and can be changed with the setters
 * before painting.
 */
package Cyrizo.WinUI.Animator.Controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A swatch: a rectangle of the given colour with a thin dark outline.
 */
public class ColorIcon implements Icon
{
    private Color _color;
    private int _width = 10;
    private int _height = 10;

    public ColorIcon(Color color)
    {
        _color = color;
    }

    public void setWidth(int width)
    {
        _width = width;
    }

    public void setHeight(int height)
    {
        _height = height;
    }

    public int getIconWidth()
    {
        return _width;
    }

    public int getIconHeight()
    {
        return _height;
    }

    public void paintIcon(Component component, Graphics graphics, int x, int y)
    {
        graphics.setColor(_color);
        graphics.fillRect(x, y, _width, _height);
        graphics.setColor(Color.DARK_GRAY);
        // The outline is one pixel smaller than the fill, so it stays inside the filled area; a
        // 10-wide icon fills and outlines x through x+9.
        graphics.drawRect(x, y, _width - 1, _height - 1);
    }
}
