/*
 * Draws a rectangular bar, vertical or horizontal, whose filled part runs from the zero level to
 * the current property value, framed by a border and labelled with the property and, optionally,
 * the minimum and maximum. Painting goes from paint to paintObject, then to the orientation's fill
 * method, the borders, the limits and the property label. Each step scales the value and zero
 * fractions from the base class by the bar's height or width. Orientation is shared state read by
 * every paint step and by the attached pedal, which learns of changes through the listeners that
 * setOrientation fires. The step is stored here but read by the pedal when it turns a drag into a
 * value.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.LevelIndicatorPersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IArea;
import Cyrizo.WinUI.Animator.Designer.Selection.ResizePedalHandleMoveSelection;
import Cyrizo.WinUI.Animator.PropertyPainter;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.LevelIndicator.LevelIndicatorValuesBand;
import Cyrizo.WinUI.Animator.Utils.Shapes.HorizontallyCenteredText;
import Cyrizo.WinUI.Animator.Utils.Shapes.VerticallyCenteredText;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.math.BigDecimal;
import java.util.ResourceBundle;

/**
 * Represents an indicator that shows a property value as a colored level,
 * vertically or horizontally.
 */
public class LevelIndicator extends PropertyIndicatorBase implements
		IPersistable
{

	/**
	 * Selects the axis the level grows along: vertical fills from the bottom up and horizontal
	 * from left to right, and paint and pedal code branch on it.
	 */
	public static enum Orientation {
		HORIZONTAL, VERTICAL,
	}

	
	// //////////////////////////////////////////////////////////
	// Additional members

	private Color _fullColor;

	/**
	 * Starting fill color; the fill gradient blends from white to this color, or to darker shades
	 * of both when the value is below zero.
	 */
	public static final Color DEFAULT_FULL_COLOR = CyrizoColorPallete.BLUE;

	/**
	 * Increment the pedal snaps dragged values to; zero, the default, turns snapping off, and
	 * changing it does not repaint.
	 */
	protected double _step = 0;
	/**
	 * Draws the property name and value label beside the level in paintProperty.
	 */
	private PropertyPainter _propertyPainter;

	/**
	 * Color of the minimum and maximum labels drawn by paintLimits.
	 */
	public static final Color DEFAULT_LIMITS_COLOR = Color.GRAY;

	// //////////////////////////////////////////////////////////
	// Constructor for component at initialization time

	public LevelIndicator(IAnimationContainer animationContainer, IModel model)
	{
		super(animationContainer, model);
		_fullColor = DEFAULT_FULL_COLOR;
		// Assigned directly rather than through setOrientation, so construction swaps no bounds
		// and fires no listener.
		_currentOrientation = Orientation.VERTICAL;
		
		// Default bounds are the box at -10,-40 that is 20 wide and 80 tall, centered on the
		// origin and shaped for the vertical orientation set above.
		beginInit();
			// configure our boundaries
		setBounds(new Area(-10, -40, 20, 80));
		endInit();
		
		_propertyPainter = new PropertyPainter();
		
		// The listener list exists only once the rest of construction is done, so listeners such
		// as the pedal in createDefault register after the constructor returns.
		_levelIndicatorListeners = new java.util.Vector<ILevelIndicatorListener>();
	}
	
	@Override
	protected IExtendedJRibbonBand[] createPropertiesTaskContent()
	{
		// The values band is fetched for this model and stored with setValuesBand, so
		// getValuesBand returns it in the array below.
		setValuesBand( LevelIndicatorValuesBand.getInstance(_model));
		
		return new IExtendedJRibbonBand[]{
			getValuesBand(),
			getClipboardBand()
			
		};
	}

	// //////////////////////////////////////////////////////////
	// other methods

	public static LevelIndicator createDefault(
			IAnimationContainer animationContainer, IModel model)
	{
		LevelIndicator levelIndicator = new LevelIndicator(animationContainer, model);
		// The pedal attaches itself to the indicator in its own constructor, so nothing here has to keep a
		// reference to it.
		new LevelIndicatorPedal(animationContainer, levelIndicator);
		// Set last, once the pedal has already attached itself to the indicator.
		levelIndicator.setSelection(ResizePedalHandleMoveSelection.create(levelIndicator));
		return levelIndicator;
	}

	public Color getFullColor()
	{
		return _fullColor;
	}

	public void setFullColor(Color value)
	{
		_fullColor = value;
		// Repaints at once so the new color shows without waiting for a value change.
		repaint();
	}

	// //////////////////////////////////////////////////////////

	@Override
	public void paint(Graphics2D g)
	{
		// paints shape along with handles
		paintObject(g, getBoundsArea(), getGraphicsLocation(),
				getGraphicsAbsolutePosition(), 255);
		// The base paint runs after the bar, so whatever it draws sits on top of the fill, border
		// and labels.
		super.paint(g);
	}

	protected void paintObject(Graphics2D g, IArea bounds, Point graphicsLocation,
			Point graphicsAbsolutePosition, int transparency)
	{
		// Drawing uses this rectangle rather than the bounds parameter, back to front: background,
		// level fill, border over the fill's edges, limit labels, and the property label last so
		// nothing covers it.
		Rectangle boundingRectangle = getBoundingAreaRectangle();

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		g.setColor(getBackgroundColor());
		g.fillRect(boundingRectangle.x, boundingRectangle.y,
				boundingRectangle.width, boundingRectangle.height);

		if (_currentOrientation == Orientation.VERTICAL)
			paintFullVertical(g, boundingRectangle);
		else if (_currentOrientation == Orientation.HORIZONTAL)
			paintFullHorizontal(g, boundingRectangle);

		paintBorders(g, boundingRectangle);
		
		if( getAreLimitsVisible() )
			paintLimits(g, boundingRectangle);
		paintProperty(g, boundingRectangle);
	}
	

	private void paintFullVertical(Graphics2D g, Rectangle boundingRectangle) {
		Rectangle fullRectangle;
		GradientPaint paintMode;

		// Both levels are fractions scaled to pixels; intValue truncates, so the fill moves in
		// whole pixels.
		int full = getPropertyValuePercentage().multiply(
				new BigDecimal(boundingRectangle.height)).intValue();

		int zero = getZeroValuePercentage().multiply(
				new BigDecimal(boundingRectangle.height)).intValue();

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Example with y -40 and height 80: fractions 0.75 and 0.25 give full 60 and zero 20, so
		// the rectangle starts at -40+80-60 = -20 and is 40 tall, spanning from the value down to
		// zero.
		if (full >= zero) {
			fullRectangle = new Rectangle(boundingRectangle.x,
					boundingRectangle.y + boundingRectangle.height - full,
					boundingRectangle.width, full - zero);
			// The gradient spans the whole bar diagonally, not just the filled part, so a given
			// pixel has the same shade whatever the value.
			paintMode = new GradientPaint(boundingRectangle.x,
					boundingRectangle.y, Color.WHITE, boundingRectangle.x
							+ boundingRectangle.width, boundingRectangle.y
							+ boundingRectangle.height, getFullColor());
		} else {
			// Below zero the rectangle runs from the zero level down to the value: zero 40 and
			// full 10 give a 30-pixel rectangle starting 40 pixels above the bottom, in darker
			// colors.
			fullRectangle = new Rectangle(boundingRectangle.x,
					boundingRectangle.y + boundingRectangle.height - zero,
					boundingRectangle.width, zero - full);
			paintMode = new GradientPaint(boundingRectangle.x,
					boundingRectangle.y, Color.WHITE.darker(),
					boundingRectangle.x + boundingRectangle.width,
					boundingRectangle.y + boundingRectangle.height, 
					getFullColor().darker());
		}

		g.setPaint(paintMode);
		g.fillRect(fullRectangle.x, fullRectangle.y, fullRectangle.width,
				fullRectangle.height);
	}

	private void paintFullHorizontal(Graphics2D g, Rectangle boundingRectangle) {
		Rectangle fullRectangle;
		GradientPaint paintMode;

		int full = getPropertyValuePercentage().multiply(
				new BigDecimal(boundingRectangle.width)).intValue();

		int zero = getZeroValuePercentage().multiply(
				new BigDecimal(boundingRectangle.width)).intValue();

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		if (full >= zero) {
			// Width 80 with zero fraction 0.5 and value fraction 0.8 gives zero 40 and full 64, so
			// a 24-wide rectangle starts 40 pixels right of the left edge.
			fullRectangle = new Rectangle(boundingRectangle.x + zero,
					boundingRectangle.y, full - zero,
					boundingRectangle.height);
			paintMode = new GradientPaint(boundingRectangle.x,
					boundingRectangle.y, Color.WHITE, boundingRectangle.x
							+ boundingRectangle.width, boundingRectangle.y
							+ boundingRectangle.height, getFullColor());
		} else {
			// Below zero the rectangle starts at the value and reaches right to the zero level,
			// with the darker gradient as in the vertical case.
			fullRectangle = new Rectangle(boundingRectangle.x + full,
					boundingRectangle.y,  zero - full,
					boundingRectangle.height);
			paintMode = new GradientPaint(boundingRectangle.x,
					boundingRectangle.y, 
					Color.WHITE.darker(),
					boundingRectangle.x + boundingRectangle.width,
					boundingRectangle.y + boundingRectangle.height,
					getFullColor().darker());
		}

		g.setPaint(paintMode);
		g.fillRect(fullRectangle.x, fullRectangle.y, fullRectangle.width,
				fullRectangle.height);
	}

	private void paintProperty(Graphics2D g, Rectangle boundingRectangle) {
		Point position = null;
		
		if( _currentOrientation == Orientation.VERTICAL )
		{
			int full = getPropertyValuePercentage().multiply(
					new BigDecimal(boundingRectangle.height)).intValue();
			
			// The label anchor is 8 pixels left of the bar at the value's height, the same height
			// the pedal moves to.
			position = new Point( boundingRectangle.x - 8, boundingRectangle.y + boundingRectangle.height - full );
		}
		else if( _currentOrientation == Orientation.HORIZONTAL )
		{
			int full = getPropertyValuePercentage().multiply(
					new BigDecimal(boundingRectangle.width)).intValue();
			
			// Horizontally the anchor is at the value's x position, 24 pixels above the bar.
			position = new Point( boundingRectangle.x + full, boundingRectangle.y - 24 );
		}

		// The model's decimal places, exponential threshold and cases setting, plus both
		// visibility flags, are passed to the painter on every repaint.
		_propertyPainter.paint(g, position, _property,
				_model.getDecimalPlaces(), _model.getExponentialThreshold(),
				_model.getAreCasesEnabled(), getIsPropertyNameVisible(), getIsPropertyValueVisible(), false, false );
	}
	
	private void paintLimits(Graphics2D g, Rectangle boundingRectangle) 
	{
		// Both limits use the model's decimal places and exponential threshold, the same settings
		// given to the property painter.
		String ceilingString = Value.format(_maximum.doubleValue(), _model
				.getDecimalPlaces(), _model.getExponentialThreshold());

		String floorString = Value.format(_minimum.doubleValue(), _model
				.getDecimalPlaces(), _model.getExponentialThreshold());

		g.setColor( DEFAULT_LIMITS_COLOR );
		
		// Vertical: the maximum is drawn 2 pixels right of the bar at its top edge and the minimum
		// at its bottom edge, each centered vertically on that point.
		if( _currentOrientation == Orientation.VERTICAL )
		{		
			VerticallyCenteredText ceilingText = new VerticallyCenteredText(
					ceilingString, g );
			VerticallyCenteredText floorText = new VerticallyCenteredText(
					floorString, g);
			ceilingText.setStartPosition( new Point( boundingRectangle.x + boundingRectangle.width + 2, 
					boundingRectangle.y ) );
			floorText.setStartPosition( new Point( boundingRectangle.x  + boundingRectangle.width + 2, 
					boundingRectangle.y +  boundingRectangle.height ) );
			
			ceilingText.paint();
			floorText.paint();
		}
		else if( _currentOrientation == Orientation.HORIZONTAL )
		{
			// Horizontal: both labels sit 2 pixels below the bar, the minimum centered 8 pixels
			// left of it and the maximum 8 pixels right.
			Point ceilingPosition = new Point( boundingRectangle.x + boundingRectangle.width + 8, 
					boundingRectangle.y + boundingRectangle.height + 2 );
			Point floorPosition = new Point( boundingRectangle.x - 8, 
					boundingRectangle.y + boundingRectangle.height + 2 );
			
			HorizontallyCenteredText ceilingText = new HorizontallyCenteredText( ceilingString, ceilingPosition, g );
			HorizontallyCenteredText floorText = new HorizontallyCenteredText( floorString, floorPosition, g );
			
			ceilingText.paint();
			floorText.paint();
		}
	}

	/**
	 * drawRect outlines width+1 by height+1 pixels, so the border encloses the whole filled area.
	 */
	protected void paintBorders(Graphics2D g, Rectangle rect) {
		g.setColor(getForegroundColor());
		g.drawRect(rect.x, rect.y, rect.width, rect.height);
	}

	/*------------------------------------------------------------------------*/
	public double getStep() {
		return _step;
	}

	public void setStep(double value) {
		_step = value;
	}

	// //////////////////////////////////////////////////////////
	// IPersistable members implementation

	public IPersister getPersister() {
		// A new persister wrapping this indicator is built on each call.
		return new LevelIndicatorPersister(this);
	}

	// //////////////////////////////////////////////////////////

	@Override
	public void fixedChanged() {
	}
	
	public void setValue(double value) {
		// Writes straight to the property; the pedal calls this after turning a drag position into
		// a value.
		_property.setValue(value);
	}

	

	@Override
	public int getLayer() {
		// The pedal returns the same layer value.
		return 4;
	}

	/**
	 * Loaded once when the class is initialised; getDefaultName reads its Default_Name key.
	 */
	static ResourceBundle LevelIndicatorBundle = 
		LocaleInformation.instance().getBundle("Cyrizo/WinUI/levelIndicatorPropertiesTask");
	
	@Override
	protected String getDefaultName() {
		return LevelIndicatorBundle.getString("Default_Name");
	}

	@Override
	public void isProtectedChanged() {
	}

	private Orientation _currentOrientation;
	
	public Orientation getOrientation()
	{
		return _currentOrientation;
	}
	
	public void setOrientation( Orientation orientation )
	{
		setOrientation(orientation, true);
	}
	
	/**
	 * With spin true and a real change, x with y and width with height are swapped, so the default
	 * -10,-40,20,80 becomes -40,-10,80,20, a wide bar about the same origin. Listeners are
	 * notified on every call, even when nothing changed or spin is false.
	 */
	public void setOrientation( Orientation orientation, boolean spin )
	{
		Orientation oldOrientation = _currentOrientation;
		
		_currentOrientation = orientation;
		
		if( spin && _currentOrientation != oldOrientation )
		{
			Rectangle bounds = this.getBounds().getBounds();
			
			setBounds( new Area( new Rectangle( bounds.y, bounds.x, bounds.height, bounds.width) ) );
		}
		
		fireOrientationChanged();
	}
	
	/**
	 * Receives orientation changes; the pedal adds itself here so it can resize and move when the
	 * bar turns.
	 */
	java.util.Vector<ILevelIndicatorListener> _levelIndicatorListeners;
	
	public void addLevelIndicatorListener( ILevelIndicatorListener levelIndicatorListener )
	{
		_levelIndicatorListeners.add(levelIndicatorListener);
	}
	
	public void removeLevelIndicatorListener( ILevelIndicatorListener levelIndicatorListener )
	{
		_levelIndicatorListeners.remove(levelIndicatorListener);
	}
	
	private void fireOrientationChanged()
	{
		// Iterates the live Vector, so a listener adding or removing listeners from inside
		// orientationChanged makes the iterator throw ConcurrentModificationException.
		for( ILevelIndicatorListener levelIndicatorListener : _levelIndicatorListeners )
		{
			levelIndicatorListener.orientationChanged(this);
		}
	}
}
