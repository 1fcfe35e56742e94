package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;

/**
 * The animation window, shown behind the other windows.
 */
public interface IAnimatorInternalFrame extends ICyrizoInternalFrame
{
	/**
	 * Implementing this interface is what puts a window on ExtendedDesktopPane's animator layer.
	 */
	IAnimationContainer getAnimatorContainer();

	AnimationPanel getAnimationPanel();
}
