package Cyrizo.Core.Controller;

/**
 * New iterations are calculated; the sub-state tells whether playing, paused or at the end.
 */
public class PlayState implements IControllerState
{
	public enum State
	{
		PLAYING, PAUSED, END_REACHED
	}

	/**
	 * A new play state starts in PLAYING; setState moves it among the three sub-states.
	 */
	private State _state = State.PLAYING;

	public State getState()
	{
		return _state;
	}

	public void setState(State state)
	{
		_state = state;
	}
}
