package Cyrizo.WinUI.Utils;

import java.awt.Color;

/**
 * The colours shared by the animation objects and the editor feedback.
 */
public final class CyrizoColorPallete
{
    public static final Color DARK_GRAY = new Color(64, 64, 64);
    public static final Color WHITE = Color.WHITE;
    public static final Color BLUE = new Color(0, 102, 204);
    public static final Color ORANGE = new Color(255, 153, 0);
    public static final Color RED = new Color(204, 0, 0);
    public static final Color GREEN = new Color(0, 153, 0);

    /**
     * Only the constants are used; no instance is made.
     */
    private CyrizoColorPallete(){}
}
