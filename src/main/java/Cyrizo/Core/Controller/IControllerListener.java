/*
 * Events a controller sends. Halted follows reset, pause and end reached, and a before/after pair
 * surrounds each calculated step.
 */
package Cyrizo.Core.Controller;

public interface IControllerListener
{
	public void controllerReset();

	public void controllerEndReached();

	public void controllerMinIndependentValueChanged();

	public void controllerMaxIndependentValueChanged();

	public void controllerStepChanged();

	public void controllerPlayed();

	public void controllerOneStepPlayed();

	public void controllerPaused();

	public void controllerReplayed();

	public void controllerHalted();

	public void controllerBeforeOneStepPlayed();

	public void controllerStarted();

	public void controllerAutoPlayChanged();
}
