/*
 * The list type in which an animation object returns its components.
 */
package Cyrizo.Core.Animator;

import java.util.Vector;

public class ComponentList extends Vector<IComponent>
{
	private static final long serialVersionUID = 1L;
}
