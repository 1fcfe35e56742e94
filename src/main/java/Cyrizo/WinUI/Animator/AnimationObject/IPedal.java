package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.IPropertyIndicatorListener;

/**
 * The draggable handle of a property indicator. It follows the indicator's value and, when moved,
 * sets it.
 */
public interface IPedal extends IPaintableContainer, IPropertyIndicatorListener {

	/**
	 * Recomputes the pedal's size from the indicator's size and orientation.
	 */
	void updateBounds();

	/**
	 * As an IPropertyIndicatorListener, a pedal registered with its indicator hears every value,
	 * minimum and maximum change.
	 */
	double getOccupationPercentage();

	void setOccupationPercentage(double occupationPercentage);
}
