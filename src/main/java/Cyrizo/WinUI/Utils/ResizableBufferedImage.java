/*
 * Turns a large image and an optional small one into an icon whose size can change. Each
 * setDimension call renders a new transparent ARGB buffer at the requested size. The large image
 * is centered as it is if it fits, or scaled down if it overflows. The small image is used only
 * when the large one overflows both ways and the request equals the small image's exact size.
 * paintIcon only copies that buffer, so a sizing call must run before the first paint.
 */
package Cyrizo.WinUI.Utils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.jvnet.flamingo.common.icon.ResizableIcon;

public class ResizableBufferedImage implements ResizableIcon
{    
    protected BufferedImage _defaultImage;
    protected BufferedImage _smallImage;
    
    /**
     * Holds the output of the last setDimension call and stays null until that call.
     */
    protected BufferedImage _currentImage;

    /**
     * Reported by getIconWidth and getIconHeight. The constructor sets it to the large image's
     * size before anything is rendered.
     */
    protected Dimension _currentDimension;

    protected Dimension _originalImageDim;
    protected Dimension _smallImageDim;


    public ResizableBufferedImage(BufferedImage defaultImage, BufferedImage smallImage)
    {
        init(defaultImage, smallImage);
    }

    public ResizableBufferedImage(BufferedImage defaultImage)
    {
        this(defaultImage, null);
    }

    public ResizableBufferedImage(URL defaultImage)
    {
        BufferedImage bufferedBigImage = null;

        try
        {
            bufferedBigImage = ImageIO.read(defaultImage);
        }
        catch (IOException ioExpection)
        {
            // Read failures become unchecked. ImageIO.read returns null for an unreadable format,
            // and init then fails on that null.
            throw new RuntimeException("Erro ao ler o ficheiro de imagem");
        }

        init(bufferedBigImage, null);
    }

    public ResizableBufferedImage(URL defaultImage, URL smallImage)
    {
        BufferedImage bufferedBigImage = null;
        BufferedImage bufferedSmallImage = null;

        try
        {
            bufferedBigImage = ImageIO.read(defaultImage);
            // Both files must read; if either fails, the constructor throws.
            bufferedSmallImage = ImageIO.read(smallImage);
        }
        catch (IOException ioExpection)
        {
            throw new RuntimeException("Erro ao ler o ficheiro de imagem");
        }

        init(bufferedBigImage, bufferedSmallImage);
    }

    private void init( BufferedImage defaultImage, BufferedImage smallImage)
    {
        _defaultImage = defaultImage;
        _smallImage = smallImage;
        
        // The large image must be non-null, because its size sets both the original and the
        // starting current dimension.
        _originalImageDim = new Dimension(_defaultImage.getWidth(),_defaultImage.getHeight());
        _currentDimension = new Dimension(_defaultImage.getWidth(),_defaultImage.getHeight());

        if (smallImage != null)
        {
            _smallImageDim = new Dimension(_smallImage.getWidth(), _smallImage.getHeight());
        }
    }

    public void revertToOriginalDimension()
    {
        setDimension(_originalImageDim);
    }

    public void setDimension(Dimension newDimension)
    {
        _currentDimension = newDimension;

        int imageWidth = _defaultImage.getWidth();
        int imageHeight = _defaultImage.getHeight();

        int currentWidth = newDimension.width;
        int currentHeight = newDimension.height;

        // Each axis is tested on its own, and the four branches below follow from these two flags.
        boolean doesWidthFit = imageWidth <= currentWidth;
        boolean doesHeightFit = imageHeight <= currentHeight;
        boolean doesImage16DimensionFit = false;

        int smallImageWidth = -1;
        int smallImageHeight = -1;

        // Check if the small image was set
        if (_smallImage != null)
        {
            smallImageWidth = _smallImage.getWidth();
            smallImageHeight = _smallImage.getHeight();

            // Only an exact match counts: a 16x16 small image is chosen for 16x16 but not for
            // 16x20.
            doesImage16DimensionFit = this._currentDimension.equals(_smallImageDim);
        }

        // A new buffer is made on every call, and the previous one is dropped.
        _currentImage = new BufferedImage(currentWidth, currentHeight, BufferedImage.TYPE_INT_ARGB);

        Graphics2D graphics = (Graphics2D) _currentImage.getGraphics().create();

        // Clear the original image
        graphics.setColor(new Color(0,0,0,0));
        // The Src composite overwrites every pixel with the fully transparent color, and SrcOver
        // then blends the image normally.
        graphics.setComposite( AlphaComposite.Src);
        graphics.fillRect(0,0,currentWidth,currentHeight);

        graphics.setComposite( AlphaComposite.SrcOver);

        
        if (doesWidthFit)
        {
            if (doesHeightFit)
            {
                // It fits both ways, so it is drawn at its own size and centered. A 32x32 image in
                // 48x40 lands at (8,4).
                graphics.drawImage(_defaultImage, (currentWidth - imageWidth) / 2, (currentHeight - imageHeight) / 2, null);
            }
            else
            {
                // The width fits but the height overflows, so the image is scaled to the target
                // height and centered across. For 40x80 into 60x40 the factor is 0.5, giving a
                // width of 20 and dx = (60-20)/2 = 20, drawn from x 20 to 40.
                double scaleFact = (double) currentHeight / imageHeight;
                int dx = (int) (currentWidth - scaleFact * imageWidth) / 2;

                graphics.drawImage(_defaultImage, dx, 0, currentWidth - dx, currentHeight, 0, 0, imageWidth, imageHeight, null);
            }
        }
        else
        {
            if (doesHeightFit)
            {
                // The mirror case: the width overflows, so the image is scaled to the target width
                // and centered vertically.
                double scaleFact = (double) currentWidth / imageWidth;
                int dy = (int) (currentHeight - scaleFact * imageHeight) / 2;

                graphics.drawImage(_defaultImage, 0, dy, currentWidth, currentHeight - dy, 0, 0, imageWidth, imageHeight, null);
            }
            else
            {
                // If the requested size matches the small image, draw it directly
                if (doesImage16DimensionFit)
                {
                    graphics.drawImage(_smallImage, (currentWidth - smallImageWidth) / 2, (currentHeight - smallImageHeight) / 2, null);
                }
                else
                {
                    // The smaller factor keeps the aspect ratio. For 100x50 into 40x40 the factors
                    // are 0.4 and 0.8, so 0.4 gives 40x20 and dy = (40-20)/2 = 10, drawn between y
                    // 10 and 30.
                    double scaleFactY = (double) currentHeight / imageHeight;
                    double scaleFactX = (double) currentWidth  / imageWidth;
                    double scaleFact = Math.min(scaleFactX,scaleFactY);

                    int dx = Math.max(0,(int) (currentWidth - scaleFact * imageWidth)/2);
                    int dy = Math.max(0,(int) (currentHeight - scaleFact * imageHeight)/2);

                    // The image is too big in both directions
                    graphics.drawImage(_defaultImage, dx, dy, currentWidth - dx, currentHeight - dy, 0, 0, imageWidth, imageHeight, null);
                }
            }
        }


        graphics.dispose();
    }

    public void setHeight(int height)
    {
        // The height is used for both sides, so the icon becomes square.
        setDimension(new Dimension(height, height));
    }
    
    public void setWidth(int width)
    {
        // The width is used for both sides, so the icon becomes square.
        setDimension(new Dimension(width, width));
    }

    public int getIconHeight()
    {
        return _currentDimension.height;
    }

    public int getIconWidth()
    {
        return _currentDimension.width;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        // Draws the prerendered buffer at its own size, with no scaling here.
        g.drawImage(_currentImage, x, y, null);
    }
}
