package Cyrizo.Core.Controller;

/**
 * Iterations already calculated are shown again; the sub-state tells whether replaying or paused.
 */
public class ReplayState implements IControllerState
{
	public enum State
	{
		REPLAYING, PAUSED
	}

	/**
	 * A new replay state starts in REPLAYING; setState switches it to PAUSED and back.
	 */
	private State _state = State.REPLAYING;

	public State getState()
	{
		return _state;
	}

	public void setState(State state)
	{
		_state = state;
	}
}
