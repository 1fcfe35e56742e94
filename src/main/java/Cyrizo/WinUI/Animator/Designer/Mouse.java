/*
 * Keeps the pointer's last position and left-button state, and routes each pointer event to one
 * handler: the current capturer, or the default capturer when there is none. Each event method
 * stores the new coordinates and button state before it calls the handler. Handlers that read
 * getX, getY or isLeftButtonDown therefore see the values of the event being handled. Cursor
 * changes go to the attached Swing component and are dropped when none is attached or when cursor
 * changes are turned off.
 */
package Cyrizo.WinUI.Animator.Designer;

import Cyrizo.Core.CyrizoException;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.JComponent;

public class Mouse implements IMouse {
	/**
	 * Shared instance returned by getInstance; the public constructors still allow separate
	 * instances.
	 */
	private static Mouse _instance = new Mouse();
	int _x, _y;
	IComponent _capturer, _defaultCapturer;
	boolean _isLeftButtonDown;
	JComponent _jComponent;
	boolean _isCursorChangeEnabled = true;
	public static Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

	public Mouse() {
		super();
	}

	public Mouse(JComponent component) {
		this();
		_jComponent = component;
	}

	public static IMouse getInstance() {
		return _instance;
	}

	public void setDefaultCapturer(IComponent value) {
		_defaultCapturer = value;
		// Setting the default also replaces any current capture, so a capture in progress is
		// dropped.
		_capturer = _defaultCapturer;
	}

	public Cursor getCursor() {
		// Falls back to DEFAULT_CURSOR both when no component is attached and when the component
		// reports no cursor.
		if (_jComponent == null)
			return DEFAULT_CURSOR;
		Cursor cursor = _jComponent.getCursor();
		if (cursor == null)
			return DEFAULT_CURSOR;
		else
			return cursor;

	}

	public void setCursor(Cursor value) {
		if (_jComponent != null && _isCursorChangeEnabled)
			_jComponent.setCursor(value);
	}

	public void setDefaultCursor() {
		setCursor(DEFAULT_CURSOR);
	}

	public boolean isLeftButtonDown() {
		return _isLeftButtonDown;
	}

	public int getX() {
		return _x;
	}

	public int getY() {
		return _y;
	}

	public IComponent getDefaultCapturer() {
		return _defaultCapturer;
	}

	public IComponent getCapturer() {
		return getActionHandler();
	}

	public boolean getIsCaptured() {
		// True only while _capturer is set; once releaseCapture restores a null default, this
		// turns false.
		return (_capturer != null);
	}

	public boolean getIsLeftButtonDown() {
		return _isLeftButtonDown;
	}

	private IComponent getActionHandler() {
		if (_capturer != null)
			return _capturer;
		else if (_defaultCapturer != null)
			return _defaultCapturer;
		else
			return null;

	}

	public void capture(IComponent capturer) {
		_capturer = capturer;
	}

	public boolean isCapturedBy(IComponent capturer) {
		return (_capturer == capturer);
	}

	public void releaseCapture(IComponent capturer) {
		// Only the current capturer may release. Any other caller gets a CyrizoException.
		// Capture goes back to the default, not to null.
		if (_capturer != capturer)
			throw new CyrizoException();

		_capturer = _defaultCapturer;
	}

	public void move(int x, int y) {
		_x = x;
		_y = y;

		IMouseSupport actionHandler = getActionHandler();
		if (actionHandler != null)
			actionHandler.mouseMoved(new Point(x, y));
	}

	public void leftButtonPressed(int x, int y) {
		_x = x;
		_y = y;
		// Set before dispatch, so a handler that drags only while the button is down, such as
		// Handle, sees it as down.
		_isLeftButtonDown = true;

		IMouseSupport actionHandler = getActionHandler();
		if (actionHandler != null)
			actionHandler.mouseLeftButtonPressed(new Point(x, y));
	}

	public void leftButtonRelease(int x, int y) {
		_x = x;
		_y = y;
		// Cleared before dispatch, so the release handler already sees the button up.
		_isLeftButtonDown = false;

		IMouseSupport actionHandler = getActionHandler();
		if (actionHandler != null)
			actionHandler.mouseLeftButtonReleased(new Point(x, y));
	}

	public void leftButtonClick(int x, int y) {
		_x = x;
		_y = y;

		IMouseSupport actionHandler = getActionHandler();
		if (actionHandler != null)
			actionHandler.mouseLeftButtonClicked(new Point(x, y));
	}

	public void leftButtonDoubleClick(int x, int y) {
		_x = x;
		_y = y;

		IMouseSupport actionHandler = getActionHandler();
		if (actionHandler != null)
			actionHandler.mouseLeftButtonDoubleClicked(new Point(x, y));
	}

	public void setJComponent(JComponent value) {
		_jComponent = value;
	}

	public void setEnableChangeCursor(boolean value) {
		_isCursorChangeEnabled = value;
	}
}
