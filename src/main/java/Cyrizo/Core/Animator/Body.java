/*
 * Component that adds a width and a height, each held in a property proxy, to the position it
 * inherits. Body listens to its size proxies and, through the inherited constructor, to its
 * position proxies. Any change first runs the inherited move notification and then calls
 * bodyResized on every body listener, so a pure move also reports a resize.
 */
package Cyrizo.Core.Animator;

import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.CyrizoArgumentOutOfRangeException;

import java.util.Vector;

public class Body extends Component implements IBody
{
	private IPropertyProxy _width;
	private IPropertyProxy _height;
	private Vector<IBodyListener> listeners;

	public Body(IModel model)
	{
		super("Body", model);
		// The inherited constructor creates fresh X and Y proxies on the same model.
		initialize(new PropertyProxy(model), new PropertyProxy(model));
	}

	public Body(IPropertyProxy x, IPropertyProxy y, IPropertyProxy width, IPropertyProxy height, IModel model)
	{
		super("Body", x, y, model);
		initialize(width, height);
	}

	private void initialize(IPropertyProxy width, IPropertyProxy height)
	{
		_width = width;
		_height = height;

		_width.addListener(this);
		_height.addListener(this);

		listeners = new Vector<IBodyListener>();
	}

	@Override
	public IPropertyProxy getHeight()
	{
		return _height;
	}

	@Override
	public void setHeight(IPropertyProxy height)
	{
		this._height = height;
		_height.addListener(this);
	}

	@Override
	public IPropertyProxy getWidth()
	{
		return _width;
	}

	@Override
	public void setWidth(IPropertyProxy width)
	{
		this._width = width;
		_width.addListener(this);
	}

	@Override
	public void addListener(IBodyListener listener)
	{
		listeners.add(listener);
	}

	@Override
	public void propertyChanged()
	{
		super.propertyChanged();
		resized();
	}

	private void resized()
	{
		for (IBodyListener listener : listeners)
		{
			listener.bodyResized();
		}
	}

        @Override
	public void resize(double width, double height)
	{
		// Zero is accepted; only a negative width or height throws, and it does so before either
		// proxy is touched.
		if (width < 0 || height < 0)
			throw new CyrizoArgumentOutOfRangeException("Animation object body can not be resized to negative dimensions.");

		_width.beginNoCalculate();
		_width.setValue(width);
		_height.setValue(height);
		_width.endNoCalculate();
	}
}
