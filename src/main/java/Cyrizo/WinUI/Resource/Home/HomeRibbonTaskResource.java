/*
 * Hands out one shared instance that turns ribbon image file names into URLs with
 * Class.getResource, so each name resolves relative to this class's package on the classpath. The
 * images come in pairs told apart by name, such as Open32 and open16, plus a single site icon. A
 * getter returns null when its file isn't packaged.
 */
package Cyrizo.WinUI.Resource.Home;

import java.net.URL;

public class HomeRibbonTaskResource 
{
    /**
     * Attribute to hold the singleton instance
     */
    static HomeRibbonTaskResource _homeRibbonTaskResource = new HomeRibbonTaskResource();
    
    /**
     * Method to return the single instance available
     */
    public static HomeRibbonTaskResource getInstance()
    {
        return _homeRibbonTaskResource;
    }

    public  URL getOpenFileImage()
    {
        // getClass() is this class, so the name resolves inside its package, and case matters
        // wherever resources are read from a jar.
        return getClass().getResource("Open32.png");
    }

    public  URL getOpenFile16Image()
    {
        return getClass().getResource("open16.png");
    }

    public  URL getSaveFileImage()
    {
        return getClass().getResource("Save32.png");
    }

    public  URL getSaveFile16Image()
    {
        return getClass().getResource("save16.png");
    }

    public  URL getSaveAsFileImage()
    {
        return getClass().getResource("SaveAs32.png");
    }

    public  URL getSaveAsFile16Image()
    {
        return getClass().getResource("saveAs16.png");
    }

    public  URL getNewImage()
    {
        return getClass().getResource("New32.png");
    }

    public  URL getNew16Image()
    {
        return getClass().getResource("new16.png");
    }

    public  URL getAboutImage()
    {
        return getClass().getResource("about.png");
    }

    public  URL getAboutImage16()
    {
        return getClass().getResource("about16.png");
    }

    public URL getCyrizoSiteImage()
    {
        return getClass().getResource("cyrizoSiteIcon2.png");
    }

    public URL getHelpThroughNetImage16()
    {
        return getClass().getResource("helpNet_16.png");
    }

    public URL getHelpThroughNetImage()
    {
        return getClass().getResource("helpNet.png");
    }

}
