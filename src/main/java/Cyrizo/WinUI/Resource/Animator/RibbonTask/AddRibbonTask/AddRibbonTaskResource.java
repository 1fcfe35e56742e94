package Cyrizo.WinUI.Resource.Animator.RibbonTask.AddRibbonTask;

import java.net.URL;

/**
 * Button images of the Add Objects ribbon task. Each getter resolves its file relative to this
 * class's package and returns null if the file is absent.
 */
public class AddRibbonTaskResource
{
    /**
     * Attribute to hold the singleton instance
     */
    static AddRibbonTaskResource _addRibbonTaskResource = new AddRibbonTaskResource();

    /**
     * Private constructor so that only the singleton instance exists
     */
    private AddRibbonTaskResource(){}

    /**
     * Method to return the single instance available
     */
    public static AddRibbonTaskResource instance()
    {
        return _addRibbonTaskResource;
    }

    public URL getAddParticleImage()
    {
        // Each call looks the file up again. The URL is not cached, and no image is read here.
        return getClass().getResource("addParticle.png");
    }

    public URL getAddVectorImage()
    {
        return getClass().getResource("addVector.png");
    }

    public URL getAddPenImage()
    {
        return getClass().getResource("addPen.png");
    }

    public URL getAddTextImage()
    {
        return getClass().getResource("addText.png");
    }

    public URL getAddLevelIndicatorImage()
    {
        return getClass().getResource("addLevelIndicator.png");
    }

    public URL getAddAnalogImage()
    {
        return getClass().getResource("addAnalog.png");
    }

    public URL getAddVariableImage()
    {
        return getClass().getResource("addVariable.png");
    }

    public URL getAddImageObjectImage()
    {
        return getClass().getResource("addImageObject.png");
    }

    public URL getAddGeometricObjectImage()
    {
        return getClass().getResource("addGeometricObject.png");
    }

    public URL getOriginImage()
    {
        return getClass().getResource("origin.png");
    }

    public URL getAddCoordinateMeasurerImage()
    {
        return getClass().getResource("addCoordinateMeasurer.png");
    }

    /**
     * The 16 variants are separate files from the unsuffixed images; only the two measurers have
     * them.
     */
    public URL getAddCoordinateMeasurerImage16()
    {
        return getClass().getResource("addCoordinateMeasurer16.png");
    }

    public URL getAddDistanceMeasurerImage()
    {
        return getClass().getResource("addDistanceMeasurer.png");
    }

    public URL getAddDistanceMeasurerImage16()
    {
        return getClass().getResource("addDistanceMeasurer16.png");
    }
}
