/*
 * Wraps one value an animation reads or writes: either a plain number kept in the proxy, or a
 * named term that is read from and written to the calculation engine at a situation index. A term
 * follows the engine's current iteration unless setIteration pins it to one iteration. The proxy
 * listens to the engine's iteration changes and to model changes, and reports value, name and
 * fixed-flag changes to its own listeners. Call Dispose to remove its registration with the
 * engine.
 */
package Cyrizo.Core.Animator;

import Cyrizo.Core.Model.Engine.ICalculationEngine;
import Cyrizo.Core.Model.Engine.ICalculationEngineIterationChangedListener;
import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;

import java.util.Vector;

public class PropertyProxy implements IPropertyProxy, ICalculationEngineIterationChangedListener, IModelListener
{
	private transient ICalculationEngine _calculationEngine;
	private int _situation;
	/**
	 * The pinned iteration only counts once _isIterationSet is true, so 0 here does not pin the
	 * proxy to the first iteration.
	 */
	private int _iteration = 0;
	private String _name;
	private double _value = 0.0D;
	private boolean _isNumber;
	private boolean _isIterationSet = false;
	private transient Vector<IPropertyListener> _listeners = new Vector<IPropertyListener>();
	private boolean _isFixed = false;
	private IModel _model;

	/**
	 * The name given to a proxy that points at no term; isValid rejects it unless the proxy holds
	 * a number.
	 */
	public static final String INVALID_PROPERTY = "";

	/**
	 * Starts invalid. It listens to the model, takes the model's engine and clears the name, so
	 * isValid is false until the engine knows the name that is set.
	 */
	public PropertyProxy(IModel model)
	{
		_model = model;
		_model.addListener(this);
		setCalculationEngine(model.getCalculationEngine());
		invalidate();
	}

	public PropertyProxy(String name, ICalculationEngine calculationEngine)
	{
		setName(name);
		setCalculationEngine(calculationEngine);
	}

	public void setIsNumber(boolean isNumber)
	{
		_isNumber = isNumber;
		onChanged();
	}

	public boolean isNumber()
	{
		return _isNumber;
	}

	public boolean isTerm()
	{
		return !_isNumber && isValid();
	}

	public void setIsFixed(boolean isFixed)
	{
		_isFixed = isFixed;
		onFixedChanged();
	}

	private void onFixedChanged()
	{
		for (IPropertyListener listener : _listeners)
		{
			listener.fixedChanged();
		}
	}

	public boolean isFixed()
	{
		return _isFixed;
	}

	public int getSituation()
	{
		return _situation;
	}

	public void setSituation(int situation)
	{
		_situation = situation;
		onChanged();
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
		_isNumber = false;
		onChanged();
	}

	/**
	 * Writes are dropped in three cases: the proxy is fixed, it names the engine's independent
	 * variable, or it is pinned to an iteration other than the engine's current one.
	 */
	public void setValue(double value)
	{
		if (_isFixed)
			return;

		if (_name.compareTo(_calculationEngine.getIndependentName()) == 0)
			return;

		if (_isIterationSet)
		{
			if (_iteration != _calculationEngine.getIteration())
				return;
		}

		// An invalid proxy becomes a plain number. For example, an unnamed proxy given 3.0 then
		// returns 3.0 from getValue and never touches the engine.
		if (!isValid())
			_isNumber = true;

		if (_isNumber)
		{
			_value = value;
		}
		else
		{
			_value = value;
			_calculationEngine.set(_situation, _name, value);
		}
		// Only the number path notifies here. A term's new value goes to the engine instead.
		if (_isNumber)
			onChanged();
	}

	/**
	 * Clears the fixed flag only for this one write, then puts back the previous flag whether or
	 * not the write was applied.
	 */
	public void setValue(double value, boolean ignoreFixed)
	{
		boolean previousIsFixedValue = _isFixed;
		if (ignoreFixed)
			_isFixed = false;
		setValue(value);
		_isFixed = previousIsFixedValue;
		if (_isNumber)
			onChanged();
	}

	public void beginNoCalculate()
	{
		_calculationEngine.beginNoCalculate();
	}

	public void endNoCalculate()
	{
		_calculationEngine.endNoCalculate();
	}

	public void addListener(IPropertyListener listener)
	{
		_listeners.add(listener);
	}

	public void removeListener(IPropertyListener listener)
	{
		_listeners.remove(listener);
	}

	protected void onChanged()
	{
		for (IPropertyListener listener : _listeners)
			listener.propertyChanged();
	}

	/**
	 * A term reads the engine at its situation for the engine's current iteration, so it ignores
	 * any pinned iteration.
	 */
	public double getValue()
	{
		if (_isNumber)
			return _value;
		else
			return _calculationEngine.get(_situation, getName());
	}

	public double getValue(int iteration)
	{
		if (_isNumber)
			return _value;
		else
			return _calculationEngine.get(_situation, getName(), iteration);
	}

	public boolean isValid()
	{
		// Because && binds tighter than ||, a number is always valid. A term is valid only with a
		// non-blank name that the engine reports as existing.
		return _isNumber || !_name.equals(INVALID_PROPERTY) && _calculationEngine.exists(getName());
	}

	public void invalidate()
	{
		setName(INVALID_PROPERTY);
	}

	public ICalculationEngine getCalculationEngine()
	{
		return _calculationEngine;
	}

	/**
	 * Dispose removes this registration.
	 */
	public void setCalculationEngine(ICalculationEngine calculationEngine)
	{
		_calculationEngine = calculationEngine;
		_calculationEngine.addIterationChangedListener(this);
	}

	/**
	 * An unpinned proxy notifies on every iteration change. A pinned one notifies only when the
	 * engine reaches its iteration.
	 */
	public void calculationEngineIterationChanged()
	{
		if (!_isIterationSet || _iteration == _calculationEngine.getIteration())
			onChanged();
	}

	public void calculationStopped()
	{
	}

	@Override
	public String toString()
	{
		// Terms print as name[situation] = value, e.g. "x[0] = 2.5". Numbers print the value
		// alone. A proxy built from a name and an engine has no model to format with.
		if (_model == null)
			return (_isNumber ? "" : getName() + "[" + _situation + "] = ") + getValue();
		return (_isNumber ? "" : getName() + "[" + _situation + "] = ") + Value.format(getValue(), _model.getDecimalPlaces(), _model.getExponentialThreshold());
	}

	public int getIteration()
	{
		return _iteration;
	}

	/**
	 * From now on, setValue only accepts writes while the engine is at this iteration.
	 */
	public void setIteration(int iteration)
	{
		_iteration = iteration;
		_isIterationSet = true;
	}

	public boolean getIsIterationSet()
	{
		return _isIterationSet;
	}

	/**
	 * For a number source, the value goes through setValue, so the fixed, independent-name and
	 * iteration checks still apply. A term source copies the name, situation and fixed flag, and
	 * copies the iteration only if this proxy is already pinned.
	 */
	public void copy(IPropertyProxy property)
	{
		if (property.isNumber())
		{
			setIsNumber(true);
			setValue(property.getValue());
		}
		else
		{
			setName(property.getName());
			setSituation(property.getSituation());
			setIsFixed(property.isFixed());
			if (getIsIterationSet())
				setIteration(property.getIteration());
		}
	}

	public boolean isNaNOrInfinite(int iteration)
	{
		double value = getValue(iteration);
		return Double.isInfinite(value) || Double.isNaN(value);
	}

	public boolean isNaNOrInfinite()
	{
		double value = getValue();
		return Double.isInfinite(value) || Double.isNaN(value);
	}

	/**
	 * Resets a term whose name the engine no longer has, so it stops reading a term that was
	 * removed.
	 */
	public void modelChanged()
	{
		if (!isValid() && !_isNumber)
			invalidate();
	}

	public void modelCleared()
	{
	}

	public void decimalPlacesChanged()
	{
	}

	public void exponentialThresholdChanged() 
	{
	}

	public void useDegreesChanged()
	{
	}

	public void situationActiveChanged()
	{
	}

	@Override
	public void isProtectedChanged() 
	{
	}

	public void Dispose()
	{
		_calculationEngine.removeIterationChangedListener(this);
	}

}
