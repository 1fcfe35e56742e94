/*
 * Saves and restores one internal frame's location, size and minimized state under a header node
 * tagged with a type string.
 */
package Cyrizo.WinUI;

import Cyrizo.Core.IPersister;
import Cyrizo.Core.PersistableHelper;
import Cyrizo.WinUI.InternalFrames.ICyrizoInternalFrame;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;

import org.w3c.dom.Node;

public class FramePersister implements IPersister {
	PersistableHelper _persistableHelper = new PersistableHelper();
	protected ICyrizoInternalFrame _frame;
	private String _type;
	/**
	 * Set by each save or load, so it is null until one runs and afterwards refers to the most
	 * recent header.
	 */
	protected Node _headerNode;
	
	public FramePersister(ICyrizoInternalFrame frame, String type) {
		_frame = frame;
		_type = type;
	}

	public void save(Node parentNode) {
		_headerNode = _persistableHelper.saveHeader(parentNode, _type);
		Point location = _frame.getLocation();
		Dimension size = _frame.getSize();
		_persistableHelper.saveInteger(_headerNode, "LocationX", location.x);
		_persistableHelper.saveInteger(_headerNode, "LocationY", location.y);
		_persistableHelper.saveInteger(_headerNode, "Width", size.width);
		_persistableHelper.saveInteger(_headerNode, "Height", size.height);
		_persistableHelper.saveBoolean(_headerNode, "Minimized", _frame.isIcon());
	}

	/**
	 * If no header of this type exists, the frame keeps its current bounds. Missing entries fall
	 * back to position (0, 0) and size 100 by 100.
	 */
	public void load(Node parentNode) {
		_headerNode = _persistableHelper.loadHeader(parentNode, _type);
		if (_headerNode == null) {
			return;
		}
		Point location = new Point();
		location.x = _persistableHelper.loadInteger(_headerNode, "LocationX", 0);
		location.y = _persistableHelper.loadInteger(_headerNode, "LocationY", 0);
		Dimension size = new Dimension();
		size.width = _persistableHelper.loadInteger(_headerNode, "Width", 100);
		size.height = _persistableHelper.loadInteger(_headerNode, "Height", 100);
		_frame.setLocation(location.x, location.y);
		_frame.setSize(size);
		// Location and size are applied before this, so a veto only leaves the minimized state
		// unchanged; it is printed rather than thrown.
		try {
			_frame.setIcon(_persistableHelper.loadBoolean(_headerNode, "Minimized"));
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}
}
