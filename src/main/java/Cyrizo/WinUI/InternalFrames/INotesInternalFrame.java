package Cyrizo.WinUI.InternalFrames;

/**
 * The notes window.
 */
public interface INotesInternalFrame extends ICyrizoInternalFrame {
}
