/*
 * Bottom bar of the main window: a row of buttons that call the model's controller, a label with
 * the independent variable's name, value and iteration, and a check box that tells listeners to
 * show or hide the ribbon. Each button runs its action and then refreshes the label and the
 * play/pause text. While the controller plays or replays, a Swing timer ticks and runs one
 * controller operation per tick. A controller listener starts that timer on play, replay or start
 * and stops it on halt or pause.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.Core.Controller.Controller;
import Cyrizo.Core.Controller.ControllerListenerAdapter;
import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Controller.PlayState;
import Cyrizo.Core.Controller.ReplayState;
import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Controller.ControllerConfiguration.ControllerJRibbonTask;
import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.PlayPauseButtonShaper;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.jvnet.substance.SubstanceLookAndFeel;
import org.jvnet.substance.painter.decoration.DecorationAreaType;

/**
 * Footer of the main window. Its buttons drive the model's controller; a timer then calls
 * doOneOperation() while the controller plays or replays.
 */
public class StatusBar implements IStatusBar {
	/**
	 * Milliseconds between ticks, so at most about 100 operations per second while running.
	 */
	public static final int TIMER_DELAY = 10;
	static final String PLAY_TEXT = "\u25BA";
	static final String PAUSE_TEXT = "||";

	IModel _model;
	IController _controller;
	ICyrizoMainPanel _cyrizoMainPanel;
	JPanel _panel;
	JButton _playPauseButton;
	JLabel _independentLabel;
	JCheckBox _ribbonCheckBox;
	Timer _timer;
	IExtendedRibbonTask _ribbonTask;
	Vector<IStatusBarListener> _listeners = new Vector<IStatusBarListener>();

	public StatusBar(IModel model) {
		_model = model;
		_controller = model.getController();
		_panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 1));
		SubstanceLookAndFeel.setDecorationType(_panel, DecorationAreaType.FOOTER);

		// Created stopped; only startTimer starts it. Swing fires its action on the event dispatch
		// thread, the same thread that runs the button actions.
		_timer = new Timer(TIMER_DELAY, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				timerTick();
			}
		});

		addButton("\u25A0", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_controller.reset();
			}
		});
		addButton("|<", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_controller.gotoStart();
			}
		});
		addButton("<", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_controller.stepBack();
			}
		});
		_playPauseButton = addButton(PLAY_TEXT, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Chooses by the controller's live state rather than by the button's text.
				if (isRunning())
					_controller.pause();
				else
					_controller.play();
			}
		});
		// Gives the play/pause button its own outline and a 34 by 34 pixel preferred size.
		_playPauseButton.putClientProperty(SubstanceLookAndFeel.BUTTON_SHAPER_PROPERTY, new PlayPauseButtonShaper());
		_playPauseButton.setPreferredSize(new Dimension(34, 34));
		addButton(">", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Goes through this class's stepForward, which can compute a new step, not only
				// the controller's stepForward.
				stepForward();
			}
		});
		addButton(">|", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_controller.gotoEnd();
			}
		});
		addButton("\u21BB", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_controller.replay();
			}
		});

		_independentLabel = new JLabel();
		_panel.add(_independentLabel);
		_ribbonCheckBox = new JCheckBox(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Ribbon"));
		_ribbonCheckBox.setOpaque(false);
		_ribbonCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fireRibbonCheckBoxStatusChanged();
			}
		});
		_panel.add(_ribbonCheckBox);

		// Halt and pause stop the timer at once instead of waiting for the next tick to find the
		// controller idle.
		_controller.addListener(new ControllerListenerAdapter() {
			public void controllerPlayed() {
				startTimer();
			}

			public void controllerReplayed() {
				startTimer();
			}

			public void controllerStarted() {
				startTimer();
			}

			public void controllerHalted() {
				_timer.stop();
				updateStatus();
			}

			public void controllerPaused() {
				_timer.stop();
				updateStatus();
			}

			public void controllerOneStepPlayed() {
				updateStatus();
			}
		});
		// Fills the label before any event arrives, so it shows the starting value and iteration.
		updateStatus();
	}

	private JButton addButton(String text, ActionListener listener) {
		JButton button = new JButton(text);
		// Every button's action is wrapped so the label and play/pause text reflect the action
		// right away.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				listener.actionPerformed(e);
				updateStatus();
			}
		});
		_panel.add(button);
		return button;
	}

	private void startTimer() {
		// Refreshed first so the button shows the pause text before the first tick, TIMER_DELAY ms
		// later.
		updateStatus();
		_timer.start();
	}

	/**
	 * True while the controller plays or replays, the only times the timer operates.
	 */
	public boolean isRunning() {
		// States are compared by identity with the controller's shared instances, then the state's
		// own sub-state is asked; any other state, or a paused play or replay, counts as not
		// running.
		if (_controller.getCurrentState() == Controller.PLAY_STATE)
			return ((PlayState) _controller.getCurrentState()).getState() == PlayState.State.PLAYING;
		if (_controller.getCurrentState() == Controller.REPLAY_STATE)
			return ((ReplayState) _controller.getCurrentState()).getState() == ReplayState.State.REPLAYING;
		return false;
	}

	/**
	 * One timer tick: one controller operation while playing or replaying, else the timer stops.
	 */
	void timerTick() {
		// Stopping here also ends the ticks when the controller stops running without reaching the
		// halt or pause handlers.
		if (isRunning())
			_controller.doOneOperation();
		else
			_timer.stop();
		updateStatus();
	}

	/**
	 * Moves to the next calculated iteration, or calculates one more step from the last one.
	 */
	void stepForward() {
		int iteration = _controller.getIteration();
		// Example: with 5 iterations calculated (0 to 4) and the current one 3, the controller
		// just moves to 4; at 4 a new step has to be computed.
		if (iteration < _controller.getCalculationEngine().getIterationsCalculatedCount() - 1) {
			_controller.stepForward();
		} else {
			// play() is needed only outside the play state; the pause() right after it stops the
			// timer that play started, leaving the explicit doOneOperation call to advance.
			if (_controller.getCurrentState() != Controller.PLAY_STATE)
				_controller.play();
			_controller.pause();
			_controller.doOneOperation();
		}
	}

	void updateStatus() {
		// The label reads like "t = 2.5   (25)", with the value formatted by the model's decimal
		// places and exponential threshold.
		_playPauseButton.setText(isRunning() ? PAUSE_TEXT : PLAY_TEXT);
		_independentLabel.setText(_controller.getIndependentName() + " = "
				+ Value.format(_controller.getIndependentValue(), _model.getDecimalPlaces(), _model.getExponentialThreshold())
				+ "   (" + _controller.getIteration() + ")");
	}

	private void fireRibbonCheckBoxStatusChanged() {
		for (IStatusBarListener listener : _listeners)
			listener.ribbonCheckBoxStatusChanged();
	}

	public void setCyrizoMainContainer(ICyrizoMainPanel cyrizoMainPanel) {
		_cyrizoMainPanel = cyrizoMainPanel;
	}

	public JComponent getJComponentRepresentation() {
		return _panel;
	}

	public void addListener(IStatusBarListener listener) {
		_listeners.add(listener);
	}

	public void setIsRibbonVisible(boolean visible) {
		_ribbonCheckBox.setSelected(visible);
		// Listeners are told here as well, because setSelected does not fire the check box's
		// action listener.
		fireRibbonCheckBoxStatusChanged();
	}

	public boolean getIsRibbonVisible() {
		return _ribbonCheckBox.isSelected();
	}

	/**
	 * Built on the first call, so the controller's task is created once.
	 */
	public IExtendedRibbonTask getRibbonTask() {
		if (_ribbonTask == null)
			_ribbonTask = new ControllerJRibbonTask(_model);
		return _ribbonTask;
	}
}
