/*
 * The list type in which the animator hands out its animation objects.
 */
package Cyrizo.Core.Animator;

import java.util.Vector;

public class AnimationObjectList extends Vector<IAnimationObject>
{
	private static final long serialVersionUID = 1L;
}
