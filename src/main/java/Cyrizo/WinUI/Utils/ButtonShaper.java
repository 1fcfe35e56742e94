package Cyrizo.WinUI.Utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.AbstractButton;
import javax.swing.border.Border;

import org.jvnet.substance.shaper.SubstanceButtonShaper;
import org.jvnet.substance.utils.border.SubstanceButtonBorder;

/**
 * Base for the project's button shapes: every outline variant comes from the one that takes the
 * button's width and height. Unlike Substance's own base, the variants may be overridden.
 */
public abstract class ButtonShaper implements SubstanceButtonShaper
{
    /**
     * The only variant a subclass must supply; all the others end here.
     */
    public abstract Shape getButtonOutline(AbstractButton button, Insets insets, int width, int height);

    public Shape getButtonOutline(AbstractButton button)
    {
        return getButtonOutline(button, button.getInsets());
    }

    public Shape getButtonOutline(AbstractButton button, Insets insets)
    {
        // Uses the button's current size, which is zero before layout.
        return getButtonOutline(button, insets, button.getWidth(), button.getHeight());
    }

    public Shape getButtonOutline(AbstractButton button, Insets insets, int width, int height, boolean isInner)
    {
        // isInner is ignored, so the inner and outer outlines are the same shape.
        return getButtonOutline(button, insets, width, height);
    }

    /**
     * A thin border; Substance recreates it when the button takes another shaper class.
     */
    public Border getButtonBorder(AbstractButton button)
    {
        // getClass() passes the concrete subclass, which is the shaper class the border is tied
        // to.
        return new SubstanceButtonBorder(getClass())
        {
            public Insets getBorderInsets(Component component)
            {
                // Every side gets 2 pixels, whatever the component.
                return new Insets(2, 2, 2, 2);
            }
        };
    }

    public Dimension getPreferredSize(AbstractButton button, Dimension uiPreferredSize)
    {
        // Keeps the UI delegate's size unchanged.
        return uiPreferredSize;
    }

    public boolean isProportionate()
    {
        return true;
    }
}
