package Cyrizo.Core.Animator;

/**
 * A positioned part of an animation object: x and y proxies plus offsets give the final position.
 */
public interface IComponent
{
	public String getName();

	public void setName(String name);

	public IPropertyProxy getX();

	public void setX(IPropertyProxy property);

	public IPropertyProxy getY();

	public void setY(IPropertyProxy property);

	public void move(double x, double y);

	public void addListener(IComponentListener listener);

	/**
	 * One point per iteration from 0 through the current one.
	 */
	public Point2DList getTrajectory();

	/**
	 * Added to the x proxy's value to give the final x.
	 */
	public double getXOffset();

	public void setXOffset(double xOffset);

	public double getYOffset();

	public void setYOffset(double yOffset);

	/**
	 * The x proxy's value plus the x offset: an x of 3 with an offset of 2 gives 5.
	 */
	public double getXFinal();

	public void setXFinal(double value);

	public double getYFinal();

	public void setYFinal(double value);
}
