package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.Controller.ControllerListenerAdapter;
import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.PenPersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.PaintableContainerHistory;
import Cyrizo.WinUI.Animator.Core.Transform.IPointTransformer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IContainer;
import Cyrizo.WinUI.Animator.Designer.Selection.LocationMoveSelection;
import Cyrizo.WinUI.Animator.ElementWithPosition;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Pen.PenValuesBand;
import Cyrizo.WinUI.Animator.Utils.SolidLineStroke;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.util.ResourceBundle;

/**
 * An element moved by its x and y terms that leaves its path behind as a line or dots of a chosen
 * width, in its background colour. With writing enabled it also draws while the model is stopped
 * and the pen is dragged by hand; that drawing is wiped on reset. It does not snap to the grid, so
 * drawing by hand stays smooth.
 */
public class Pen extends ElementWithPosition implements IPersistable {

	public static final Color DEFAULT_COLOR = CyrizoColorPallete.BLUE;
	/**
	 * The radius is in pixels, so the nib is drawn 6 pixels across.
	 */
	public static final int PEN_RADIUS = 3;

	private boolean _isPenVisible;
	private boolean _isPenWritingOnWithModelStopped;
	/**
	 * This is changed only by the controller listener and starts false, so the pen counts as
	 * stopped until the model is first played.
	 */
	private boolean _isModelRunning;

	/**
	 * Absolute positions in user space, drawn while the model was stopped.
	 */
	private java.util.Vector<Point> _handWrittenPoints;

	private ControllerListenerAdapter _penControllerListener;

	static ResourceBundle AddObjectsBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/addObjects");

	public Pen(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer, model);
		setBackgroundColor(DEFAULT_COLOR);
		setForegroundColor(Color.BLACK);
		// The 10 by 10 bounds are centred on the position, for picking the pen.
		setBounds(new Area(-5, -5, 10, 10));

		// Only the trajectory starts visible; the other position guides start hidden.
		setIsTrajectoryVisible(true);
		setIsStroboscopyVisible(false);
		setIsAxesVisible(false);
		setAreProjectionLinesVisible(false);

		_isPenVisible = true;
		_isPenWritingOnWithModelStopped = true;
		// Points are kept in user space and transformed on every paint, so hand drawing follows
		// any change of view.
		_handWrittenPoints = new java.util.Vector<Point>();

		// Replay counts as running. Pause, end and halt stop writing without clearing; only reset
		// wipes the hand drawing.
		_penControllerListener = new ControllerListenerAdapter() {
			public void controllerPlayed() {
				_isModelRunning = true;
			}

			public void controllerReplayed() {
				_isModelRunning = true;
			}

			public void controllerPaused() {
				_isModelRunning = false;
			}

			public void controllerEndReached() {
				_isModelRunning = false;
			}

			public void controllerHalted() {
				_isModelRunning = false;
			}

			public void controllerReset() {
				_isModelRunning = false;
				_handWrittenPoints.clear();
				repaint();
			}
		};
		// This stays registered for the pen's lifetime and is removed in delete.
		_model.getController().addListener(_penControllerListener);
	}

	public static Pen create(IAnimationContainer animationContainer, IModel model) {
		Pen pen = new Pen(animationContainer, model);
		pen.setSelection(LocationMoveSelection.create(pen));
		pen.setHistoryKeeper(new PaintableContainerHistory(model, pen));
		return pen;
	}

	@Override
	protected IExtendedJRibbonBand[] createPropertiesTaskContent() {
		setValuesBand(PenValuesBand.getInstance(_model));
		return new IExtendedJRibbonBand[] { getValuesBand(), getClipboardBand() };
	}

	public float getStrokeWidth() {
		// This is the inherited trajectory width, so it applies both to the run's path and to hand
		// drawing.
		return _trajectoryStrokeWidth;
	}

	public void setStrokeWidth(float strokeWidth) {
		_trajectoryStrokeWidth = strokeWidth;
		repaint();
	}

	public boolean getIsPenVisible() {
		return _isPenVisible;
	}

	public void setIsPenVisible(boolean isPenVisible) {
		_isPenVisible = isPenVisible;
		repaint();
	}

	public boolean getIsPenWritingOnWithModelStopped() {
		return _isPenWritingOnWithModelStopped;
	}

	public void setIsPenWritingOnWithModelStopped(boolean isWriting) {
		// The flag is read at the next hand move; points already drawn stay.
		_isPenWritingOnWithModelStopped = isWriting;
	}

	/**
	 * A move by hand (moves made by the terms go through onPropertysChanged instead). With the
	 * model stopped it is written, the first stroke starting where the pen stood.
	 */
	@Override
	protected void doSetPosition(ExtendedDoublePoint newPosition) {
		// Moves made while the pen is initializing leave no mark.
		boolean isWriting = _isPenWritingOnWithModelStopped && !_isModelRunning && !isInitializing();
		if (isWriting && _handWrittenPoints.isEmpty())
			_handWrittenPoints.add(getAbsolutePosition().toPoint());

		super.doSetPosition(newPosition);

		// This point is recorded after the move, so it holds the new absolute position.
		if (isWriting)
			_handWrittenPoints.add(getAbsolutePosition().toPoint());
	}

	/**
	 * The path of the run, then what was drawn by hand, with the same stroke.
	 */
	@Override
	protected void paintTrajectory(Graphics2D graphics) {
		// The run's path is painted first, so the hand drawing lies over it.
		super.paintTrajectory(graphics);

		graphics.setColor(getBackgroundColor());
		IPointTransformer pointTransformer = _animationContainer.getUserSpaceTransform();
		// The caller's stroke is restored at the end, so later painting keeps it.
		Stroke originalStroke = graphics.getStroke();
		graphics.setStroke(new SolidLineStroke(_trajectoryStrokeWidth));

		Point previousPoint = null;
		for (Point point : _handWrittenPoints) {
			Point graphicsPoint = pointTransformer.getTransformedPoint(point, this);
			// Dots mark every point, the first included. Lines need a previous point, so in line
			// mode a single point draws nothing.
			if (_trajectoryStrokeType == StrokeType.POINT_STROKE) {
				// The width is truncated and used as the radius, so a width of 2.5 gives dots 4
				// pixels across.
				int width = (int) _trajectoryStrokeWidth;
				graphics.fillOval(graphicsPoint.x - width, graphicsPoint.y - width, width * 2, width * 2);
			} else if (previousPoint != null) {
				graphics.drawLine(previousPoint.x, previousPoint.y, graphicsPoint.x, graphicsPoint.y);
			}
			previousPoint = graphicsPoint;
		}

		graphics.setStroke(originalStroke);
	}

	/**
	 * The nib: a dot in the path colour with a dark rim at the absolute position.
	 */
	@Override
	protected void paintObject(Graphics2D graphics) {
		// A hidden pen still draws its path; only the nib is skipped.
		if (!_isPenVisible)
			return;

		Point graphicsAbsolutePosition = getGraphicsAbsolutePosition();
		graphics.setColor(getBackgroundColor());
		graphics.fillOval(graphicsAbsolutePosition.x - PEN_RADIUS, graphicsAbsolutePosition.y - PEN_RADIUS, PEN_RADIUS * 2, PEN_RADIUS * 2);
		graphics.setColor(getForegroundColor());
		graphics.drawOval(graphicsAbsolutePosition.x - PEN_RADIUS, graphicsAbsolutePosition.y - PEN_RADIUS, PEN_RADIUS * 2, PEN_RADIUS * 2);
	}

	@Override
	public void delete(IContainer componentContainer) {
		super.delete(componentContainer);
		// The listener is removed so the controller no longer calls back into a deleted pen.
		_model.getController().removeListener(_penControllerListener);
	}

	@Override
	public IPersister getPersister() {
		return new PenPersister(this);
	}

	@Override
	public void isProtectedChanged() {
	}

	@Override
	public int getLayer() {
		return 2;
	}

	@Override
	protected String getDefaultName() {
		return AddObjectsBundle.getString("Pen_Button_Label");
	}
}
