/*
 * Paints a BufferedImage stretched into a target rectangle at a given opacity, optionally flipped
 * horizontally. It has no colour and no default size, and it asks callers to keep the image's
 * proportions.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class BufferedImagePainter implements IPainter {
	/**
	 * Must be set before paint, since paint reads its width and height.
	 */
	BufferedImage _image;
	
	public BufferedImagePainter() {}
	
	public BufferedImagePainter(BufferedImage image) {
		setImage(image);
	}
	
	public void setImage(BufferedImage image) {
		_image = image;
	}
	
	@Override
	public void paint(Graphics2D g, Rectangle boundingRect, int alpha, boolean mirrored) {
		// Works on a copy of the graphics so the changed composite does not leak to the caller;
		// the copy is disposed afterwards.
		Graphics2D g2 = (Graphics2D) g.create();
		// Maps alpha from 0..255 to 0..1, so 128 gives about 0.502. Values outside 0..255 produce
		// a fraction that AlphaComposite.getInstance rejects.
		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha/255f);
        g2.setComposite(ac);

        int dx1 = boundingRect.x;
        int dy1 = boundingRect.y;
        int dx2 = boundingRect.x + boundingRect.width;
        int dy2 = boundingRect.y + boundingRect.height;
        int sx1 = 0;
        int sy1 = 0;
        int sx2 = _image.getWidth();
        int sy2 = _image.getHeight();

        // Swapping the destination x corners makes drawImage flip the picture left to right; x =
        // 10, width = 50 gives dx1 = 60 and dx2 = 10.
        if (mirrored) {
        	dx1 = boundingRect.x + boundingRect.width;
            dx2 = boundingRect.x;
        }
        
        g2.drawImage(_image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null); 
        g2.dispose();
	}

	@Override
	public boolean shouldProportionsBeRestrained() {
		return true;
	}

	@Override
	public Dimension getDefaultDimension() {
		return null;
	}

	@Override
	public void setColor(Color color) {
	}

	@Override
	public Color getColor() {
		return null;
	}
}
