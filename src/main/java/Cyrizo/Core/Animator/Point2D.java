/*
 * Holds one immutable x, y pair; a component's trajectory keeps one per iteration.
 */
package Cyrizo.Core.Animator;

/**
 * A point of a trajectory.
 */
public class Point2D
{
	private double _x;
	private double _y;

	public Point2D(double x, double y)
	{
		_x = x;
		_y = y;
	}

	public double getX()
	{
		return _x;
	}

	public double getY()
	{
		return _y;
	}
}
