/*
 * Loads the frames of a particle animation from an image URL and serves them by a cycling index.
 * When the file name's trailing digits parse to 1, sibling files in the same directory with the
 * same name and higher numbers are probed and loaded in order. The given file is loaded last, so
 * for spark1.png with spark2.png and spark3.png present, the frames are spark2, spark3, spark1.
 * The flip flag is set by a name ending in _F, or by finding any numbered sibling.
 */
package Cyrizo.WinUI.Animator.Utils;

import Cyrizo.WinUI.Utils.StringParser;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.imageio.ImageIO;

public class ParticleAnimationFrames {
    Vector<BufferedImage> _images;
    Vector<URL> _imageFiles;
    boolean _shouldBeFlipped = false;

    public ParticleAnimationFrames(URL imageFile) {
        _images = new Vector<BufferedImage>();
        _imageFiles = new Vector<URL>();

        // Splits the last path segment on dots: element 0 is the name and element 1 is the
        // extension.
        String[] fileNameAndExtension = getFileNameAndExtension(imageFile);

        checkIfImageShouldFlip(fileNameAndExtension[0]);

        getRemainingImages(fileNameAndExtension, imageFile);

        addImage(imageFile);
    }

    private void checkIfImageShouldFlip(String fileNameAndExtension) {
        _shouldBeFlipped = fileNameAndExtension.endsWith("_F");
    }

    private void getRemainingImages(String[] fileNameAndExtension, URL imageFile) {
        StringParser stringParser = new StringParser();
        int lastDigit = stringParser.getLastDigits(fileNameAndExtension[0]);

        if(lastDigit == 1)
        {
            int currentIndex = 2;
            String fileNameWithoutLastDigits = stringParser.getStringWithoutLastDigits(fileNameAndExtension[0]);

            URL currentFile = null;
            try {
                currentFile = new URL(imageFile.toString().substring(0,imageFile.toString().lastIndexOf('/')) + "/" +fileNameWithoutLastDigits + currentIndex+ "." + fileNameAndExtension[1]);
            } catch (MalformedURLException e) {
                throw new RuntimeException("Error creating URL");
            }

            // The index starts at 2 and stops at the first number that fails to open, so a gap in
            // the numbering ends the sequence.
            while (fileExists(currentFile)) {
                _shouldBeFlipped = true;
                addImage(currentFile);

                currentIndex++;

                try {
                    currentFile = new URL(imageFile.toString().substring(0,imageFile.toString().lastIndexOf('/'))+ "/" +fileNameWithoutLastDigits + currentIndex + "." + fileNameAndExtension[1]);
                } catch (MalformedURLException e) {
                    throw new RuntimeException("Error creating URL");
                }
            }
        }
    }

    private String[] getFileNameAndExtension(URL imageFile) {
        String[] filePathSplit = imageFile.getPath().split("/");
        return filePathSplit[filePathSplit.length - 1].split("\\.");
    }

    private boolean fileExists(URL fileURL) {
        try {
            // Any IOException while opening the stream counts as the file being absent.
            fileURL.openStream().close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void addImage(URL imageFile) {

        try {
            BufferedImage image = ImageIO.read(imageFile);
            int w = image.getWidth(null);
            int h = image.getHeight(null);
            // Each frame is redrawn into an ARGB image, so every frame carries an alpha channel
            // whatever the source format. Any failure, including ImageIO.read returning null for
            // an unsupported format, becomes a RuntimeException.
            BufferedImage imageWithAlpha = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);

            Graphics g = imageWithAlpha.getGraphics();
            g.drawImage(image, 0, 0, null);

            _imageFiles.add(imageFile);
            _images.add(imageWithAlpha);
        } catch (Exception ex) {
            throw new RuntimeException("Error while adding image in ParticleAnimationFrames", ex);
        }
    }

    public Vector<BufferedImage> getImages() {
        // Returns the internal vector itself, so changes made by callers alter the frames.
        return _images;
    }

    public int getImageCount() {
        return _images.size();
    }

    public URL getImageFileURLAt(int index) {
        return _imageFiles.get(index);
    }

    public BufferedImage getImage(int sequenceIteration) {
        // Indices wrap around the frame count. With 3 frames, 4 gives index 1; for negatives, -1
        // gives index 2 and -3 gives index 0.
        if(sequenceIteration >= 0)
            return _images.get(sequenceIteration % getImageCount());
        else
            return _images.get((sequenceIteration % getImageCount() + getImageCount()) % getImageCount());
    }

    public int getWidth() {
        // The constructor always adds at least one frame, so element 0 exists; it is the file
        // numbered 2 when a sequence was found.
        return _images.get(0).getWidth();
    }

    public int getHeight() {
        return _images.get(0).getHeight();
    }

    public boolean getShouldImageBeFlipped()
    {
        return _shouldBeFlipped;
    }
}
