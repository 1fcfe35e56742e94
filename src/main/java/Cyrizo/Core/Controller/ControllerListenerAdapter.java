/*
 * Implements every controller callback as an empty method, so a listener can extend this class and
 * override only the events it needs.
 */
package Cyrizo.Core.Controller;

public class ControllerListenerAdapter implements IControllerListener
{
	/**
	 * IControllerListener does not declare this method, so Controller never calls it.
	 */
	public void controllerIterationChanged()
	{
	}

	public void controllerReset()
	{
	}

	public void controllerEndReached()
	{
	}

	public void controllerMinIndependentValueChanged()
	{
	}

	public void controllerMaxIndependentValueChanged()
	{
	}

	public void controllerStepChanged()
	{
	}

	public void controllerPlayed()
	{
	}

	public void controllerOneStepPlayed()
	{
	}

	public void controllerPaused()
	{
	}

	public void controllerReplayed()
	{
	}

	public void controllerHalted()
	{
	}

	public void controllerBeforeOneStepPlayed()
	{
	}

	public void controllerStarted()
	{
	}

	public void controllerAutoPlayChanged() 
	{
	}

}
