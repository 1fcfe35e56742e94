package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Base of the program windows: wraps a JInternalFrame, tells its listeners when it is activated or
 * deactivated and creates its main ribbon task on first use.
 */
public abstract class CyrizoInternalFrame implements ICyrizoInternalFrame
{
	/**
	 * The wrapped JInternalFrame
	 */
	protected JComponent _componentRepresentation;

	private String _taskTitle;

	private IExtendedRibbonTask _mainRibbonTask;

	/**
	 * Listeners are kept in the order added and are never removed.
	 */
	private Vector<ICyrizoWindowListener> _listeners = new Vector<ICyrizoWindowListener>();

	/**
	 * @param windowTitle title of the window
	 * @param taskTitle title of the window's main ribbon task
	 * @param isIconifiable whether the user may resize and iconify the window; the backdrop
	 *        animator may not
	 */
	public CyrizoInternalFrame(String windowTitle, String taskTitle, boolean isIconifiable)
	{
		_taskTitle = taskTitle;

		// The window is resizable and iconifiable only when isIconifiable is true. It is never
		// closable or maximizable.
		JInternalFrame internalFrame = new JInternalFrame(windowTitle, isIconifiable, false, false, isIconifiable);

		internalFrame.addInternalFrameListener(new InternalFrameAdapter()
		{
			public void internalFrameActivated(InternalFrameEvent e)
			{
				fireWindowActivated();
			}

			public void internalFrameDeactivated(InternalFrameEvent e)
			{
				fireWindowDeactivated();
			}
		});

		_componentRepresentation = internalFrame;
	}

	/**
	 * Creates the window's main ribbon task, already initialised; called once, on first use, so
	 * subclasses can build it from fields set after this constructor.
	 */
	protected abstract IExtendedRibbonTask createRibbonTasks();

	public IExtendedRibbonTask getMainRibbonTask()
	{
		// Built on the first request; later calls return the same task.
		if (_mainRibbonTask == null)
			_mainRibbonTask = createRibbonTasks();

		return _mainRibbonTask;
	}

	public IExtendedRibbonTask[] getRibbonTasks()
	{
		// A new one-element array on each call, holding only the main task.
		return new IExtendedRibbonTask[] { getMainRibbonTask() };
	}

	public String getTaskTitle()
	{
		return _taskTitle;
	}

	public void addCyrizoWindowListener(ICyrizoWindowListener listener)
	{
		_listeners.add(listener);
	}

	protected void fireWindowActivated()
	{
		// Each listener is called in the order added.
		for (ICyrizoWindowListener listener : _listeners)
			listener.windowActivated(this);
	}

	protected void fireWindowDeactivated()
	{
		for (ICyrizoWindowListener listener : _listeners)
			listener.windowDeactivated(this);
	}

	public JComponent getComponentRepresentation()
	{
		return _componentRepresentation;
	}

	public JInternalFrame getInternalFrameRepresentation()
	{
		// The constructor stores a JInternalFrame here, so this cast holds unless a subclass
		// replaces the field.
		return (JInternalFrame) _componentRepresentation;
	}

	public void setSelected(boolean selected) throws PropertyVetoException
	{
		getInternalFrameRepresentation().setSelected(selected);
	}

	public void setIcon(boolean iconified) throws PropertyVetoException
	{
		getInternalFrameRepresentation().setIcon(iconified);
	}

	public boolean isIcon()
	{
		return getInternalFrameRepresentation().isIcon();
	}

	public void setVisible(boolean visible)
	{
		_componentRepresentation.setVisible(visible);
	}

	public void setLocation(int x, int y)
	{
		_componentRepresentation.setLocation(x, y);
	}

	public Point getLocation()
	{
		return _componentRepresentation.getLocation();
	}

	public void setSize(int width, int height)
	{
		_componentRepresentation.setSize(width, height);
	}

	public void setSize(Dimension size)
	{
		_componentRepresentation.setSize(size);
	}

	public Dimension getSize()
	{
		return _componentRepresentation.getSize();
	}

	public void setLayer(int layer)
	{
		// On a JDesktopPane, windows in a higher layer are drawn in front of those in a lower one.
		getInternalFrameRepresentation().setLayer(layer);
	}
}
