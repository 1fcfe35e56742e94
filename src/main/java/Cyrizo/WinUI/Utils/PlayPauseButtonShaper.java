/*
 * Gives buttons a round outline: an ellipse inscribed in the button's bounds, so a square button
 * becomes a circle.
 */
package Cyrizo.WinUI.Utils;

import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import javax.swing.AbstractButton;

public class PlayPauseButtonShaper extends ButtonShaper
{
    public String getDisplayName()
    {
        return "PlayPause";
    }

    @Override
    public GeneralPath getButtonOutline(AbstractButton button, Insets insets)
    {
        return getButtonOutline(button, insets,
                button.getWidth(), button.getHeight());
    }

    public GeneralPath getButtonOutline(
            AbstractButton abstractButton,
            Insets insets,
            int buttonWidth,
            int buttonHeight)
    {
        // One pixel comes off each size so the ellipse ends on the last pixel row and column. A
        // 32x32 button gets a 31x31 ellipse at the origin. The insets are not used.
        int width  = buttonWidth  - 1;
        int height = buttonHeight - 1;

        Shape shape = new Ellipse2D.Double(0, 0, width, height);

        GeneralPath generalPath = new GeneralPath(shape);
        
        return generalPath;
    }
}
