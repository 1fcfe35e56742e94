package Cyrizo.WinUI.Animator.AnimationObject;

/**
 * Told when a level indicator is set vertical or horizontal.
 */
public interface ILevelIndicatorListener {

	/**
	 * The indicator is passed in, so one listener can watch several indicators.
	 */
	void orientationChanged(LevelIndicator source);
}
