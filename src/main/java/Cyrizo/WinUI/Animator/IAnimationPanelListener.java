package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.Core.IAnimationPanel;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;

import java.awt.event.MouseEvent;

/**
 * Events of an animation panel. mousePressed comes for every press, with the point in panel
 * coordinates.
 */
public interface IAnimationPanelListener {

	void animatorModelChanged();

	void componentAdded(IPaintableContainer paintableContainer);

	/**
	 * e holds the point in panel coordinates; the panel is passed so one listener can tell several
	 * apart.
	 */
	void mousePressed(IAnimationPanel animationPanel, MouseEvent e);
}
