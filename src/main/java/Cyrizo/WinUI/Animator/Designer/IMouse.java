/*
 * Contract for shared pointer state: the last position and left-button flag, cursor control on a
 * Swing component, and the capture rules that decide which component receives move, press,
 * release, click and double-click calls.
 */
package Cyrizo.WinUI.Animator.Designer;

import java.awt.Cursor;

import javax.swing.JComponent;

public interface IMouse {

	Cursor getCursor();

	void setCursor(Cursor value);

	void setDefaultCursor();

	boolean isLeftButtonDown();

	int getX();

	int getY();

	boolean getIsCaptured();

	IComponent getDefaultCapturer();

	IComponent getCapturer();

	void setDefaultCapturer(IComponent value);

	void capture(IComponent capturer);

	boolean isCapturedBy(IComponent capturer);

	void releaseCapture(IComponent capturer);

	void move(int x, int y);

	void leftButtonPressed(int x, int y);

	void leftButtonRelease(int x, int y);

	void leftButtonClick(int x, int y);

	void leftButtonDoubleClick(int x, int y);

	void setJComponent(JComponent value);

	void setEnableChangeCursor(boolean value);

}
