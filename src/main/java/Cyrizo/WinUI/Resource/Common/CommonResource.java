package Cyrizo.WinUI.Resource.Common;

import java.net.URL;

/**
 * Clipboard and help images used by several windows.
 */
public class CommonResource
{
    /**
     * Attribute to hold the singleton instance
     */
    static CommonResource _commonResource = new CommonResource();

    /**
     * Private constructor so that only the singleton instance exists
     */
    private CommonResource(){}

    /**
     * Method to return the single instance available
     */
    public static CommonResource instance()
    {
        return _commonResource;
    }

    public URL getCopyImage()
    {
        // With the constructor private, getClass() is always this class, so each name resolves in
        // this package; a missing image gives null.
        return getClass().getResource("copy32.png");
    }

    public URL getCopy16Image()
    {
        return getClass().getResource("copy16.png");
    }

    public URL getCut16Image()
    {
        return getClass().getResource("cut16.png");
    }

    public URL getPaste16Image()
    {
        return getClass().getResource("paste16.png");
    }

    public URL getHelpIconImage()
    {
        // The name is relative to this class's package.
        return getClass().getResource("help16.png");
    }
}
