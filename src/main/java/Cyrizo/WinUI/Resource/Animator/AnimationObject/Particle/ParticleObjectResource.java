package Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle;

import Cyrizo.WinUI.Animator.Utils.ParticleAnimationFrames;

/**
 * Frames of the particle images. A name ending in 1 (dog1.png) also loads its numbered siblings
 * (dog2.png, ...); a name ending in _F marks frames that are flipped when moving left.
 */
public class ParticleObjectResource
{
    /**
     * Attribute to hold the singleton instance
     */
    static ParticleObjectResource _particleObjectResource = new ParticleObjectResource();

    /**
     * Private constructor so that only the singleton instance exists
     */
    private ParticleObjectResource(){}

    /**
     * Method to return the single instance available
     */
    public static ParticleObjectResource instance()
    {
        return _particleObjectResource;
    }

    public ParticleAnimationFrames getApple()
    {
        // A new frames object is built on each call. getResource gives null for a missing file,
        // and that null is passed on unchanged.
        return new ParticleAnimationFrames(getClass().getResource("apple.png"));
    }

    public ParticleAnimationFrames getBasketBall()
    {
        return new ParticleAnimationFrames(getClass().getResource("basketball.png"));
    }

    public ParticleAnimationFrames getEarth()
    {
        return new ParticleAnimationFrames(getClass().getResource("earth.png"));
    }

    public ParticleAnimationFrames getMoon()
    {
        return new ParticleAnimationFrames(getClass().getResource("moon.png"));
    }

    public ParticleAnimationFrames getCarRight()
    {
        // Only the car, airplane and spaceship use the _F form.
        return new ParticleAnimationFrames(getClass().getResource("carRight_F.png"));
    }

    public ParticleAnimationFrames getBungeeJumper()
    {
        return new ParticleAnimationFrames(getClass().getResource("bungeeJumper.png"));
    }

    public ParticleAnimationFrames getDinosaur()
    {
        // Only the dinosaur, dog and runner girl use the numbered form, so the files from
        // dinosaur2.png onwards load too.
        return new ParticleAnimationFrames(getClass().getResource("dinosaur1.png"));
    }

    public ParticleAnimationFrames getDog()
    {
        return new ParticleAnimationFrames(getClass().getResource("dog1.png"));
    }

    public ParticleAnimationFrames getRunnerGirl()
    {
        return new ParticleAnimationFrames(getClass().getResource("runnerGirl1.png"));
    }

    public ParticleAnimationFrames getAirplane()
    {
        return new ParticleAnimationFrames(getClass().getResource("airplane_F.png"));
    }

    public ParticleAnimationFrames getSoccerBall()
    {
        // This file name is all lower case, unlike the getter's name. Names inside a jar are
        // case-sensitive.
        return new ParticleAnimationFrames(getClass().getResource("soccerball.png"));
    }

    public ParticleAnimationFrames getSpaceship()
    {
        return new ParticleAnimationFrames(getClass().getResource("spaceship_F.png"));
    }
}
