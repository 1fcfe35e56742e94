/*
 * Hears the calculation engine's iteration change and its calculation stop.
 */
package Cyrizo.Core.Model.Engine;

public interface ICalculationEngineIterationChangedListener
{
	public void calculationEngineIterationChanged();
	public void calculationStopped();
}
