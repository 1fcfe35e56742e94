package Cyrizo.WinUI.Animator.Core;

/**
 * Called when a paintable container's X or Y scale changes.
 */
public interface IPaintableContainerListener {

	/**
	 * Called after the new scale is stored, but before position listeners are told and the
	 * container repaints.
	 */
	void xScaleChanged(IPaintableContainer paintableContainer);

	void yScaleChanged(IPaintableContainer paintableContainer);
}
