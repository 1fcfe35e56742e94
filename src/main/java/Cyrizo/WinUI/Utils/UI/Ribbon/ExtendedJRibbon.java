/*
 * Wraps a JRibbon and maps each underlying RibbonTask to its wrapper, which lets selection be
 * reported in wrapper terms. Tasks enter the map through addTask or addContextualTaskGroup. The
 * ribbon's "selectedTask" property changes are relayed to IJRibbonListener objects. For contextual
 * task groups, the class tracks one current group and hides it when another is shown.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.jvnet.flamingo.ribbon.JRibbon;
import org.jvnet.flamingo.ribbon.RibbonTask;

public class ExtendedJRibbon implements IExtendedJRibbon{
	
	Vector<IJRibbonListener> _listeners;
	/**
	 * The key is the flamingo task, so a task that never went through addTask or
	 * addContextualTaskGroup makes getSelectedTask return null.
	 */
	HashMap<RibbonTask, IExtendedRibbonTask> _taskToExtendedRibbonTask;
	
	private ExtendedRibbonContextualTaskGroup _currentVisibleTaskGroup;
	
	protected JRibbon _ribbon;
	
	public ExtendedJRibbon() {
		_ribbon = new JRibbon();
		_listeners = new Vector<IJRibbonListener>();
		_taskToExtendedRibbonTask = new HashMap<RibbonTask, IExtendedRibbonTask>();
		// The listener fires on every selected-task change, including changes made through
		// setSelectedTask.
		_ribbon.addPropertyChangeListener("selectedTask", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				fireTaskChanged();
			}
		});
	}

	@Override
	public void setSelectedTask(IExtendedRibbonTask task) {
		// The task must already be initialised, since its RibbonTask is read here.
		_ribbon.setSelectedTask(task.getRibbonTask());
	}
	
	@Override
	public IExtendedRibbonTask getSelectedTask() {
		return _taskToExtendedRibbonTask.get(_ribbon.getSelectedTask());
	}

	@Override
	public void addTask(IExtendedRibbonTask task) {
		
		_ribbon.addTask(task.getRibbonTask());	
		// This entry lets getSelectedTask and contains find the wrapper.
		_taskToExtendedRibbonTask.put(task.getRibbonTask(), task);
	}

	@Override
	public void addListener(IJRibbonListener listener) {
		_listeners.add(listener);
	}		
	
	@Override
	public void setVisible(boolean visible) {
		_ribbon.setVisible(visible);
	}
	
	@Override
	public boolean isVisible() {
		return _ribbon.isVisible();
	}
	
	@Override
	public JRibbon getRibbon() {
		return _ribbon;
	}
	
	@Override
	public boolean contains(IExtendedRibbonTask ribbonTask) {
		// Membership comes from the map, so tasks of an added contextual group also count.
		return _taskToExtendedRibbonTask.containsKey(ribbonTask.getRibbonTask());
	}
	
	private void fireTaskChanged() {
		for(IJRibbonListener listener : _listeners)
			listener.selectedTaskChanged(this);
	}
	
	/**
	 * The group's tasks reach the ribbon through the group itself and are only mapped here, not
	 * passed to addTask.
	 */
	public void addContextualTaskGroup(ExtendedRibbonContextualTaskGroup taskGroup) {
		_ribbon.addContextualTaskGroup(taskGroup.getRibbonContextualTaskGroup());
		
		Iterator<IExtendedRibbonTask> iterator = taskGroup.getExtendedRibbonTaskIterator();
		while(iterator.hasNext()) {
			IExtendedRibbonTask extendedRibbonTask = iterator.next();
			_taskToExtendedRibbonTask.put(extendedRibbonTask.getRibbonTask(), extendedRibbonTask);
		}
			
	}
	
	/**
	 * For example, after showing group A, a call to show group B first hides A and then shows B.
	 * The tracked group becomes the argument even when visible is false.
	 */
	public void setVisible(ExtendedRibbonContextualTaskGroup taskGroup, boolean visible) {
		if(_currentVisibleTaskGroup != null && _currentVisibleTaskGroup != taskGroup)
			_ribbon.setVisible(_currentVisibleTaskGroup.getRibbonContextualTaskGroup(), false);
		
		_ribbon.setVisible(taskGroup.getRibbonContextualTaskGroup(), visible);
		_currentVisibleTaskGroup = taskGroup;
	}
	
	/**
	 * Matches by reference against the ribbon's own contextual groups rather than the task map.
	 */
	public boolean contains(ExtendedRibbonContextualTaskGroup taskGroup) {
		for(int i = 0; i < _ribbon.getContextualTaskGroupCount(); i++)
			if(taskGroup.getRibbonContextualTaskGroup() == _ribbon.getContextualTaskGroup(i))
				return true;
		return false;
	}
	
	@Override
	public void repaint() {
		_ribbon.repaint();
	}
	
}
