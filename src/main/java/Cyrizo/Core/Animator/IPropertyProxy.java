/*
 * Contract for a value that either holds a plain number or names a term of the calculation engine
 * within a situation. It offers per-iteration lookup, a fixed flag, listener registration and a
 * begin/end pair that callers wrap around several value changes. Components and bodies read and
 * move positions through it, and the XML helper saves and restores its name, situation, value and
 * flags. It extends Serializable.
 */
package Cyrizo.Core.Animator;

import Cyrizo.Core.Model.Engine.ICalculationEngine;

import java.io.Serializable;

public interface IPropertyProxy extends Serializable
{
	public void beginNoCalculate();

	public void endNoCalculate();

	public void addListener(IPropertyListener listener);

	public void removeListener(IPropertyListener listener);

  public ICalculationEngine getCalculationEngine();

	public void setCalculationEngine(ICalculationEngine calculationEngine);

	public void setIsNumber(boolean isNumber);

	public boolean isNumber();

	public boolean isTerm();

	public void setIsFixed(boolean isFixed);

	public void setValue(double value, boolean ignoreFixed);

	public boolean isFixed();

	public int getSituation();

	public void setSituation(int situation);

	public double getValue(int iteration);
        
        public double getValue();

	public void setValue(double value);

	public boolean isValid();

	public String getName();

	public void setName(String name);

	public int getIteration();

	public void setIteration(int iteration);

	public void copy(IPropertyProxy property);

	public boolean isNaNOrInfinite(int iteration);
        
        public boolean isNaNOrInfinite();

	public void invalidate();
}
