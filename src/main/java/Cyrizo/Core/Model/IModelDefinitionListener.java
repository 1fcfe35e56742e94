package Cyrizo.Core.Model;

/**
 * Neither callback says which term or definition changed.
 */
public interface IModelDefinitionListener {
	/**
	 * Fired after every new definition.
	 */
	public void definitionChanged();
	/**
	 * Fired when a term is made situation free or not.
	 */
	public void termTypeChanged();
}
