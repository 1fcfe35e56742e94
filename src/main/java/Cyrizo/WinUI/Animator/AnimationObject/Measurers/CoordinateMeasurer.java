/*
 * Draws a coordinate readout for one positioned element. It draws a dashed line from the element's
 * location to its absolute position and a solid crosshair at that absolute position. Axes run
 * along the two offsets, and the X and Y readings are printed at the axes' ends over a translucent
 * white box. Both paint overrides turn their two points into graphics coordinates and hand them to
 * one private painter, which reuses the shared line-segment shape. The reading setters work
 * backwards: they pick an axis scale from the current position and the wanted reading, then set
 * the saved position again.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Measurers;

import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.CoordinateMeasurerPersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.PositionEntry;
import Cyrizo.WinUI.Animator.Core.Transform.IPointTransformer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.Selection.MoveLocationSelection;
import Cyrizo.WinUI.Animator.ElementWithPosition;
import Cyrizo.WinUI.Animator.PropertyPainter;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Measurers.CoordinateMeasurerValuesBand;
import Cyrizo.WinUI.Animator.Utils.DashedStroke;
import Cyrizo.WinUI.Animator.Utils.Shapes.ITwoPointShape;
import Cyrizo.WinUI.Animator.Utils.Shapes.LineSegment;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.util.ResourceBundle;

public class CoordinateMeasurer extends ElementWithPosition implements IPersistable {
	
	/**
	 * Reused by every paint call; both end points are overwritten each time before it is painted.
	 */
	public ITwoPointShape _lineSegment;
	
	public final static Color DEFAULT_FOREGROUND_COLOR = CyrizoColorPallete.DARK_GRAY;
	
	/**
	 * Measures and draws the X and Y readings, with an 11-point black font set up in the
	 * constructor.
	 */
	PropertyPainter _propertyPainter;
	/**
	 * Pixels cut from the height of the translucent box behind each reading, so the box stops
	 * short of the bottom of the bounds the painter reports.
	 */
	int _valueBackground = 4;
	public final static int VALUE_FONT_SIZE = 11;	
	
	static ResourceBundle MeasureCoordinatesBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/coordinateMeasurerPropertiesTask");
	
	/**
	 * The foreground ends as the palette's dark gray, which colours only the dashed line; the
	 * cursor is drawn in black whatever the foreground is.
	 */
	public CoordinateMeasurer(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer, model);
		
		setBackgroundColor(null);
		setBounds(new Area(-4, -4, 8, 8));
		setForegroundColor(Color.BLACK);
		_lineSegment = new LineSegment();
		
		setForegroundColor(DEFAULT_FOREGROUND_COLOR);
		
		_propertyPainter = new PropertyPainter();
		_propertyPainter.setFontSize(VALUE_FONT_SIZE);
		_propertyPainter.setFontColor(Color.BLACK);
	}
	
	/**
	 * The values band is set first because getValuesBand reads it back; the clipboard band follows
	 * it in the returned array.
	 */
	@Override
	protected IExtendedJRibbonBand[] createPropertiesTaskContent() {
		setValuesBand(CoordinateMeasurerValuesBand.getInstance(_model));
		
		return new IExtendedJRibbonBand[] {
			getValuesBand(),
			getClipboardBand()	
		};
	}
	
	/**
	 * Factory to use instead of the bare constructor, which attaches no selection; this one adds a
	 * MoveLocationSelection built around the new measurer.
	 */
	public static CoordinateMeasurer create(IAnimationContainer animationContainer, IModel model) {
		CoordinateMeasurer coordinateMeasurer = new CoordinateMeasurer(animationContainer, model);
		coordinateMeasurer.setSelection(MoveLocationSelection.create(coordinateMeasurer));
		
		return coordinateMeasurer;
	}
	
	/**
	 * Paints a recorded state: the entry's location and absolute position go through the
	 * container's user-space transform instead of the live points.
	 */
	@Override
	protected void paintObject(Graphics2D graphics, PositionEntry positionEntry, int transparency, int iteration) {
		IPointTransformer userSpaceTransform = _animationContainer.getUserSpaceTransform();
		Point graphicsLocation = userSpaceTransform.getTransformedPoint(positionEntry.getLocation(), this);
		Point graphicsAbsolutePosition = userSpaceTransform.getTransformedPoint(positionEntry.getAbsolutePosition(), this);
		
		paintObject(graphics, graphicsLocation, graphicsAbsolutePosition);
	}
	
	@Override
	protected void paintObject(Graphics2D graphics) {
		paintObject(graphics, getGraphicsLocation(), getGraphicsAbsolutePosition());
	}
	
	/**
	 * The original stroke is put back before drawCursor, so only the line is dashed and the
	 * crosshair uses the caller's stroke.
	 */
	private void paintObject(Graphics2D graphics, Point graphicsLocation, Point graphicsAbsolutePosition) {
		Stroke originalStroke = graphics.getStroke();
		
		graphics.setStroke(new DashedStroke());
		
		_lineSegment.setFirstPoint(new Point2D.Double(graphicsLocation.x, graphicsLocation.y));
		_lineSegment.setSecondPoint(new Point2D.Double(graphicsAbsolutePosition.x, graphicsAbsolutePosition.y));
		
		graphics.setColor(getForegroundColor());
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		_lineSegment.paint(graphics);
		
		graphics.setStroke(originalStroke);
		
		drawCursor(graphicsAbsolutePosition, graphics);
	}
	
	/**
	 * With these numbers dotRadius is 4*2 - 3*2 = 2 and is used as both width and height of the
	 * oval. For a centre of (100, 50) the horizontal arms run from x 91 to 96 and 104 to 109, and
	 * the ring spans x 99 to 101 inside the 4-pixel gap.
	 */
	private void drawCursor(Point graphicsAbsolutePosition, Graphics2D graphics) {
		int cursorLineWidth = 5;
		int cursorLineDistanceFromCenter = 4;
		int dotDistanceFromCursorLines = 3;
		
		int dotRadius = cursorLineDistanceFromCenter*2 - dotDistanceFromCursorLines*2;
		
		Color originalColor = graphics.getColor();
		graphics.setColor(Color.BLACK);
		
		// Draw cursor
		// Left point lines
		graphics.drawLine(graphicsAbsolutePosition.x-cursorLineDistanceFromCenter-cursorLineWidth, graphicsAbsolutePosition.y, graphicsAbsolutePosition.x-cursorLineDistanceFromCenter, graphicsAbsolutePosition.y);
		// Right point lines
		graphics.drawLine(graphicsAbsolutePosition.x+cursorLineDistanceFromCenter, graphicsAbsolutePosition.y, graphicsAbsolutePosition.x+cursorLineDistanceFromCenter+cursorLineWidth, graphicsAbsolutePosition.y);
		// Top point lines
		graphics.drawLine(graphicsAbsolutePosition.x, graphicsAbsolutePosition.y-cursorLineDistanceFromCenter-cursorLineWidth, graphicsAbsolutePosition.x, graphicsAbsolutePosition.y-cursorLineDistanceFromCenter);
		// Down point lines
		graphics.drawLine(graphicsAbsolutePosition.x, graphicsAbsolutePosition.y+cursorLineDistanceFromCenter, graphicsAbsolutePosition.x, graphicsAbsolutePosition.y+cursorLineDistanceFromCenter+cursorLineWidth);
		// Center dot
		graphics.drawOval(graphicsAbsolutePosition.x-cursorLineDistanceFromCenter+dotDistanceFromCursorLines, graphicsAbsolutePosition.y-cursorLineDistanceFromCenter+dotDistanceFromCursorLines, dotRadius, dotRadius);
		
		graphics.setColor(originalColor);
	}
	
	@Override
	public IPersister getPersister() {
		return new CoordinateMeasurerPersister(this);
	}
	
	/**
	 * Magnitudes are signed pixel offsets, so both axes end level with the cursor: location (100,
	 * 200) and absolute position (160, 150) give the X axis 60 and the Y axis -50.
	 */
	@Override
	protected void paintOriginAxes(Graphics2D graphics) {
		Point graphicsLocation = getGraphicsLocation();
		Point graphicsAbsolutePosition = getGraphicsAbsolutePosition();
		
		_xAxis.setLocation(graphicsLocation);
		_xAxis.setMagnitude(graphicsAbsolutePosition.x - graphicsLocation.x);
		
		_yAxis.setLocation(graphicsLocation);
		_yAxis.setMagnitude(graphicsAbsolutePosition.y - graphicsLocation.y);

		graphics.setColor(_locationAxisColor);
		
		_xAxis.paint(graphics);
		_yAxis.paint(graphics);
	}
	
	/**
	 * The X reading sits under the end of the horizontal axis, at the cursor's x and 4 pixels
	 * below the location's y. The bounds call takes the same arguments as the paint call, so the
	 * two lists must change together or the box will not fit the text.
	 */
	@Override
	protected void paintXPropertyString(Graphics2D graphics) {
		Rectangle textBackGround;

		Point position = new Point(getGraphicsAbsolutePosition().x, getGraphicsLocation().y + 4);
		
		textBackGround = _propertyPainter.getValueBounds(
				graphics, 
				position, 
				_positionXProperty, 
				_model.getDecimalPlaces(), 
				_model.getExponentialThreshold(), 
				_model.getAreCasesEnabled(), 
				_isPropertyNameVisible, 
				true, 
				false, 
				true);
		
		graphics.setColor(new Color(255, 255, 255, 100));		
		
		graphics.fillRect(textBackGround.x - 1, textBackGround.y - 2, textBackGround.width + 1, textBackGround.height - _valueBackground);

		_propertyPainter.paint(
				graphics, 
				position, 
				_positionXProperty, 
				_model.getDecimalPlaces(), 
				_model.getExponentialThreshold(), 
				_model.getAreCasesEnabled(), 
				_isPropertyNameVisible, 
				true, 
				false, 
				true);
	}
	
	/**
	 * The Y reading sits beside the end of the vertical axis, 4 pixels left of the location's x at
	 * the cursor's y; its box and paint arguments must match as for X.
	 */
	@Override
	protected void paintYPropertyString(Graphics2D graphics) {
		Rectangle textBackGround;

		Point position = new Point(getGraphicsLocation().x - 4, getGraphicsAbsolutePosition().y);
		
		textBackGround = _propertyPainter.getValueBounds(
				graphics, 
				position, 
				_positionYProperty, 
				_model.getDecimalPlaces(), 
				_model.getExponentialThreshold(), 
				_model.getAreCasesEnabled(), 
				_isPropertyNameVisible, 
				true, 
				false, 
				true);
		
		graphics.setColor(new Color(255, 255, 255, 100));		
		
		graphics.fillRect(textBackGround.x - 1, textBackGround.y - 1, textBackGround.width, textBackGround.height - _valueBackground);

		_propertyPainter.paint(
				graphics, 
				position, 
				_positionYProperty, 
				_model.getDecimalPlaces(), 
				_model.getExponentialThreshold(), 
				_model.getAreCasesEnabled(), 
				_isPropertyNameVisible, 
				true, 
				false, 
				true);
	}
	
	/**
	 * The new X scale is the position's x over the wanted reading, e.g. x 50 and reading 10 give
	 * 5. The position read before the scale change is then set again. A reading of 0 gives an
	 * infinite scale, or NaN when x is also 0.
	 */
	public void setCurrentHorizontalReading(double currentHorizontalReading) {
		ExtendedDoublePoint oldReadValue = getPosition();
		double currentHorValue = oldReadValue.x;
		
		setXScale(currentHorValue / currentHorizontalReading);
		
		setPosition(oldReadValue);
	}
	
	public double getCurrentHorizontalReading() {
		return _positionXProperty.getValue();
	}
	
	public double getCurrentVerticalReading() {
		return _positionYProperty.getValue();
	}
	
	/**
	 * Works like setCurrentHorizontalReading, using the position's y and the Y scale.
	 */
	public void setCurrentVerticalReading(double currentVerticalReading) {
		ExtendedDoublePoint oldReadValue = getPosition();
		double currentVerValue = getPosition().y;
		
		setYScale(currentVerValue / currentVerticalReading);
		
		setPosition(oldReadValue);
	}
		
	@Override
	public int getLayer() {
		return 10;
	}
	
	@Override
	public void isProtectedChanged() {
	}
	
	@Override
	protected String getDefaultName() {
		return MeasureCoordinatesBundle.getString("Default_Name");
	}
}
