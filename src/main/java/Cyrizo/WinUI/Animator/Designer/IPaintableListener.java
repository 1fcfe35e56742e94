package Cyrizo.WinUI.Animator.Designer;

/**
 * Called each time a component asks to be repainted.
 */
public interface IPaintableListener {

	/**
	 * This runs on every repaint request, so any work here is repeated as often as the component
	 * is redrawn.
	 */
	void repainted();
}
