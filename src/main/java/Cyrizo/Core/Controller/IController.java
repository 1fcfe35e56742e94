/*
 * The playback surface for a calculation run. It maps the independent range onto iteration
 * indices, steps through them, and switches between the play, replay and reset states.
 */
package Cyrizo.Core.Controller;

import Cyrizo.Core.Model.Engine.ICalculationEngine;

public interface IController
{
	public void addListener(IControllerListener listener);

	public void removeListener(IControllerListener listener);

	public ICalculationEngine getCalculationEngine();

	public int getIteration();

	/**
	 * Converts an independent value into the nearest iteration index, counted from the minimum in
	 * steps.
	 */
	public int getIteration(double independent);

	public void setIteration(int iteration);

	public void setMaxIteration(int maxIteration);

	public int getMaxIteration();

	public void setMinIndependentValue(double min);

	public double getMinIndependentValue();

	public void setMaxIndependentValue(double max);

	public double getMaxIndependentValue();

	public String getIndependentName();

	public double getIndependentValue();

	public void playNextStep();

	public void reset();

	public boolean isReset();

	public void stepBack();

	public void stepForward();

	public void gotoStart();

	public void gotoEnd();

	/**
	 * Also recomputes the maximum iteration for the current range.
	 */
	public void setStep(double step);

	public double getStep();

	public void replayNextStep();

	/**
	 * The timer tick: it advances one step according to the current state.
	 */
	public void doOneOperation();

	public void play();

	public void pause();

	public void replay();

	public IControllerState getCurrentState();

	void setIndependentName(String name);

	public boolean getAutoPlay();

	public void setAutoPlay(boolean autoPlay);

	public void start();
}
