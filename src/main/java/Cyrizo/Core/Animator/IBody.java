/*
 * Declares a sized component: width and height are property proxies, resize takes plain numbers,
 * and body listeners hear size changes.
 */
package Cyrizo.Core.Animator;

/**
 * A component with a size.
 */
public interface IBody extends IComponent
{
	public IPropertyProxy getWidth();

	public void setWidth(IPropertyProxy width);

	public IPropertyProxy getHeight();

	public void setHeight(IPropertyProxy height);

	public void addListener(IBodyListener listener);

	public void resize(double width, double height);
}
