package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Animator.PropertyProxy;
import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.VectorPersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.PaintableContainerHistory;
import Cyrizo.WinUI.Animator.Core.PositionEntry;
import Cyrizo.WinUI.Animator.Core.Transform.IGridTransformable;
import Cyrizo.WinUI.Animator.Core.Transform.IPointTransformer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IContainer;
import Cyrizo.WinUI.Animator.Designer.Selection.LocationMoveSelection;
import Cyrizo.WinUI.Animator.ElementWithPosition;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Vector.VectorValuesBand;
import Cyrizo.WinUI.Animator.Utils.Shapes.LineWithArrow;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ResourceBundle;

/**
 * An arrow from its location (the tail, which can be attached to another object) to its absolute
 * position (the head). In CARTESIAN mode the x and y terms are its components; in POLAR mode its
 * magnitude and angle terms give them, the angle in the model's unit. The axes show the
 * components.
 */
public class Vector extends ElementWithPosition implements IPersistable, IGridTransformable {

	/**
	 * How the head is given. toString is the stored name and getInstance reads it back.
	 */
	public static enum CoordinateType {
		/**
		 * These names are what toString stores. Renaming one makes saved vectors load as
		 * CARTESIAN.
		 */
		CARTESIAN("Cartesian"), POLAR("Polar");

		private String _name;

		private CoordinateType(String name) {
			_name = name;
		}

		@Override
		public String toString() {
			return _name;
		}

		/**
		 * An unknown name gives CARTESIAN, the type a new vector starts with.
		 */
		public static CoordinateType getInstance(String name) {
			for (CoordinateType type : values()) {
				// A null name matches nothing, so it also gives CARTESIAN.
				if (type._name.equals(name))
					return type;
			}
			return CARTESIAN;
		}
	}

	public static final CoordinateType CARTESIAN = CoordinateType.CARTESIAN;
	public static final CoordinateType POLAR = CoordinateType.POLAR;

	public static final Color DEFAULT_COLOR = CyrizoColorPallete.DARK_GRAY;
	public static final Dimension ARROW_DIMENSION = new Dimension(7, 3);

	private IPropertyProxy _magnitudeProperty;
	private IPropertyProxy _angleProperty;
	private CoordinateType _coordinateType;
	private float _strokeWidth;
	private LineWithArrow _arrow;

	static ResourceBundle AddObjectsBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/addObjects");

	public Vector(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer, model);
		setForegroundColor(DEFAULT_COLOR);
		setBackgroundColor(DEFAULT_COLOR);
		// A 10×10 box around the head is what gets picked and selected.
		setBounds(new Area(-5, -5, 10, 10));
		setAreProjectionLinesVisible(false);

		_coordinateType = CARTESIAN;
		_strokeWidth = 1;

		_arrow = new LineWithArrow();
		_arrow.setShowArrow(true);
		_arrow.setArrowDimension(ARROW_DIMENSION);

		// The polar terms are owned here and loaded in place, so they are never replaced.
		_magnitudeProperty = new PropertyProxy(model);
		_magnitudeProperty.setIsNumber(true);
		// A fresh vector switched to POLAR points along +x with length 30.
		_magnitudeProperty.setValue(30);
		// This vector listens to both polar terms, so a change to either one reaches it.
		_magnitudeProperty.addListener(this);

		_angleProperty = new PropertyProxy(model);
		_angleProperty.setIsNumber(true);
		_angleProperty.setValue(0);
		_angleProperty.addListener(this);
	}

	public static Vector create(IAnimationContainer animationContainer, IModel model) {
		Vector vector = new Vector(animationContainer, model);
		vector.setSelection(LocationMoveSelection.create(vector));
		vector.setHistoryKeeper(new PaintableContainerHistory(model, vector));
		return vector;
	}

	@Override
	protected IExtendedJRibbonBand[] createPropertiesTaskContent() {
		setValuesBand(VectorValuesBand.getInstance(_model));
		return new IExtendedJRibbonBand[] { getValuesBand(), getClipboardBand() };
	}

	public IPropertyProxy getMagnitudeProperty() {
		return _magnitudeProperty;
	}

	public IPropertyProxy getAngleProperty() {
		return _angleProperty;
	}

	public CoordinateType getCoordinateType() {
		return _coordinateType;
	}

	/**
	 * In POLAR mode the x and y terms only carry the components worked out from the magnitude and
	 * angle, so they are turned into plain numbers.
	 */
	public void setCoordinateType(CoordinateType coordinateType) {
		_coordinateType = coordinateType;
		if (_coordinateType == POLAR) {
			if (!_positionXProperty.isNumber())
				_positionXProperty.setIsNumber(true);
			if (!_positionYProperty.isNumber())
				_positionYProperty.setIsNumber(true);
		}
		// This runs the polar conversion at once, so switching to POLAR moves the head to the
		// current magnitude and angle. A new vector's head goes to (30, 0).
		onPropertysChanged();
		repaint();
	}

	public float getStrokeWidth() {
		return _strokeWidth;
	}

	public void setStrokeWidth(float strokeWidth) {
		_strokeWidth = strokeWidth;
		repaint();
	}

	/**
	 * In POLAR mode the components x = m·cos θ and y = m·sin θ are written to the x and y terms
	 * before the position is taken from them.
	 */
	@Override
	protected void onPropertysChanged() {
		// While initialising, the stored x and y are kept unchanged.
		if (_coordinateType == POLAR && !isInitializing()) {
			double magnitude = _magnitudeProperty.getValue();
			double angle = _angleProperty.getValue();
			// For example, 90 degrees becomes π/2. A magnitude of 30 then gives x ≈ 0 and y = 30.
			if (_model.getUseDegrees())
				angle = Math.toRadians(angle);

			// Between beginInit and endInit the writes below do not come back here.
			beginInit();
			_positionXProperty.setValue(magnitude * Math.cos(angle));
			_positionYProperty.setValue(magnitude * Math.sin(angle));
			endInit();
		}
		// The base class reads the position from x and y, which by this point hold the new
		// components.
		super.onPropertysChanged();
	}

	/**
	 * A drag in POLAR mode writes the magnitude and angle of the new head, m = hypot(x, y) and θ =
	 * atan2(y, x).
	 */
	@Override
	protected void doSetPosition(ExtendedDoublePoint newPosition) {
		if (_coordinateType == POLAR) {
			// atan2 covers every quadrant and x = 0. For example, (-3, 4) gives m = 5 and θ ≈
			// 126.87°, and (0, 0) gives m = 0 and θ = 0.
			double angle = Math.atan2(newPosition.y, newPosition.x);

			_magnitudeProperty.beginNoCalculate();
			// Without this, writing the magnitude would convert back to x and y using the old
			// angle before the new angle is written.
			beginInit();
			_magnitudeProperty.setValue(Math.hypot(newPosition.x, newPosition.y));
			_angleProperty.setValue(_model.getUseDegrees() ? Math.toDegrees(angle) : angle);
			_magnitudeProperty.endNoCalculate();
			endInit();
		}
		// The head is set from the dragged point in both modes.
		super.doSetPosition(newPosition);
	}

	@Override
	protected void onSituationChanged() {
		super.onSituationChanged();
		// The base class runs first, then the polar terms follow the same situation as x and y.
		_magnitudeProperty.setSituation(getSituation());
		_angleProperty.setSituation(getSituation());
	}

	@Override
	protected void paintObject(Graphics2D graphics, PositionEntry positionEntry, int transparency, int iteration) {
		IPointTransformer userSpaceTransform = _animationContainer.getUserSpaceTransform();
		// A trail entry keeps both tail and head, so each past arrow is drawn where it was.
		Point graphicsLocation = userSpaceTransform.getTransformedPoint(positionEntry.getLocation(), this);
		Point graphicsAbsolutePosition = userSpaceTransform.getTransformedPoint(positionEntry.getAbsolutePosition(), this);

		paintObject(graphics, graphicsLocation, graphicsAbsolutePosition, transparency);
	}

	@Override
	protected void paintObject(Graphics2D graphics) {
		paintObject(graphics, getGraphicsLocation(), getGraphicsAbsolutePosition(), 255);
	}

	private void paintObject(Graphics2D graphics, Point graphicsLocation, Point graphicsAbsolutePosition, int transparency) {
		Color color = getForegroundColor();
		graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), transparency));

		// These are screen coordinates, where y grows downward. For example, tail (100, 100) and
		// head (130, 60) give length 50 and angle atan2(-40, 30).
		double dx = graphicsAbsolutePosition.x - graphicsLocation.x;
		double dy = graphicsAbsolutePosition.y - graphicsLocation.y;

		_arrow.setLocation(graphicsLocation);
		_arrow.setMagnitude(Math.hypot(dx, dy));
		_arrow.setAngle(Math.atan2(dy, dx));
		_arrow.setStrokeWidth(_strokeWidth);
		_arrow.paint(graphics);
	}

	/**
	 * The axes are the components: signed legs from the location along x and y, as the coordinate
	 * measurer draws them.
	 */
	@Override
	protected void paintOriginAxes(Graphics2D graphics) {
		Point graphicsLocation = getGraphicsLocation();
		Point graphicsAbsolutePosition = getGraphicsAbsolutePosition();

		_xAxis.setLocation(graphicsLocation);
		// The legs are signed, so a head left of or above the tail gives a negative leg.
		_xAxis.setMagnitude(graphicsAbsolutePosition.x - graphicsLocation.x);

		_yAxis.setLocation(graphicsLocation);
		_yAxis.setMagnitude(graphicsAbsolutePosition.y - graphicsLocation.y);

		graphics.setColor(_locationAxisColor);

		_xAxis.paint(graphics);
		_yAxis.paint(graphics);
	}

	@Override
	public void delete(IContainer componentContainer) {
		super.delete(componentContainer);
		// Once deleted, the vector stops listening to its polar terms.
		_magnitudeProperty.removeListener(this);
		_angleProperty.removeListener(this);
	}

	@Override
	public IPersister getPersister() {
		return new VectorPersister(this);
	}

	@Override
	public void isProtectedChanged() {
	}

	@Override
	public int getLayer() {
		return 3;
	}

	@Override
	protected String getDefaultName() {
		return AddObjectsBundle.getString("Vector_Button_Label");
	}
}
