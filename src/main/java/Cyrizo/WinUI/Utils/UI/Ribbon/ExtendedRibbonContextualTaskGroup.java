/*
 * Builds a flamingo contextual task group from wrapper tasks and keeps the wrappers in the same
 * order. Each task must be initialised before construction, because its RibbonTask is read here.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

import org.jvnet.flamingo.ribbon.RibbonContextualTaskGroup;
import org.jvnet.flamingo.ribbon.RibbonTask;

public class ExtendedRibbonContextualTaskGroup {
	
	RibbonContextualTaskGroup _ribbonTaskGroup;
	
	Vector<IExtendedRibbonTask> _ribbonTasks;
	
	public ExtendedRibbonContextualTaskGroup(String title, Color hueColor, IExtendedRibbonTask... tasks) {
		_ribbonTasks = new Vector<IExtendedRibbonTask>();
	
		RibbonTask[] ribbonTasks = new RibbonTask[tasks.length];
		for(int i = 0; i < tasks.length; i++) {
			_ribbonTasks.add(tasks[i]);
			ribbonTasks[i] = tasks[i].getRibbonTask();
		}
		
		
		_ribbonTaskGroup = new RibbonContextualTaskGroup(title, hueColor, ribbonTasks);
	}
	
	
	/**
	 * Returns the first task of the group
	 */
	public IExtendedRibbonTask getMainTask() {
		// An empty group throws ArrayIndexOutOfBoundsException here.
		return _ribbonTasks.get(0);
	}
	
	public RibbonContextualTaskGroup getRibbonContextualTaskGroup() {
		return _ribbonTaskGroup;
	}
	
	public Iterator<IExtendedRibbonTask> getExtendedRibbonTaskIterator() {
		// ExtendedJRibbon.addContextualTaskGroup walks this iterator over the live list to map
		// each task.
		return _ribbonTasks.iterator();
	}
}
