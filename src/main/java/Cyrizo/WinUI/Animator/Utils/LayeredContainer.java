package Cyrizo.WinUI.Animator.Utils;

import Cyrizo.WinUI.Animator.Designer.IComponent;

/**
 * The children of a container, kept in ascending layer order. Containers paint from first to last
 * and hand mouse presses from last to first, so a higher layer is drawn on top and is hit first.
 * Components of the same layer keep the order in which they were added.
 */
public class LayeredContainer extends java.util.Vector<IComponent> {

	private static final long serialVersionUID = 1L;

	/**
	 * Inserts after the last component whose layer is not above the new one's.
	 */
	@Override
	public synchronized boolean add(IComponent component) {
		int index = size();
		// The scan stops at the first layer that is not above the new one. Layers 1, 2, 2, 5 plus
		// a 2 therefore insert at index 3, after the other 2s.
		while (index > 0 && get(index - 1).getLayer() > component.getLayer())
			index--;
		super.add(index, component);
		// Only this method keeps the order; add(int, ...) and addAll place components exactly
		// where they are given.
		return true;
	}
}
