package Cyrizo.WinUI.Resource.Editor;

import java.net.URL;

/**
 * Images of the model editor.
 */
public class EditorResource
{
    /**
     * Attribute to hold the singleton instance
     */
    static EditorResource _editorResource = new EditorResource();

    /**
     * Private constructor so that only the singleton instance exists
     */
    private EditorResource(){}

    /**
     * Method to return the single instance available
     */
    public static EditorResource getInstance()
    {
        // Named getInstance, unlike the instance() of the other resource classes.
        return _editorResource;
    }

    public URL getEditorHelpImage()
    {
        // Resolved beside this class; null if missing.
        return getClass().getResource("editorHelp.png");
    }
}
