/*
 * Holds one named model: its XML-based definition, a Runge-Kutta calculation engine with its
 * controller, display settings, a cases flag and password protection. Setters store the new value
 * and then call a private helper that notifies every registered IModelListener. The model
 * registers itself with its engine, so an engine report of a definition change marks the model
 * valid again and sends modelChanged. clear relies on the controller that setCalculationEngine
 * creates.
 */
package Cyrizo.Core.Model;

import Cyrizo.Core.Controller.Controller;
import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.Engine.ICalculationEngine;
import Cyrizo.Core.Model.Engine.RungeKutta;

import java.util.Vector;

import org.w3c.dom.Document;

public class Model implements IModel
{
	private String _name;
	private Vector<IModelListener> _listeners;
	private ICalculationEngine _calculationEngine;
	private IController _controller;
	private int _decimalPlaces;
	private int _exponentialThreshold;
	private boolean _useDegrees;
	private ModelDefinition _modelDefinition;
	private boolean _areCasesEnabled;
	private boolean _isProtected;
	private boolean _isValid;
	private String _password;

	/**
	 * Starts with two decimal places, an exponential threshold of 3, radians, cases enabled, no
	 * protection and an empty password, and a definition built from the document ModelFactory
	 * makes for the name t.
	 */
	public Model(String name) {
		_name = name;
		_listeners = new Vector<IModelListener>();
		_decimalPlaces = 2;
		_exponentialThreshold = 3;
		_useDegrees = false;
		_areCasesEnabled = true;
		_isProtected = false;
		_isValid = true;
		_password = "";
		Document modelDocument = ModelFactory.getModelDocument(new String[] {"t"});
		_modelDefinition = new ModelDefinition(modelDocument);
		ICalculationEngine calculationEngine = new RungeKutta(this);
		this.setCalculationEngine(calculationEngine);
	}
	
	@Override
	public void addListener(IModelListener listener) {
		_listeners.add(listener);
	}

	@Override
	public void removeListener(IModelListener listener) {
		_listeners.remove(listener);
	}

	@Override
	public void setDecimalPlaces(int decimalPlaces) {
		// Negative counts are ignored silently; any other value, even the current one, notifies
		// listeners.
		if(decimalPlaces < 0)
			return;
		_decimalPlaces = decimalPlaces;
		decimalPlacesChanged();
	}

	private void decimalPlacesChanged() {
		for(IModelListener listener: _listeners)
			listener.decimalPlacesChanged();
	}

	@Override
	public int getDecimalPlaces() {
		return _decimalPlaces;
	}

	@Override
	public int getExponentialThreshold() {
		return _exponentialThreshold;
	}

	@Override
	public void setUseDegrees(boolean useDegrees) {
		// Unlike the numeric setters, this one notifies listeners only on an actual change.
		if(_useDegrees == useDegrees)
			return;
		_useDegrees = useDegrees;
		onUseDegreesChanged();
	}

	private void onUseDegreesChanged() {
		for(IModelListener listener: _listeners)
			listener.useDegreesChanged();
	}

	@Override
	public boolean getUseDegrees() {
		return _useDegrees;
	}

	@Override
	public void setExponentialThreshold(int exponentialThreshold) {
		if(exponentialThreshold < 0)
			return;
		_exponentialThreshold = exponentialThreshold;
		exponentialThresholdChanged();
	}

	private void exponentialThresholdChanged() {
		for(IModelListener listener: _listeners)
			listener.exponentialThresholdChanged();
	}

	private void modelCleared() {
		for(IModelListener listener: _listeners)
			listener.modelCleared();
	}

	@Override
	public ICalculationEngine getCalculationEngine() {
		return _calculationEngine;
	}

	@Override
	public void setCalculationEngine(ICalculationEngine calculationEngine) {
		_calculationEngine = calculationEngine;
		// Each engine gets a fresh Controller, replacing any controller set earlier through
		// setControler.
		_controller = new Controller(calculationEngine);
		// This registration is what routes calculationEngineModelDefinitionChanged back to this
		// model.
		calculationEngine.addModelDefinitionChangedListener(this);
	}

	@Override
	public IController getController() {
		return _controller;
	}

	@Override
	public void setControler(IController controller) {
		_controller = controller;		
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public void setName(String value) {
		_name = value;
	}

	@Override
	public void calculationEngineModelDefinitionChanged() {
		// A new definition from the engine clears an earlier setInvalid.
		_isValid = true;
		onModelChanged();
	}
	private void onModelChanged(){
		for(IModelListener listener: _listeners)
			listener.modelChanged();	
	}

	public void calculationEngineIterationChanged() {
		return;
	}

	public void calculationStopped() {
		return;
	}
	
	@Override
	public void clear() {
		// Blanking the password first makes the following unprotect("") match it, so protection is
		// always lifted and listeners are told.
		_password = "";
		unprotect("");
		_modelDefinition.setIndependentName("t");
		// Turns off controller autoplay before listeners receive modelCleared.
		_controller.setAutoPlay(false);
		modelCleared();
	}

	@Override
	public boolean getChanged() {
		return false;
	}

	@Override
	public void setChanged(boolean changed) {
	}

	@Override
	public IPersister getPersister() {
		return new ModelPersister(this);
	}

	@Override
	public void setAreCasesEnabled(boolean enabled) {
		// Listeners receive situationActiveChanged even when the flag is unchanged.
		_areCasesEnabled = enabled;
		areCasesEnabledChanged();
	}
	
	private void areCasesEnabledChanged() {
		for(IModelListener listener:_listeners)
			listener.situationActiveChanged();
	}

	@Override
	public boolean getAreCasesEnabled() {
		return _areCasesEnabled;
	}

	@Override
	public IModelDefinition getModelDefinition() {
		return _modelDefinition;
	}

	@Override
	public boolean getIsProtected() {
		return _isProtected;
	}

	private void isProtectedChanged() {
		for(IModelListener listener: _listeners)
			listener.isProtectedChanged();
	}

	@Override
	public String getPassword() {
		return _password;
	}

	@Override
	public boolean protect(String password) {
		// An empty password is refused, so a protected model always holds a non-empty password.
		if(password.length() <= 0)
			return false;
		_password = password;
		_isProtected = true;
		isProtectedChanged();
		return true;
	}

	// Accepts the stored password.
	@Override
	public boolean unprotect(String password) {
		// The match is exact and case-sensitive: with abc stored, Abc returns false and leaves
		// protection on.
		if(password.compareTo(_password) != 0)
			return false;
		_isProtected = false;
		isProtectedChanged();
		return true;
	}
	
	@Override
	public void setInvalid() {
		// Listeners get modelChanged here too, so they must read isValid to tell invalidation from
		// a new definition.
		_isValid = false;
		onModelChanged();
	}
	
	@Override
	public boolean isValid() {
		return _isValid;
	}
}
