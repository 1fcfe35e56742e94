/*
 * Provides the draggable handle of a level indicator: a thin strip laid across the bar at the
 * current value, which follows value changes and sets the value when dragged. setLevelIndicator
 * makes it the indicator's child and pedal, and registers it for property, component and
 * orientation events. Those events call updateBounds to size the strip across the bar and
 * updatePosition to place it at the value's level. onPositionChanged runs the reverse path: it
 * turns the dragged position into a fraction of the bar, then a value between minimum and maximum
 * snapped to the step, and moves the handle onto that value.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.PaintableContainer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IArea;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;
import Cyrizo.WinUI.Animator.IPropertyIndicatorBase;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.math.BigDecimal;

public class LevelIndicatorPedal extends PaintableContainer implements IPedal, IComponentListener, 
		ILevelIndicatorListener
{
	/**
	 * The indicator this pedal follows and drives; every sizing and positioning method reads it.
	 */
	LevelIndicator _levelIndicator;
	
	public static final Color DEFAULT_BACKGROUND_COLOR = Color.DARK_GRAY;
	public static final Color DEFAULT_FOREGROUND_COLOR = Color.BLACK;
	/**
	 * Pixels the strip extends past the bar on each side.
	 */
	public static final int DEFAULT_MARGIN = 6;
	int _margin;
	public static final double DEFAULT_OCCUPATION_PERCENTAGE = .1;
	private double _occupationPercentage;
	
	public LevelIndicatorPedal(IAnimationContainer animationContainer, LevelIndicator levelIndicator )
	{
		super(animationContainer);
		
		// Defaults come first because updateBounds below reads the margin.
		initialiazeDefaults();
	
		setLevelIndicator(levelIndicator);

		beginInit();
		updateBounds();
		updatePosition();
		endInit();
	}

	public LevelIndicatorPedal(IAnimationContainer animationContainer,
			LevelIndicator levelIndicatorBase, int margin,
			double occupationPercentage) 
	{
		super(animationContainer);

		// Defaults are set first and then overwritten, so the given margin and occupation
		// percentage win.
		initialiazeDefaults();

		_levelIndicator = levelIndicatorBase;
		_margin = margin;
		_occupationPercentage = occupationPercentage;
		
		setLevelIndicator(levelIndicatorBase);

		beginInit();
		
		updateBounds();
		updatePosition();
		
		endInit();
	}

	public void updateBounds()
	{
		LevelIndicator.Orientation currentOrientation = _levelIndicator.getOrientation();

		Rectangle levelIndicatorBounds = _levelIndicator.getBounds().getBounds();

		Rectangle bounds = new Rectangle();

		if (currentOrientation == LevelIndicator.Orientation.VERTICAL) {
			// Vertical: as wide as the bar plus the margin on both sides and 8 tall, centered on
			// the pedal's origin; bar x -10, width 20 and margin 6 give x -16, width 32, y -4.
			bounds.x = levelIndicatorBounds.x - _margin;
			bounds.width = levelIndicatorBounds.width + _margin * 2;
			
			bounds.height = 8;
			
			bounds.y = (int) -Math.round(bounds.height / 2.0);
		} else if (currentOrientation == LevelIndicator.Orientation.HORIZONTAL) {
			// Horizontal: the same shape turned, 8 wide at x -4 and spanning the bar's height plus
			// both margins.
			bounds.width = 8;
			bounds.x = (int) -Math.round(bounds.width / 2.0);

			bounds.y = levelIndicatorBounds.y - _margin;
			bounds.height = levelIndicatorBounds.height + _margin * 2;
		}

		// Bounds are rebuilt only when this runs, which setMargin, boundsChanged and
		// orientationChanged all trigger.
		setBounds(new Area(bounds));

	}

	private void initialiazeDefaults() 
	{
		setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
		setForegroundColor(DEFAULT_FOREGROUND_COLOR);
		_margin = DEFAULT_MARGIN;
		_occupationPercentage = DEFAULT_OCCUPATION_PERCENTAGE;
	}

	public int getMargin() 
	{
		return _margin;
	}

	public void setMargin(int margin) 
	{
		// Only the bounds depend on the margin, so the position is left as it is.
		_margin = margin;
		updateBounds();
	}

	@Override
	public void paint(Graphics2D g) 
	{
		// Unlike the indicator, the base paint runs first and the strip is drawn over it.
		super.paint(g);
		
		paintObject(g, getBoundsArea(), getGraphicsLocation(),
				getGraphicsAbsolutePosition(), 255);
	}

	protected void paintObject(Graphics2D g, IArea bounds,
			Point graphicsLocation, Point graphicsAbsolutePosition, int transparency) 
	{
	
		Rectangle boundingRectangle = getBoundingAreaRectangle();

		GradientPaint paintMode;

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// The gradient runs top to bottom from white to the background color in both orientations.
		paintMode = new GradientPaint(boundingRectangle.x, boundingRectangle.y, Color.WHITE,
			boundingRectangle.x, boundingRectangle.y + boundingRectangle.height, getBackgroundColor());
		
		g.setPaint(paintMode);
		g.fillRect(boundingRectangle.x,
				boundingRectangle.y, boundingRectangle.width,
				boundingRectangle.height);

		paintBorders(g, boundingRectangle);
	}

	protected void paintBorders(Graphics2D g, Rectangle rect) 
	{
		g.setColor(getForegroundColor());
		g.drawRect(rect.x, rect.y, rect.width, rect.height);
	}
	
	@Override
	protected void paintLocation(Graphics2D g2d) {
	}
	
	// //////////////////////////////////////////////////////////

	@Override
	public double getOccupationPercentage() 
	{
		return _occupationPercentage;
	}

	@Override
	public void setOccupationPercentage(double occupationPercentage) {
		_occupationPercentage = occupationPercentage;
	}
	
	public void setLevelIndicator( LevelIndicator levelIndicator ) 
	{
		_levelIndicator = levelIndicator;
		// Value and limit events, bar moves and resizes, and orientation turns all end in
		// updatePosition; resizes and turns call updateBounds first.
		_levelIndicator.addPropertyIndicatorListener(this);
		_levelIndicator.addComponentListener(this);
		_levelIndicator.addLevelIndicatorListener(this);
		
		_levelIndicator.add(this);
		
		_levelIndicator.setPedal(this);
	}
	
	@Override
	public void valueChanged(IPropertyIndicatorBase propertyIndicatorBase) 
	{
		// A change to the value or either limit changes the fraction, so only the position needs
		// updating.
		updatePosition();
	}

	@Override
	public void maximumChanged(IPropertyIndicatorBase propertyIndicatorBase) {
		updatePosition();
	}

	@Override
	public void minimumChanged(IPropertyIndicatorBase propertyIndicatorBase) {
		updatePosition();
	}
	
	private void updatePosition() 
	{
		LevelIndicator.Orientation currentOrientation = _levelIndicator.getOrientation();

		Rectangle levelIndicatorBoundsRectangle = _levelIndicator.getBoundsArea().getBounds();

		BigDecimal percentage = _levelIndicator.getPropertyValuePercentage();

		Point newAbsolutePosition = new Point();

		if (currentOrientation == LevelIndicator.Orientation.VERTICAL) 
		{

			// Vertical: x follows the indicator and y is the bar's bottom minus the value's share
			// of the height; y -40, height 80 and fraction 0.25 give -40+80-20 = 20.
			BigDecimal fullPosition = percentage
					.multiply(new BigDecimal(levelIndicatorBoundsRectangle.height));
			
			newAbsolutePosition.x = _levelIndicator.getGraphicsAbsolutePosition().x;
			
			newAbsolutePosition.y = levelIndicatorBoundsRectangle.y
					+ levelIndicatorBoundsRectangle.height
					- fullPosition.intValue();

		} else if (currentOrientation == LevelIndicator.Orientation.HORIZONTAL) {
			
			// Horizontal: y follows the indicator and x is the bar's left edge plus the value's
			// share of the width.
			BigDecimal fullPosition = percentage
				.multiply(new BigDecimal(levelIndicatorBoundsRectangle.width));
			
			newAbsolutePosition.y = _levelIndicator.getGraphicsAbsolutePosition().y;
			
			newAbsolutePosition.x = levelIndicatorBoundsRectangle.x + fullPosition.intValue();
		}

		beginInit();
		setAbsolutePositionInGraphicsCoords(newAbsolutePosition);
		endInit();
	}

	@Override
	public void mouseMove(Object sender) {
	}
		
	@Override
	public void mouseLeftButtonPressed(Object sender) {
	}

	@Override
	public void mouseLeftButtonRelease(Object sender) {
		
	}

	@Override
	public void mouseLeftButtonClick(Object sender) {
		
	}

	@Override
	public void mouseLeftButtonDoubleClick(Object sender) {
		
	}

	@Override
	public void locationChanged(Object sender) 
	{
		updatePosition();
	}

	@Override
	public void positionChanged(Object sender) 
	{
		updatePosition();
	}

	@Override
	public void boundsChanged(Object sender) 
	{
		// A resized bar changes both the strip's span and the value's pixel position.
		updateBounds();
		updatePosition();
	}

	public void mouseEntered(Object sender) {
		
	}

	public void mouseExited(Object sender) {
		
	}

	@Override
	protected void onPositionChanged(ExtendedDoublePoint newPosition) 
	{
		LevelIndicator.Orientation currentOrientation = _levelIndicator.getOrientation();

		// Uses the bounding rectangle, the frame the indicator paints its fill in.
		Rectangle levelIndicatoBoundsRectangle = _levelIndicator.getBoundingAreaRectangle();

		BigDecimal max = _levelIndicator.getMaximum();

		BigDecimal min = _levelIndicator.getMinimum();

		BigDecimal delta = max.subtract(min);

		BigDecimal percentage = null;

		if (currentOrientation == LevelIndicator.Orientation.VERTICAL) {
			
			// Vertical: the pedal's height above the bar's bottom; y -40, height 80 and the pedal
			// at y 0 give 40, a fraction of 0.5.
			int newFullPosition = levelIndicatoBoundsRectangle.y + levelIndicatoBoundsRectangle.height
					- getGraphicsAbsolutePosition().y;
			
			int height = levelIndicatoBoundsRectangle.height;
			
			percentage = new BigDecimal(newFullPosition)
					.divide(new BigDecimal(height), PropertyIndicatorBase.MATH_CONTEXT);
			
		} else if (currentOrientation == LevelIndicator.Orientation.HORIZONTAL) {
			
			// Horizontal: the pedal's distance right of the bar's left edge, divided by the width.
			int newFullPosition = getGraphicsAbsolutePosition().x 
				- levelIndicatoBoundsRectangle.x;
			
			int width = levelIndicatoBoundsRectangle.width;
			
			percentage = new BigDecimal(newFullPosition)
					.divide(new BigDecimal(width), PropertyIndicatorBase.MATH_CONTEXT);
		}

		// A drag past either end is clamped, so the value stays within minimum and maximum.
		if (percentage.compareTo(BigDecimal.ZERO) < 0)
			percentage = BigDecimal.ZERO;
		else if (percentage.compareTo(BigDecimal.ONE) > 0)
			percentage = BigDecimal.ONE;

		// Maps the fraction onto the range: minimum 0, maximum 200 and fraction 0.5 give 100.
		BigDecimal valueToSet = percentage.multiply(delta).add(min);
		
		// snap the value to a multiple of the step, when a step is set
		double step = _levelIndicator.getStep();
		
		if (step != 0.0)
		{
			BigDecimal bigDecimalStep = BigDecimal.valueOf(step);
			
			// divideToIntegralValue truncates toward zero, so 100 with step 30 becomes 3 times 30
			// = 90, and -100 becomes -90. The multiples count from zero, not from the minimum.
			BigDecimal quoficient = valueToSet.divideToIntegralValue(bigDecimalStep);
			
			valueToSet = quoficient.multiply(bigDecimalStep);
		}
	
		_levelIndicator.setValue(valueToSet.doubleValue());

		// Moves the handle from where the mouse left it to the snapped value's position before the
		// base class handles the move.
		updatePosition();

		super.onPositionChanged(newPosition);
	}

	@Override
	public int getLayer() 
	{
		return 4;
	}
	
	@Override
	public void orientationChanged(LevelIndicator source) 
	{
		// The strip turns with the bar, so its shape is rebuilt before it is placed.
		updateBounds();
		updatePosition();
	}
	
	
}
