package Cyrizo.WinUI.Resource.CyrizoIcon;

import java.net.URL;

public class CyrizoIconResource
{
    /**
     * Attribute to hold the singleton instance
     */
    static CyrizoIconResource _cyrizoIconResource = new CyrizoIconResource();

    /**
     * Private constructor so that only the singleton instance exists
     */
    private CyrizoIconResource(){}

    /**
     * Method to return the single instance available
     */
    public static CyrizoIconResource instance()
    {
        return _cyrizoIconResource;
    }

    public URL getCyrizoEarthIcon()
    {
        // Both files are resolved relative to this class's package, and a missing file gives null
        // rather than an exception.
        return getClass().getResource("CyrizoIcon4.png");
    }

    public URL getCyrizoSplashScreen()
    {
        return getClass().getResource("cyrizoSplash3.png");
    }
}
