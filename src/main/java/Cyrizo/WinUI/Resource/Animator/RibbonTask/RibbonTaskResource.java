package Cyrizo.WinUI.Resource.Animator.RibbonTask;

import java.net.URL;

/**
 * Images shared by the animation object property tasks.
 */
public class RibbonTaskResource
{
    /**
     * Attribute to hold the singleton instance
     */
    static RibbonTaskResource _ribbonTaskResource = new RibbonTaskResource();

    /**
     * Private constructor so that only the singleton instance exists
     */
    private RibbonTaskResource(){}

    /**
     * Method to return the single instance available
     */
    public static RibbonTaskResource instance()
    {
        return _ribbonTaskResource;
    }

    /**
     * Class.getResource resolves the name against this class's package, so the image must sit
     * beside the class; a missing file gives null.
     */
    public URL getDeleteAnimationObjectURL()
    {
        return getClass().getResource("delete32.png");
    }

    public URL getDeleteAnimationObject16URL()
    {
        // Same lookup as above: a missing file gives null rather than an exception.
        return getClass().getResource("delete16.png");
    }
}
