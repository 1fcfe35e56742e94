package Cyrizo.WinUI.Animator.Core;

import Cyrizo.WinUI.Animator.Designer.Selection.ISelectionManager;
import Cyrizo.WinUI.Animator.IAnimationPanelListener;

import java.awt.Point;
import java.util.Vector;

/**
 * The Swing panel that shows an animation container, feeds it the mouse and places new animation
 * objects.
 */
public interface IAnimationPanel {

	/**
	 * Listeners added here receive the panel's events until they are removed with removeListener.
	 */
	void addListener(IAnimationPanelListener listener);

	void removeListener(IAnimationPanelListener listener);

	/**
	 * The animation objects, each of them IPersistable.
	 */
	Vector<Object> getAnimationObjects();

	/**
	 * Creates an object of the given type, with a name no other object has, located at the given
	 * panel point.
	 */
	IRibbonBandObject addObject(String type, Point mousePosition);

	/**
	 * The selected object and the object previewed under the mouse are both kept by this manager.
	 */
	ISelectionManager getSelectionManager();
}
