package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.Animator.IPropertyListener;
import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Animator.PropertyProxy;
import Cyrizo.Core.CyrizoArgumentOutOfRangeException;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.RibbonBandObject;
import Cyrizo.WinUI.Animator.Designer.IContainer;
import Cyrizo.WinUI.Animator.IPropertyIndicatorBase;
import Cyrizo.WinUI.Animator.IPropertyIndicatorListener;
import Cyrizo.WinUI.Utils.Math.ExtendedBigDecimal;

import java.awt.Font;
import java.awt.Graphics2D;
import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Base of the indicators that show one property between a minimum and a maximum (Analog and
 * LevelIndicator). It owns the property, keeps the limits and turns the value into a percentage
 * of the range.
 */
public abstract class PropertyIndicatorBase extends RibbonBandObject implements IPropertyIndicatorBase, IPropertyListener {

	/**
	 * Precision used for every division by the range.
	 */
	public static final MathContext MATH_CONTEXT = MathContext.DECIMAL64;

	public static final int DEFAULT_MINIMUM = 0;
	/**
	 * The default range is 0 to 10, so a value of 5 sits at 0.5.
	 */
	public static final int DEFAULT_MAXIMUM = 10;

	public static final Font DEFAULT_FONT = new Font("Tahoma", Font.PLAIN, 10);

	protected IPropertyProxy _property;
	protected BigDecimal _maximum;
	protected BigDecimal _minimum;

	private boolean _areLimitsVisible;
	private boolean _isPropertyNameVisible;
	private boolean _isPropertyValueVisible;
	private boolean _isMaximumAndMinimumUpdatable;

	private IPedal _pedal;
	private java.util.Vector<IPropertyIndicatorListener> _propertyIndicatorListeners;

	public PropertyIndicatorBase(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer, model);

		// The list is created before setProperty, whose propertyChanged walks it.
		_propertyIndicatorListeners = new java.util.Vector<IPropertyIndicatorListener>();
		_minimum = new ExtendedBigDecimal(DEFAULT_MINIMUM);
		_maximum = new ExtendedBigDecimal(DEFAULT_MAXIMUM);
		_areLimitsVisible = true;
		_isPropertyNameVisible = true;
		_isPropertyValueVisible = true;
		_isMaximumAndMinimumUpdatable = true;

		IPropertyProxy property = new PropertyProxy(model);
		property.setIsNumber(true);
		// This runs propertyChanged during construction, before any subclass field is assigned.
		setProperty(property);
	}

	public void addPropertyIndicatorListener(IPropertyIndicatorListener listener) {
		// Duplicates are not checked, so a listener added twice is told twice; listeners are told
		// in the order they were added.
		_propertyIndicatorListeners.add(listener);
	}

	public void setProperty(IPropertyProxy value) {
		// The old property stops driving the indicator before the new one is attached.
		if (_property != null)
			_property.removeListener(this);
		_property = value;
		// A null value fails here with a NullPointerException.
		_property.addListener(this);
		// This is called at once, so the display and the listeners match the new property's value.
		propertyChanged();
	}

	public IPropertyProxy getProperty() {
		return _property;
	}

	public Font getFont() {
		return DEFAULT_FONT;
	}

	/**
	 * Refused unless it stays above the minimum.
	 */
	public void setMaximum(ExtendedBigDecimal value) throws Exception {
		// Equal limits are refused as well, so these setters never leave a zero range.
		if (value.compareTo(_minimum) <= 0)
			throw new CyrizoArgumentOutOfRangeException("Maximum " + value + " is not above minimum " + _minimum);
		internalSetMaximum(value);
	}

	/**
	 * Refused unless it stays below the maximum.
	 */
	public void setMinimum(ExtendedBigDecimal value) throws Exception {
		if (value.compareTo(_maximum) >= 0)
			throw new CyrizoArgumentOutOfRangeException("Minimum " + value + " is not below maximum " + _maximum);
		internalSetMinimum(value);
	}

	/**
	 * Sets the maximum without checking it against the minimum, so a caller can move both limits
	 * one after the other.
	 */
	protected void internalSetMaximum(ExtendedBigDecimal value) {
		// The listeners hear of the change before the repaint.
		_maximum = value;
		for (IPropertyIndicatorListener listener : _propertyIndicatorListeners)
			listener.maximumChanged(this);
		repaint();
	}

	protected void internalSetMinimum(ExtendedBigDecimal value) {
		_minimum = value;
		for (IPropertyIndicatorListener listener : _propertyIndicatorListeners)
			listener.minimumChanged(this);
		repaint();
	}

	public BigDecimal getMaximum() {
		return _maximum;
	}

	public BigDecimal getMinimum() {
		return _minimum;
	}

	/**
	 * Sets the value at the given fraction of the range: min + percentage × (max − min).
	 */
	public void setDomainPercentage(BigDecimal value) throws Exception {
		// With limits 0 and 10, 0.25 gives 2.5. Fractions outside 0..1 are not held, so 1.5 gives
		// 15.
		BigDecimal newValue = value.multiply(_maximum.subtract(_minimum)).add(_minimum);
		// The value is stored as a double, so BigDecimal precision ends here.
		_property.setValue(newValue.doubleValue());
	}

	/**
	 * The value's place in the range, (value − min) / (max − min), held to 0..1 so that bars,
	 * pedals and gauges stay inside the indicator. A NaN or infinite value gives 0.
	 */
	public BigDecimal getPropertyValuePercentage() {
		double value = _property.getValue();
		if (Double.isNaN(value) || Double.isInfinite(value))
			return BigDecimal.ZERO;
		// BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 stays 0.1.
		return getPercentage(BigDecimal.valueOf(value));
	}

	/**
	 * Where 0 falls in the range, held to 0..1; the fill of a level starts there.
	 */
	public BigDecimal getZeroValuePercentage() {
		return getPercentage(BigDecimal.ZERO);
	}

	private BigDecimal getPercentage(BigDecimal value) {
		BigDecimal domain = _maximum.subtract(_minimum);
		// A zero range gives 0 instead of dividing by zero.
		if (domain.signum() == 0)
			return BigDecimal.ZERO;

		// Example: limits -10 and 10 with value 5 give 15 / 20 = 0.75. DECIMAL64 keeps 16 digits,
		// so 1/3 is rounded.
		BigDecimal percentage = value.subtract(_minimum).divide(domain, MATH_CONTEXT);

		if (percentage.compareTo(BigDecimal.ZERO) < 0)
			return BigDecimal.ZERO;
		if (percentage.compareTo(BigDecimal.ONE) > 0)
			return BigDecimal.ONE;
		return percentage;
	}

	public double getDistanceFromMinimum() {
		// Unlike the percentages, this is in doubles and not held to the range; a NaN value gives
		// NaN.
		return _property.getValue() - _minimum.doubleValue();
	}

	public double getDomainSize() {
		return _maximum.doubleValue() - _minimum.doubleValue();
	}

	/**
	 * Sets the value from a pixel offset measured from the low end along the indicator's height.
	 */
	public void setFullPosition(int fullPosition) throws Exception {
		int length = getBounds().getBounds().height;
		// Example: an offset of 30 on a height of 120 gives 0.25, a quarter of the range. A height
		// of 0 makes divide throw an ArithmeticException.
		setDomainPercentage(new BigDecimal(fullPosition).divide(new BigDecimal(length), MATH_CONTEXT));
	}

	/**
	 * Called by the property on every change of value; repaints and tells the listeners.
	 */
	public void propertyChanged() {
		// The repaint comes first, then the listeners in the order they were added.
		repaint();
		for (IPropertyIndicatorListener listener : _propertyIndicatorListeners)
			listener.valueChanged(this);
	}

	public IPedal getPedal() {
		return _pedal;
	}

	public void setPedal(IPedal pedal) {
		// The pedal is only stored; it is not registered as a listener here.
		_pedal = pedal;
	}

	public boolean getAreLimitsVisible() {
		return _areLimitsVisible;
	}

	public void setAreLimitsVisible(boolean areLimitsVisible) {
		_areLimitsVisible = areLimitsVisible;
		repaint();
	}

	public boolean getIsPropertyNameVisible() {
		return _isPropertyNameVisible;
	}

	public void setIsPropertyNameVisible(boolean isVisible) {
		_isPropertyNameVisible = isVisible;
		repaint();
	}

	public boolean getIsPropertyValueVisible() {
		return _isPropertyValueVisible;
	}

	public void setIsPropertyValueVisible(boolean isVisible) {
		_isPropertyValueVisible = isVisible;
		repaint();
	}

	/**
	 * Tells the values band whether the limits may be edited.
	 */
	public boolean getIsMaximumAndMinimumUpdatable() {
		return _isMaximumAndMinimumUpdatable;
	}

	public void setIsMaximumAndMinimumUpdatable(boolean isUpdatable) {
		// This is only stored; nothing is repainted or told.
		_isMaximumAndMinimumUpdatable = isUpdatable;
	}

	/**
	 * Subclasses paint themselves in paint(Graphics2D).
	 */
	@Override
	protected void paintObject(Graphics2D graphics) {
	}

	@Override
	protected void onSituationChanged() {
		_property.setSituation(getSituation());
	}

	@Override
	public void delete(IContainer componentContainer) {
		super.delete(componentContainer);
		// After the base delete, the property stops calling back into this indicator.
		_property.removeListener(this);
	}
}
