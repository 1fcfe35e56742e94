/*
 * Shows the straight-line distance from an element's location to its absolute position. It draws a
 * dashed line between the two points, a crosshair at the far end and, 20 pixels right of that, the
 * length worked out from the X and Y readings. Axes and projection lines are switched off in the
 * constructor. Both paint overrides convert their points to graphics space and share one private
 * painter. setCurrentReading goes the other way: it splits a new length along the current
 * direction into X and Y readings and derives each axis scale from the position saved before the
 * change.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Measurers;

import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.DistanceMeasurerPersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.PositionEntry;
import Cyrizo.WinUI.Animator.Core.Transform.IPointTransformer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.Selection.MoveLocationSelection;
import Cyrizo.WinUI.Animator.ElementWithPosition;
import Cyrizo.WinUI.Animator.PropertyPainter;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Measurers.DistanceMeasurerValuesBand;
import Cyrizo.WinUI.Animator.Utils.DashedStroke;
import Cyrizo.WinUI.Animator.Utils.Shapes.ITwoPointShape;
import Cyrizo.WinUI.Animator.Utils.Shapes.LineSegment;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.util.ResourceBundle;

public class DistanceMeasurer extends ElementWithPosition implements IPersistable {
	
	/**
	 * Reused by every paint call; both end points are overwritten each time before it is painted.
	 */
	public ITwoPointShape _lineSegment;
	
	public final static Color DEFAULT_FOREGROUND_COLOR = CyrizoColorPallete.DARK_GRAY;
	
	PropertyPainter _propertyPainter;
	int _valueBackground = 4;
	/**
	 * Declared float because Font.deriveFont(float) sets the size, while deriveFont(int) would set
	 * the style instead.
	 */
	public final static float VALUE_FONT_SIZE = 11;	
	public final static Color VALUE_FONT_COLOR = Color.BLACK; 
	
	/**
	 * Loaded once for the class; getDefaultName reads the key Default_Name from it.
	 */
	static ResourceBundle MeasureDistanceBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/distanceMeasurerPropertiesTask");	
	
	/**
	 * The foreground ends as the palette's dark gray, which colours only the dashed line; the
	 * cursor and label are drawn in black.
	 */
	public DistanceMeasurer(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer, model);
		
		setBackgroundColor(null);
		setBounds(new Area(-4, -4, 8, 8));
		setForegroundColor(Color.BLACK);
		_lineSegment = new LineSegment();
		
		setForegroundColor(DEFAULT_FOREGROUND_COLOR);
		
		setIsAxesVisible(false);
		setAreProjectionLinesVisible(false);
	}
	
	@Override
	protected IExtendedJRibbonBand[] createPropertiesTaskContent() {
		setValuesBand(DistanceMeasurerValuesBand.getInstance(_model));
		
		return new IExtendedJRibbonBand[] {
			getValuesBand(),
			getClipboardBand()	
		};
	}
	
	/**
	 * Factory to use instead of the bare constructor, which attaches no selection; this one adds a
	 * MoveLocationSelection built around the new measurer.
	 */
	public static DistanceMeasurer create(IAnimationContainer animationContainer, IModel model) {
		DistanceMeasurer distanceMeasurer = new DistanceMeasurer(animationContainer, model);
		distanceMeasurer.setSelection(MoveLocationSelection.create(distanceMeasurer));
		
		return distanceMeasurer;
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
	 * The original stroke is put back before the cursor and label, so only the line is dashed; the
	 * label is drawn last and so lies on top.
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
		
		// The label is placed by the point passed in; its value is always the current one.
		drawDistanceString(graphics, graphicsAbsolutePosition);
	}
	
	/**
	 * The baseline is 20 pixels right of the cursor centre, at its y. The box starts 1 pixel left
	 * of the text, is 2 pixels wider, and covers textHeight - 2 above the baseline to 2 below it:
	 * height 14 at baseline 50 covers y 38 to 52. Font and colour are restored afterwards.
	 */
	private void drawDistanceString(Graphics2D graphics, Point graphicsAbsolutePosition) {
		// Formatted with the model's decimal places and exponential threshold, the same settings
		// the coordinate readings use.
		String distanceString = Value.format(getDistanceValue(), _model.getDecimalPlaces(), _model.getExponentialThreshold());
		Point distanceStringPosition = new Point(graphicsAbsolutePosition);
		distanceStringPosition.x += 20;
		
		Color originalColor = graphics.getColor();
		Font originalFont = graphics.getFont();
		graphics.setFont(originalFont.deriveFont(VALUE_FONT_SIZE));	
		
		FontMetrics metrics = graphics.getFontMetrics();
		int textHeight = metrics.getHeight();
		int textWidth = metrics.stringWidth(distanceString);
		
		// Draw background
		graphics.setColor(new Color(255, 255, 255, 100));
		graphics.fillRect(distanceStringPosition.x - 1, distanceStringPosition.y - textHeight + 2, textWidth + 2, textHeight);
		
		// Draw text
		graphics.setColor(VALUE_FONT_COLOR);
		graphics.drawString(distanceString, distanceStringPosition.x, distanceStringPosition.y);
		
		graphics.setColor(originalColor);
		graphics.setFont(originalFont);
	}
	
	/**
	 * Length of the vector of the two readings, e.g. 3 and -4 give 5; the signs of the readings do
	 * not affect the result.
	 */
	public double getDistanceValue() {
		return Math.sqrt(Math.pow(_positionXProperty.getValue(), 2) + Math.pow(_positionYProperty.getValue(), 2));
	}
	
	/**
	 * Same crosshair as the coordinate measurer: 5-pixel arms starting 4 pixels from the centre
	 * and a 2-pixel ring in the gap.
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
		return new DistanceMeasurerPersister(this);
	}
	
	/**
	 * Magnitudes are signed pixel offsets from the location, so with location (100, 200) and
	 * cursor (160, 150) the axes get 60 and -50.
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
	 * The new readings follow the direction of the old ones, and the scales are then derived from
	 * the position saved here before any change.
	 */
	public void setCurrentReading(double newReading) {
		ExtendedDoublePoint oldPosition = getPosition();
		double positionYPropertyValue = _positionYProperty.getValue();
		double positionXPropertyValue = _positionXProperty.getValue();
		
		// Direction of the line on screen, taken from readings times scales. atan2 keeps the
		// quadrant, so each new reading has the sign of the old one and the scales stay positive.
		// For example, readings 3 and 4 with equal scales give an angle of about 0.927, and a new
		// reading of 10 splits into 6 and 8; readings -3 and 4 split it into -6 and 8.
		double angle = Math.atan2(positionYPropertyValue * getYScale(), positionXPropertyValue * getXScale());
		
		double newReadingX = newReading * Math.cos(angle);
		double newReadingY = newReading * Math.sin(angle);
		
		_positionXProperty.beginNoCalculate();
		
		_positionXProperty.setValue(newReadingX);
		_positionYProperty.setValue(newReadingY);		
		
		_positionXProperty.endNoCalculate();
		
		// Continuing the example with a saved position of (30, 40): a new reading of 10 splits
		// into 6 and 8, giving both scales 30 / 6 = 40 / 8 = 5. If both old readings were 0, atan2
		// gives 0 and the whole new reading goes to X.
		double newXScale = oldPosition.x / newReadingX;
		double newYScale = oldPosition.y / newReadingY;
		
		// A purely vertical or horizontal measurer would otherwise get an
		// unusable scale on its zero axis, so that axis takes the other one's scale.
		if (positionXPropertyValue == 0)
			newXScale = newYScale;
		// Both tests read the old readings, so when both were 0 the two assignments leave both
		// scales equal to the Y quotient.
		if (positionYPropertyValue == 0)
			newYScale = newXScale;
		
		setXScale(newXScale);
		setYScale(newYScale);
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
		return MeasureDistanceBundle.getString("Default_Name");
	}
}
