package Cyrizo.WinUI.Resource.Grid;

import java.net.URL;

public class GridResource
{
    /**
     * Attribute to hold the singleton instance
     */
    static GridResource GridResource = new GridResource();

    /**
     * Method to return the single instance available
     */
    public static GridResource instance()
    {
        return GridResource;
    }

    public URL getGridIcon()
    {
        // Resolved relative to this class's package; returns null if the file is not found.
        return getClass().getResource("gridIcon.png");
    }
}
