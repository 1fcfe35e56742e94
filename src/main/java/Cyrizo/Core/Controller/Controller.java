/*
 * Moves a calculation engine through its iterations between a minimum and a maximum independent
 * value, steering by the current state. The state is one of three shared state objects: play,
 * reset or replay. doOneOperation is the tick. In play it calculates new iterations until the
 * maximum iteration is reached. In replay it walks through iterations already calculated and wraps
 * back to the start. Each change is sent to listeners through the fire methods, and a change to
 * the model definition resets the controller.
 */
package Cyrizo.Core.Controller;

import Cyrizo.Core.Model.Engine.ICalculationEngine;
import Cyrizo.Core.Model.IModelDefinition;
import Cyrizo.Core.Model.IModelDefinitionListener;

import java.util.Vector;

public class Controller implements IController, IModelDefinitionListener
{
	ICalculationEngine _calculationEngine;
	Vector<IControllerListener> _listeners = new Vector<IControllerListener>();
	double _minIndependentValue = 0;
	double _maxIndependentValue = 0;
	int _maxIteration;
	IControllerState _currentState;
	/**
	 * These are static, so every Controller instance shares them, including the sub-states that
	 * play, pause and replay set.
	 */
	public static final IControllerState PLAY_STATE = new PlayState();
	public static final IControllerState RESET_STATE = new ResetState();
	public static final IControllerState REPLAY_STATE = new ReplayState();

	private IModelDefinition _modelDefinition;

	private boolean _autoPlay;

	/**
	 * Registers itself with the engine and with the engine's model definition, so
	 * definitionChanged can reset it.
	 */
	public Controller(ICalculationEngine calculationEngine)
	{
		_autoPlay = false;
		// initially reseted
		setCurrentState(RESET_STATE);
		_calculationEngine = calculationEngine;
		_calculationEngine.setController(this);
		_modelDefinition = _calculationEngine.getModelDefinition();

		_modelDefinition.addListener(this);

		_listeners = new Vector<IControllerListener>();
	}

	/**
	 * Moves the engine back to the minimum independent value and recalculates. Listeners then get
	 * reset followed by halted.
	 */
	public void reset()
	{
		setCurrentState(RESET_STATE);
		_calculationEngine.reset();
		_calculationEngine.setIndependent(getMinIndependentValue());
		_calculationEngine.recalculate();

		fireControllerReset();
		fireControllerHalted();
	}

	public void play()
	{
		((PlayState) PLAY_STATE).setState(PlayState.State.PLAYING);

		setCurrentState(PLAY_STATE);

		fireControllerPlayed();
	}

	/**
	 * Leaves _currentState unchanged and only sets the paused sub-state. In the reset state, only
	 * the events fire.
	 */
	public void pause()
	{
		if (_currentState == PLAY_STATE)
			((PlayState) _currentState).setState(PlayState.State.PAUSED);

		if (_currentState == REPLAY_STATE)
			((ReplayState) _currentState).setState(ReplayState.State.PAUSED);

		fireControllerPaused();
		fireControllerHalted();
	}

	public void replay()
	{
		setCurrentState(REPLAY_STATE);
		((ReplayState) REPLAY_STATE).setState(ReplayState.State.REPLAYING);

		fireControllerReplayed();
	}

	private void fireControllerHalted()
	{
		for (IControllerListener l : _listeners)
			l.controllerHalted();
	}

	private void fireControllerReplayed()
	{
		for (IControllerListener l : _listeners)
			l.controllerReplayed();
	}

	private void fireControllerPlayed()
	{
		for (IControllerListener l : _listeners)
			l.controllerPlayed();
	}
	private void fireControllerPaused()
	{
		for (IControllerListener l : _listeners)
			l.controllerPaused();
	}

	void fireControllerReset()
	{
		for (IControllerListener l : _listeners)
			l.controllerReset();
	}

	void fireControllerEndReached()
	{
		for (IControllerListener l : _listeners)
			l.controllerEndReached();
	}

	void fireControllerMaxIndependentValueChanged()
	{
		for (IControllerListener l : _listeners)
			l.controllerMaxIndependentValueChanged();
	}

	void fireControllerMinIndependentValueChanged()
	{
		for (IControllerListener l : _listeners)
			l.controllerMinIndependentValueChanged();
	}

	void fireControllerStepChanged()
	{
		for (IControllerListener l : _listeners)
			l.controllerStepChanged();
	}

	public void addListener(IControllerListener listener)
	{
		_listeners.add(listener);
	}

	public void removeListener(IControllerListener listener)
	{
		_listeners.remove(listener);
	}

	public ICalculationEngine getCalculationEngine()
	{
		return _calculationEngine;
	}

	public int getIteration()
	{
		return _calculationEngine.getIteration();
	}

	/**
	 * Rounds to the nearest step. With a minimum of 0 and a step of 0.1, a value of 0.25 gives
	 * 2.5, which rounds to iteration 3.
	 */
	public int getIteration(double independentValue)
	{
		return (int) Math.round((independentValue - _minIndependentValue) / _calculationEngine.getStep());
	}

	public void setIteration(int iteration)
	{
		if (_calculationEngine.getIteration() == iteration)
			return;
		_calculationEngine.setIteration(iteration);
	}

	public void setMaxIteration(int maxIteration)
	{
		_maxIteration = maxIteration;
	}

	public int getMaxIteration()
	{
		return _maxIteration;
	}

	public double getMinIndependentValue()
	{
		return _minIndependentValue;
	}

	public double getIndependentValue()
	{
		return _calculationEngine.getIndependentValue();
	}

	/**
	 * If the range grows while playing, playback pauses. With a minimum of 0 and a step of 0.5,
	 * raising the maximum from 10 to 12 moves the maximum iteration from 20 to 24.
	 */
	public void setMaxIndependentValue(double max)
	{
		_maxIndependentValue = max;

		int previousMaxIteration = _maxIteration;
		updateMaxIteration();
		fireControllerMaxIndependentValueChanged();

		if (previousMaxIteration < _maxIteration && _currentState == PLAY_STATE)
			pause();
	}

	private void updateMaxIteration()
	{
		_maxIteration = (int) Math.round((_maxIndependentValue - _minIndependentValue) / _calculationEngine.getStep());
	}

	/**
	 * The reset moves the engine's independent value to the new minimum.
	 */
	public void setMinIndependentValue(double minimum)
	{
		_minIndependentValue = minimum;
		updateMaxIteration();

		fireControllerMinIndependentValueChanged();

		reset();
	}

	public double getMaxIndependentValue()
	{
		return _maxIndependentValue;
	}

	public String getIndependentName()
	{
		return _calculationEngine.getIndependentName();
	}

	/**
	 * The PlayState cast below needs the controller to be in the play state. doOneOperation only
	 * calls this method in that state.
	 */
	public void playNextStep()
	{
		if (_calculationEngine.getIteration() < _maxIteration)
		{
			// Jumps to the last calculated iteration first, so calculate extends the run instead
			// of starting from an earlier iteration.
			gotoEnd();

			fireControllerBeforeOneStepPlayed();

			_calculationEngine.calculate();
			fireControllerOneStepPlayed();
		}

		// Checked after the calculation, so the step that reaches the maximum also reports the end
		// in the same call.
		if (_calculationEngine.getIteration() == _maxIteration)
		{
			((PlayState) _currentState).setState(PlayState.State.END_REACHED);
			fireControllerEndReached();
			fireControllerHalted();
		}
	}

	private void fireControllerBeforeOneStepPlayed()
	{
		for (IControllerListener l : _listeners)
		{
			l.controllerBeforeOneStepPlayed();
		}
	}

	private void fireControllerOneStepPlayed()
	{
		for (IControllerListener l : _listeners)
		{
			l.controllerOneStepPlayed();
		}
	}

	/**
	 * With 5 calculated iterations, the walk goes 0 to 4, then jumps back to 0.
	 */
	public void replayNextStep()
	{
		if (_calculationEngine.getIteration() < _calculationEngine.getIterationsCalculatedCount() - 1)
			stepForward();
		else
			gotoStart();
	}

	public boolean isReset()
	{
		return _currentState == RESET_STATE;
	}

	public void stepBack()
	{
		int iteration = _calculationEngine.getIteration() - 1;
		this.setIteration(iteration);
	}

	public void stepForward()
	{
		int iteration = _calculationEngine.getIteration() + 1;

		this.setIteration(iteration);
	}

	public void gotoStart()
	{
		this.setIteration(0);
	}

	public void gotoEnd()
	{
		this.setIteration(_calculationEngine.getIterationsCalculatedCount() - 1);
	}

	/**
	 * The maximum iteration is computed from the new step before the engine receives it, because
	 * updateMaxIteration would still read the old step.
	 */
	public void setStep(double step)
	{
		_maxIteration = (int) Math.round((this.getMaxIndependentValue() - _minIndependentValue) / step);

		_calculationEngine.setStep(step);

		fireControllerStepChanged();
	}

	public double getStep()
	{
		return _calculationEngine.getStep();
	}

	/**
	 * Only one branch can run, because _currentState holds exactly one state object.
	 */
	public void doOneOperation()
	{
		if (_currentState == PLAY_STATE)
			playNextStep();

		if (_currentState == REPLAY_STATE)
			this.replayNextStep();

	}

	private void setCurrentState(IControllerState state)
	{
		_currentState = state;

	}

	public IControllerState getCurrentState()
	{
		return _currentState;
	}

	public void setIndependentName(String name)
	{
		_modelDefinition.setIndependentName(name);

	}

	public void definitionChanged()
	{
		reset();
	}

	public void termTypeChanged()
	{
	}

	public boolean getAutoPlay()
	{
		return _autoPlay;
	}

	public void setAutoPlay(boolean autoPlay)
	{
		_autoPlay = autoPlay;

		fireControllerAutoPlayChanged();
	}

	private void fireControllerAutoPlayChanged()
	{
		for (IControllerListener l : _listeners)
			l.controllerAutoPlayChanged();

	}

	/**
	 * Matches play except for the event it sends: listeners get controllerStarted instead of
	 * controllerPlayed.
	 */
	public void start()
	{
		((PlayState) PLAY_STATE).setState(PlayState.State.PLAYING);

		setCurrentState(PLAY_STATE);
		
		fireControllerStarted();
	}
	
	private void fireControllerStarted()
	{
		for (IControllerListener l : _listeners)
		{
			l.controllerStarted();
		}
	}
}
