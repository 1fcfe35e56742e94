/*
 * Draws a property indicator as a dial of one of the AnalogType kinds (GAUGE, CLOCK, PROTACTOR),
 * with the bound property's label printed above it. The chosen type decides which AnalogObject
 * paints the dial, whether minimum and maximum are marked updatable, and their default limits.
 * Painting runs the superclass first, then the dial, then the label, so each layer lands on top of
 * the previous one. New instances start as PROTACTOR type with proportions locked. The create
 * factory also attaches a resize/move selection, and persistence goes through AnalogPersister.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.AnalogPersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IArea;
import Cyrizo.WinUI.Animator.Designer.Selection.ResizeMoveSelection;
import Cyrizo.WinUI.Animator.PropertyPainter;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Analog.AnalogValuesBand;
import Cyrizo.WinUI.Animator.Utils.AnalogObject;
import Cyrizo.WinUI.Animator.Utils.Clock;
import Cyrizo.WinUI.Animator.Utils.Gauge;
import Cyrizo.WinUI.Animator.Utils.Protactor;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.Math.ExtendedBigDecimal;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ResourceBundle;

public class Analog extends PropertyIndicatorBase implements IPersistable  {
	private PropertyPainter _propertyPainter;

	public static final Color DEFAULT_LIMITS_COLOR = Color.GRAY;
	public static final Color DEFAULT_BACKGROUND_COLOR = CyrizoColorPallete.ORANGE;
	public static final Color DEFAULT_FOREGROUND_COLOR = Color.BLACK;
	public static final Color DEFAULT_POINTER_COLOR = CyrizoColorPallete.DARK_GRAY;

	private Color _pointerColor;
	
	private AnalogType _analogType;
	private AnalogObject _analogObject;

	/**
	 * Loaded once, when the class is initialised, using whatever locale LocaleInformation reports
	 * at that moment.
	 */
	static ResourceBundle AnalogBundle =  LocaleInformation.instance().getBundle("Cyrizo/WinUI/analogPropertiesTask");

	public Analog(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer, model);
		setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
		setForegroundColor(DEFAULT_FOREGROUND_COLOR);
		_pointerColor = DEFAULT_POINTER_COLOR;
		beginInit();
		setBounds(new Area(-20, -20, 40, 40));
		endInit();
		_propertyPainter = new PropertyPainter();
		// Uses internalSetType rather than setType, so no repaint is requested during
		// construction. With keepLimits false, the PROTACTOR limits follow the model's degrees
		// setting.
		internalSetType(AnalogType.PROTACTOR, false);
		setRestrainProportions(true);
	}

	public static Analog create(IAnimationContainer animationContainer, IModel model) {
		Analog newInstance = new Analog(animationContainer, model);
		// The selection is attached only after the constructor has finished, so
		// ResizeMoveSelection receives a fully built instance.
		newInstance.setSelection(ResizeMoveSelection.create(newInstance));
		
		return newInstance;
	}

	public void setType(AnalogType type) {
		setType(type, false);
	}

	/**
	 * With keepLimits true, the current minimum and maximum survive the switch; for example, a
	 * gauge set to 0..500 that becomes a clock keeps 0..500 instead of resetting to 0..60.
	 */
	public void setType(AnalogType type, boolean keepLimits) {
		internalSetType(type, keepLimits);
		repaint();
	}

	/**
	 * The type must not be null, because equals is called on it. Each branch replaces the dial
	 * painter with a new one bound to this object, and only GAUGE marks the limits as updatable.
	 */
	protected void internalSetType(AnalogType type, boolean keepLimits) {
		_analogType = type;
    	
    	if (_analogType.equals(AnalogType.GAUGE)) {
    		setIsMaximumAndMinimumUpdatable(true);
    		_analogObject = new Gauge(this);

    		if (!keepLimits) {
    			internalSetMaximum(new ExtendedBigDecimal(1));
	    		internalSetMinimum(new ExtendedBigDecimal(0));
    		}
    	}
    	else if (_analogType.equals(AnalogType.CLOCK)) {
    		setIsMaximumAndMinimumUpdatable(false);
    		_analogObject = new Clock(this);
    		
    		if (!keepLimits) {
	    		internalSetMaximum(new ExtendedBigDecimal(60));
	    		internalSetMinimum(new ExtendedBigDecimal(0));
    		}
    	}
    	else if (_analogType.equals(AnalogType.PROTACTOR)) {
    		setIsMaximumAndMinimumUpdatable(false);
    		_analogObject = new Protactor(this);
    		
    		if (!keepLimits) {
    			// Gives a maximum of 360 when the model works in degrees, otherwise 2π (about
    			// 6.283), with the minimum at 0 either way.
    			double max = _model.getUseDegrees() ? 360.0 : 2*Math.PI;
	    		internalSetMaximum(new ExtendedBigDecimal(max));
	    		internalSetMinimum(new ExtendedBigDecimal(0));
    		}
    	}
	}

	public AnalogType getType() {
		return _analogType;
	}

	@Override
	public void paint(Graphics2D g) {
		super.paint(g);
        // Passes alpha 255 (fully opaque). The paintObject body shown reads only the area's
        // bounds.
        paintObject(g, getBoundsArea(), getGraphicsLocation(), getGraphicsAbsolutePosition(), 255);
	}

	protected void paintObject(Graphics2D g, IArea area, Point location, Point absoluteLocation, int alpha) {
		_analogObject.paint(g, area.getBounds(), getBackgroundColor(), getForegroundColor());
		paintProperty(g, area.getBounds());
	}

	private void paintProperty(Graphics2D g, Rectangle boundingAreaRectangle) {
		// Anchors the label at the horizontal centre of the bounds, 16 pixels above the top edge.
		// Because the painter is called with horizontalCenter false, the label ends at that
		// centre; bounds x = -20, width = 40 give an anchor of x = 0.
		Point location = new Point(boundingAreaRectangle.x + boundingAreaRectangle.width/2, boundingAreaRectangle.y - 16);
		_propertyPainter.paint(g, location,_property, _model.getDecimalPlaces(), _model.getExponentialThreshold(), _model.getAreCasesEnabled(), getIsPropertyNameVisible(), getIsPropertyValueVisible(), false, false);
	}

	@Override
	protected IExtendedJRibbonBand[] createPropertiesTaskContent() {
		// The band must be stored before the array is built, because getValuesBand returns
		// whatever setValuesBand last received.
		setValuesBand(AnalogValuesBand.getInstance(_model));
		return new IExtendedJRibbonBand[] {
				getValuesBand(),
				getClipboardBand()
				};
	}

 	@Override
	public IPersister getPersister() {
		// Builds a new persister on every call.
		return new AnalogPersister(this);
	}

 	/**
 	 * Changes to fixed and protected state trigger no extra work here.
 	 */
 	@Override public void fixedChanged() {}
 	@Override public void isProtectedChanged() {}

	@Override
	public int getLayer() {
		return 4;
	}

	public Color getPointerColor() {
		return _pointerColor;
	}

	public void setPointerColor(Color pointerColor) {
		// Stores the colour and repaints so the change shows at once.
		_pointerColor = pointerColor;
		repaint();
	}

	@Override
	protected String getDefaultName() {
		// Looks up the localized "Default_Name" key in the bundle loaded when the class
		// initialised.
		return AnalogBundle.getString("Default_Name");
	}
}
