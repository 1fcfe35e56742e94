/*
 * Loads a numbered sequence of images from a URL as ARGB frames. The constructor first probes for
 * siblings of the given file and only then loads the given file, so a first file named like
 * spark1.png is followed by spark2.png, spark3.png and so on, and the given file itself ends up at
 * the last index. Frames are read back by index through getImage, which wraps any integer, and two
 * parallel vectors keep each frame together with its source URL.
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

public class ParticleFrame {
	Vector<BufferedImage> _images = new Vector<BufferedImage>();
	Vector<URL> _imageFiles = new Vector<URL>();

	public ParticleFrame(URL initialImageFile) {
		getRemainingImages(initialImageFile);
		addImage(initialImageFile);
	}

	private void getRemainingImages(URL initialImageFile) {
		StringParser stringParser = new StringParser();
		String[] filePathSplit = initialImageFile.getPath().split("/");
		// For spark1.png the parts are spark1 and png; only the first two pieces are used to build
		// sibling names.
		String[] fileNameSplit = filePathSplit[filePathSplit.length - 1].split("\\.");

		int lastDigit = stringParser.getLastDigits(fileNameSplit[0]);
		// Only a base name whose trailing number is 1 starts a sequence; any other file loads as a
		// single frame.
		if (lastDigit != 1)
			return;

		int currentIndex = 2;
		String fileNameWithoutLastDigits = stringParser.getStringWithoutLastDigits(fileNameSplit[0]);

		URL currentFile = null;
		try {
			// Everything after the last '/' of the full URL is replaced, so .../spark1.png becomes
			// .../spark2.png.
			currentFile = new URL(initialImageFile.toString().substring(0,
			        initialImageFile.toString().lastIndexOf('/'))
			        + "/" + fileNameWithoutLastDigits + currentIndex + "." + fileNameSplit[1]);
		}
		catch (MalformedURLException e) {
			throw new RuntimeException("Error creating URL");
		}
		// The first number that cannot be opened ends the sequence, so if 3 is missing, 4 and
		// later are never loaded.
		while (fileExists(currentFile)) {
			addImage(currentFile);

			currentIndex++;
			try {
				currentFile = new URL(initialImageFile.toString().substring(0,
				        initialImageFile.toString().lastIndexOf('/'))
				        + "/" + fileNameWithoutLastDigits + currentIndex + "." + fileNameSplit[1]);
			}
			catch (MalformedURLException e) {
				throw new RuntimeException("Error creating URL");
			}
		}
	}

	/**
	 * Opens and immediately closes a stream; any IOException, not only a missing file, counts as
	 * absent.
	 */
	private boolean fileExists(URL fileURL) {
		try {
			fileURL.openStream().close();
			return true;
		}
		catch (IOException e) {
			return false;
		}
	}

	/**
	 * Redraws each image onto a TYPE_INT_ARGB copy so every frame has an alpha channel whatever
	 * the source format. Both vectors are appended together, keeping their indices aligned. If
	 * ImageIO finds no reader it returns null, and the resulting exception is wrapped here.
	 */
	private void addImage(URL imageFile) {
		try {
			BufferedImage image = ImageIO.read(imageFile);
			int w = image.getWidth(null);
			int h = image.getHeight(null);
			BufferedImage imageWithAlpha = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics g = imageWithAlpha.getGraphics();
			g.drawImage(image, 0, 0, null);
			_imageFiles.add(imageFile);
			_images.add(imageWithAlpha);
		}
		catch (Exception ex) {
			throw new RuntimeException("Error while adding image in ParticleFrame", ex);
		}
	}

	/**
	 * Returns the live vector, so changes made by the caller affect this frame set.
	 */
	public Vector<BufferedImage> getImages() {
		return _images;
	}

	public int getImageCount() {
		return _images.size();
	}

	public URL getImageFileURLAt(int index) {
		return _imageFiles.get(index);
	}

	/**
	 * An index wraps modulo the frame count, e.g. 7 with 3 frames gives frame 1 and -1 gives frame
	 * 2.
	 */
	public BufferedImage getImage(int sequenceIteration) {
		if (sequenceIteration >= 0) {
			return _images.get(sequenceIteration % getImageCount());
		}
		else {
			// Java's % keeps the sign of the dividend, so -1 % 3 is -1; adding the count and
			// taking % again gives 2.
			return _images.get((sequenceIteration % getImageCount() + getImageCount()) % getImageCount());
		}
	}

	/**
	 * Size comes from index 0 and is not checked against the other frames. The constructor always
	 * adds at least one image or throws, so index 0 exists.
	 */
	public int getWidth() {
		return _images.get(0).getWidth();
	}

	public int getHeight() {
		return _images.get(0).getHeight();
	}
}
