/*
 * Holds the position of one part of an animation object as X and Y property proxies, plus plain X
 * and Y offsets added on top of them. The component listens to its own proxies and turns every
 * value change, and every offset change, into componentMoved calls on its listeners. getTrajectory
 * reads the model's calculation engine to list the points the part has passed through up to the
 * current iteration.
 */
package Cyrizo.Core.Animator;

import Cyrizo.Core.Model.Engine.IData;
import Cyrizo.Core.Model.IModel;

import java.util.Vector;

public class Component implements IComponent, IPropertyListener
{
	private IPropertyProxy _x;
	private IPropertyProxy _y;
	/**
	 * Offsets live outside the proxies: the final getters add them and the final setters subtract
	 * them.
	 */
	private double _xOffset;
	private double _yOffset;
	private String _name;
	private Vector<IComponentListener> _listeners;
	private IModel _model;

	public Component(String name, IModel model)
	{
		this(name, new PropertyProxy(model), new PropertyProxy(model), model);
	}

	public Component(String name, IPropertyProxy x, IPropertyProxy y, IModel model)
	{
		_name = name;
		_x = x;
		_y = y;
		_model = model;

		// Registering with both proxies sends any change of X or Y to propertyChanged, and from
		// there to every component listener.
		x.addListener(this);
		y.addListener(this);

		_listeners = new Vector<IComponentListener>();
	}

	@Override
	public String getName()
	{
		return _name;
	}

	@Override
	public void setName(String name)
	{
		_name = name;
	}

	@Override
	public IPropertyProxy getX()
	{
		return _x;
	}

	@Override
	public void setX(IPropertyProxy property)
	{
		this._x = property;
		_x.addListener(this);
	}

	@Override
	public IPropertyProxy getY()
	{
		return _y;
	}

	@Override
	public void setY(IPropertyProxy property)
	{
		this._y = property;
		_y.addListener(this);
	}

	@Override
	public void move(double x, double y)
	{
		_x.beginNoCalculate();
		_x.setValue(x);
		_y.setValue(y);
		_x.endNoCalculate();
	}

	@Override
	public void propertyChanged()
	{
		moved();
	}

	@Override
	public void fixedChanged()
	{
	}

	@Override
	public void addListener(IComponentListener listener)
	{
		_listeners.add(listener);
	}

	@Override
	public Point2DList getTrajectory()
	{
		Point2DList points = new Point2DList();

		// Iterations run from 0 up to and including the current one, so an engine at iteration 3
		// gives four points. An axis whose proxy is a plain number keeps its current value at
		// every point.
		int currentIteration = _model.getCalculationEngine().getIteration();
		IData data = _model.getCalculationEngine().getData();

		// When both proxies are numbers the trajectory is the single current point; otherwise the
		// engine data is read by situation, name and iteration.
		if (_x.isNumber() && _y.isNumber())
		{
			// draw a single dot at x, y
			points.add(new Point2D(_x.getValue(), _y.getValue()));
		}
		else if (_x.isNumber() && !_y.isNumber())
		{
			// draw a straight line (x, y(iteration))
			for (int i = 0; i <= currentIteration; i++)
			{
				double value = data.get(_y.getSituation(), _y.getName(), i);
				points.add(new Point2D(_x.getValue(), value));
			}
		}
		else if (!_x.isNumber() && _y.isNumber())
		{
			// draw a straight line (x(iteration), y)
			for (int i = 0; i <= currentIteration; i++)
			{
				double value = data.get(_x.getSituation(), _x.getName(), i);
				points.add(new Point2D(value, _y.getValue()));
			}
		}
		else
		{
			// draw a free line (x(iteration), y(iteration))
			for (int i = 0; i <= currentIteration; i++)
			{
				double valueX = data.get(_x.getSituation(), _x.getName(), i);
				double valueY = data.get(_y.getSituation(), _y.getName(), i);
				points.add(new Point2D(valueX, valueY));
			}
		}

		return points;
	}

	private void moved()
	{
		for (IComponentListener listener : _listeners)
		{
			listener.componentMoved();
		}
	}

	@Override
	public double getXOffset()
	{
		return _xOffset;
	}

	@Override
	public void setXOffset(double xOffset)
	{
		// Listeners are notified even when the new offset equals the old one.
		this._xOffset = xOffset;
		moved();
	}

	@Override
	public double getYOffset()
	{
		return _yOffset;
	}

	@Override
	public void setYOffset(double yOffset)
	{
		this._yOffset = yOffset;
		moved();
	}

	@Override
	public double getXFinal()
	{
		// Example: an X value of 2 with an offset of 5 gives 7.
		return _x.getValue() + _xOffset;
	}

	@Override
	public void setXFinal(double value)
	{
		// Subtracting the offset keeps getXFinal equal to the value passed in: with offset 5,
		// setXFinal(7) stores 2 in the proxy.
		_x.setValue(value - _xOffset);
	}

	@Override
	public double getYFinal()
	{
		return _y.getValue() + _yOffset;
	}

	@Override
	public void setYFinal(double value)
	{
		_y.setValue(value - _yOffset);
	}
}
