/*
 * Contract of the simulation engine used by the rest of the program and by operations. It covers
 * stepping and clamping iterations, reading and writing values per situation and term, recursive
 * evaluation of expression nodes, deferring recomputation, listener registration and access to the
 * controller.
 */
package Cyrizo.Core.Model.Engine;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Model.IModelDefinition;

import org.w3c.dom.Node;

public interface ICalculationEngine {
	/**
	 * Calls are paired with endNoCalculate; writes made in between recompute once at the end.
	 */
	void beginNoCalculate();
	void endNoCalculate();
    IData getData();
    int getIteration();
    int getIteration(double independentValue);
    void setIteration(int iteration);
    double getStep();
    void setStep(double step);
    IModelDefinition getModelDefinition();
    void setModelDefinition(IModelDefinition modelDefinition);
    double getIndependentValue();
    double get(int situation, String term);
    double get(int situation, String term, int iteration);
    void set(int situation, String term, double termValue);
    void calculate();
    /**
     * Operations call this to evaluate their operand nodes, so evaluation recurses through the
     * tree.
     */
    double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees);
    void calculateFunctions();
    void recalculate();
    int getIterationsCalculatedCount();
    String getIndependentName();
    void addIterationChangedListener(ICalculationEngineIterationChangedListener listener);
    void removeIterationChangedListener(ICalculationEngineIterationChangedListener listener);
    void addModelDefinitionChangedListener(ICalculationEngineModelDefinitionChangedListener listener);
    void removeModelDefinitionChangedListener(ICalculationEngineModelDefinitionChangedListener listener);
    boolean exists(String term);
    void reset();
    void setIndependent(double value);
    int getSituationCount();
    public void setController(IController controller);
    public IController getController();
}
