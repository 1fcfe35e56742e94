/*
 * Singleton that loads the gallery images from PNG files stored beside this class. Each getter
 * decodes its file again through readImage on every call, with no caching, so callers that need an
 * image often should keep the returned BufferedImage.
 */
package Cyrizo.WinUI.Resource.Animator.AnimationObject;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Thumbnails shown in the particle appearance gallery.
 */
public class AnimationObjectResource
{
    /**
     * Attribute to hold the singleton instance
     */
    static AnimationObjectResource _animationObjectResource = new AnimationObjectResource();

    /**
     * Private constructor so that only the singleton instance exists
     */
    private AnimationObjectResource(){}

    /**
     * Method to return the single instance available
     */
    public static AnimationObjectResource instance()
    {
        return _animationObjectResource;
    }

    /**
     * Reads a file resolved relative to this class's package.
     */
    private BufferedImage readImage(String fileName)
    {
        try
        {
            // getResource resolves the name against this class's package; a missing file yields
            // null, and ImageIO.read then throws IllegalArgumentException rather than IOException.
            return ImageIO.read(getClass().getResource(fileName));
        }
        catch (IOException ioException)
        {
            // Read failures become unchecked exceptions, so the getters declare no throws clause
            // and callers need no try block.
            throw new RuntimeException("Error reading image file " + fileName, ioException);
        }
    }

    public BufferedImage getParticleImage()
    {
        return readImage("particle.png");
    }

    public BufferedImage getRectangleImage()
    {
        return readImage("rectangle.png");
    }

    public BufferedImage getMoonIconImage()
    {
        return readImage("moonIcon.png");
    }

    public BufferedImage getAppleIconImage()
    {
        return readImage("appleIcon.png");
    }

    public BufferedImage getBasketballIconImage()
    {
        return readImage("basketballIcon.png");
    }

    public BufferedImage getEarthIconImage()
    {
        return readImage("earthIcon.png");
    }

    public BufferedImage getCarRightIconImage()
    {
        return readImage("carRightIcon.png");
    }

    public BufferedImage getBungeeJumperIconImage()
    {
        return readImage("bungeeJumperIcon.png");
    }

    public BufferedImage getDinosaurIconImage()
    {
        return readImage("dinosaurIcon.png");
    }

    public BufferedImage getDogIconImage()
    {
        return readImage("dogIcon.png");
    }

    public BufferedImage getRunnerGirlIconImage()
    {
        return readImage("runnerGirlIcon.png");
    }

    public BufferedImage getAirplaneImage()
    {
        return readImage("airplaneIcon.png");
    }

    public BufferedImage getSoccerBallImage()
    {
        return readImage("soccerBallIcon.png");
    }

    public BufferedImage getSpaceshipImage()
    {
        return readImage("spaceshipIcon.png");
    }
}
