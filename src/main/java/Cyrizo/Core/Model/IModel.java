/*
 * Contract for a calculation model: it owns a calculation engine and controller, display settings
 * such as decimal places, exponential threshold and degree mode, a model definition, and password
 * protection, and it notifies registered model listeners of changes. It also listens to the engine
 * for changes to the model definition.
 */
package Cyrizo.Core.Model;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.IStatefull;
import Cyrizo.Core.Model.Engine.ICalculationEngine;
import Cyrizo.Core.Model.Engine.ICalculationEngineModelDefinitionChangedListener;

public interface IModel extends IStatefull, ICalculationEngineModelDefinitionChangedListener {
	public ICalculationEngine getCalculationEngine(); 
	public void setCalculationEngine(ICalculationEngine calculationEngine);
	public IController getController();
	public void setControler(IController controller); 
	public String getName();
	public void setName(String value);
	public void addListener(IModelListener listener);
	public void removeListener(IModelListener listener);
	public void setDecimalPlaces(int places);
	public int getDecimalPlaces();
	public int getExponentialThreshold();
	public void setUseDegrees(boolean use);
	public boolean getUseDegrees();
	public void setExponentialThreshold(int threshold);
	public IModelDefinition getModelDefinition();
	public void setAreCasesEnabled(boolean enabled);
	public boolean getAreCasesEnabled();
	public boolean getIsProtected();
	public String getPassword();
	/**
	 * Both return a boolean so callers can tell whether the given password was accepted.
	 */
	public boolean protect(String password);
	public boolean unprotect(String password);
	public void setInvalid();
	public boolean isValid();
}
