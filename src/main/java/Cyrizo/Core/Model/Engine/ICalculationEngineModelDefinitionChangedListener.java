package Cyrizo.Core.Model.Engine;

/**
 * Listeners may query the engine, since its setup is already done.
 */
public interface ICalculationEngineModelDefinitionChangedListener
{
	/**
	 * Fired after the engine has set itself up for a new definition.
	 */
	public void calculationEngineModelDefinitionChanged();
}
