/*
 * Copies a picture of one component to the system clipboard. execute takes a new image from
 * ScreenImage.createImage each time it runs and wraps it in a Transferable that offers only the
 * image flavour. The clipboard itself is looked up once, in the constructor.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Utils.UI.ScreenImage;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JComponent;

/**
 * Copies the picture of a component to the system clipboard.
 */
public class CopyImageCommand implements ICommand {
    private Clipboard _clipboard;
    private JComponent _component;

    /**
     * Clipboard content holding one image.
     */
    private static class ImageSelection implements Transferable {
        private Image _image;

        public ImageSelection(Image image) {
            _image = image;
        }

        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] { DataFlavor.imageFlavor };
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return DataFlavor.imageFlavor.equals(flavor);
        }

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
            // Any flavour other than the image flavour throws, as the Transferable contract
            // requires.
            if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
            return _image;
        }
    }

    public CopyImageCommand(JComponent component) {
        super();
        _clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        _component = component;
    }

    public void execute() {
        // With a null owner, nothing is told when another program replaces the clipboard's
        // contents.
        _clipboard.setContents(new ImageSelection(ScreenImage.createImage(_component, null)), null);
    }
}
