/*
 * Callback that an animation container fires whenever its background image is set.
 */
package Cyrizo.WinUI.Animator.Core;

public interface IAnimationContainerListener {
	void backgroundChanged();
}
