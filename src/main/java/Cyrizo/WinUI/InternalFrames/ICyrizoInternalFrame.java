package Cyrizo.WinUI.InternalFrames;

import Cyrizo.Core.IStatefull;

/**
 * A program window shown as an internal frame whose content is saved with the document.
 */
public interface ICyrizoInternalFrame extends ICyrizoWindow, IExtendedJInternalFrame, IStatefull
{
}
