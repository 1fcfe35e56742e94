/*
 * Geometry, visibility, iconified state and desktop layer of a window, plus the Swing internal
 * frame that stands behind it.
 */
package Cyrizo.WinUI.InternalFrames;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

/**
 * Wrapper around a JInternalFrame: its geometry and state.
 */
public interface IExtendedJInternalFrame
{
	void setVisible(boolean visible);

	void setLocation(int x, int y);

	Point getLocation();

	void setSize(int width, int height);

	void setSize(Dimension size);

	Dimension getSize();

	boolean isIcon();

	/**
	 * Declared to throw PropertyVetoException, so callers must handle a vetoed change.
	 */
	void setIcon(boolean iconified) throws PropertyVetoException;

	void setLayer(int layer);

	JInternalFrame getInternalFrameRepresentation();
}
