/*
 * Callbacks a model raises after its definition, display settings, cases flag or protection state
 * change.
 */
package Cyrizo.Core.Model;

public interface IModelListener {
	public void modelChanged();
	public void modelCleared();
	public void decimalPlacesChanged();
	public void exponentialThresholdChanged();
	public void useDegreesChanged();
	public void situationActiveChanged();
	public void isProtectedChanged();
}
