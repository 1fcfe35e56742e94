/*
 * The list type a component returns as its trajectory.
 */
package Cyrizo.Core.Animator;

import java.util.Vector;

public class Point2DList extends Vector<Point2D>
{
	private static final long serialVersionUID = 1L;
}
