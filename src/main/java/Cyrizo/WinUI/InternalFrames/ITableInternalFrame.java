package Cyrizo.WinUI.InternalFrames;

/**
 * The table window.
 */
public interface ITableInternalFrame extends ICyrizoInternalFrame {
}
