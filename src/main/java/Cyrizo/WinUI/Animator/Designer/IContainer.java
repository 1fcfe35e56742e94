/*
 * Lets a component hold children: adding, removing or clearing them, reading them as a layered
 * collection, and listening for each addition.
 */
package Cyrizo.WinUI.Animator.Designer;

import Cyrizo.WinUI.Animator.Utils.LayeredContainer;

/**
 * A component that holds child components.
 */
public interface IContainer extends IComponent {

	void addContainerListener(IContainerListener listener);

	LayeredContainer getComponents();

	void add(IComponent component);

	void remove(IComponent component);

	void removeAll();
}
