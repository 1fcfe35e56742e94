package Cyrizo.WinUI.Utils;

import java.io.File;

/**
 * File chooser filter that shows folders and the files with one extension, e.g. "cyrizo" shows
 * "*.cyrizo" files whatever the case of the extension.
 */
public class FileFilter extends javax.swing.filechooser.FileFilter
{
    String _extension;

    public FileFilter(String extension)
    {
        _extension = extension;
    }

    @Override
    public boolean accept(File file)
    {
        // Folders always pass so the user can browse into them; both sides are lower-cased before
        // comparing.
        return file.isDirectory() || file.getName().toLowerCase().endsWith("." + _extension.toLowerCase());
    }

    @Override
    public String getDescription()
    {
        // Shows the extension as given, not lower-cased.
        return "*." + _extension;
    }
}
