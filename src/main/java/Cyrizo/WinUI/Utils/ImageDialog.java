/*
 * Shows a BufferedImage at its pixel size in a modal dialog that can't be resized and is owned by
 * the main frame. The nested component pins its preferred, minimum and maximum sizes to the image,
 * so pack() fits the dialog to it exactly. center() then places the dialog over the middle of the
 * main panel and relies on the size that pack() has already set.
 */
package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.CyrizoMainFrame;
import Cyrizo.WinUI.CyrizoMainPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

// A dialog to show images
public class ImageDialog extends JDialog
{
    /**
     * An image component to show the buffered image
     */
    public static class ImageComponent extends JComponent
    {
        BufferedImage _image;
        Dimension _imageDimension;

        public ImageComponent(BufferedImage image)
        {
            _image = image;
            // All three sizes equal the image, so layout managers can neither stretch nor shrink
            // it.
            setPreferredSize(new Dimension(_image.getWidth(), _image.getHeight()));
            setMinimumSize(new Dimension(_image.getWidth(), _image.getHeight()));
            setMaximumSize(new Dimension(_image.getWidth(), _image.getHeight()));

            _imageDimension = new Dimension(_image.getWidth(), _image.getHeight());
        }

        @Override
        protected void paintComponent(Graphics g)
        {
            // Drawing on a copy of the Graphics and disposing of it leaves the caller's graphics
            // state unchanged.
            Graphics2D g2D = (Graphics2D) g.create();

            int sourceX1 = 0;
            int sourceY1 = 0;
            int sourceX2 = _image.getWidth();
            int sourceY2 = _image.getHeight();

            // The source and destination rectangles both span the whole image, so it is drawn 1:1
            // at the origin.
            g2D.drawImage(_image, 0, 0, _imageDimension.width, _imageDimension.height, sourceX1, sourceY1, sourceX2, sourceY2, null);

            g2D.dispose();
        }
    }

    public ImageDialog(BufferedImage image)
    {
        // true makes the dialog modal, so setVisible(true) blocks until the dialog closes.
        super(CyrizoMainFrame.instance(), true);

        ImageComponent imageComponent = new ImageComponent(image);
        add(imageComponent, BorderLayout.CENTER);
        pack();
        setDefaultLookAndFeelDecorated(true);
        setResizable(false);
    }

    public void center()
    {
        JComponent cyrizoMainPanel = CyrizoMainPanel.instance().getComponentRepresentation();
        Point cyrizoMainPanelLocation = new Point();
        // Converting (0,0) from the panel's coordinates gives the panel's top-left corner on
        // screen.
        SwingUtilities.convertPointToScreen(cyrizoMainPanelLocation, cyrizoMainPanel);

        Dimension cyrizoMainPanelDimension = new Dimension(cyrizoMainPanel.getWidth(), cyrizoMainPanel.getHeight());

        // Example: a panel at x=100 that is 800 wide, with a dialog 200 wide, gives 100 + 400 -
        // 100 = 400.
        int xLocation = cyrizoMainPanelLocation.x + (cyrizoMainPanelDimension.width / 2) - (getWidth() / 2);

        int yLocation = cyrizoMainPanelLocation.y + (cyrizoMainPanelDimension.height / 2) - (getHeight() / 2);

        setLocation(xLocation, yLocation);
    }
}
