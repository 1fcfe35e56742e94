package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.PropertyIndicatorBase;
import Cyrizo.WinUI.Utils.Math.ExtendedBigDecimal;

import java.math.BigDecimal;

import org.w3c.dom.Node;

/**
 * Adds the shown property, its limits and the name, value and limits flags of a property indicator
 * to the base fields.
 */
public class PropertyIndicatorBasePersister extends AnimationObjectPersister {

	private PropertyIndicatorBase _propertyIndicatorBase;

	public PropertyIndicatorBasePersister(PropertyIndicatorBase propertyIndicatorBase, String type) {
		super(propertyIndicatorBase, type);
		_propertyIndicatorBase = propertyIndicatorBase;
	}

	public void save(Node parentNode) {
		super.save(parentNode);

		// These key names are the ones load reads back, so save and load must use the same
		// strings.
		_persistableHelper.saveProperty(_header, "Property", _propertyIndicatorBase.getProperty());
		_persistableHelper.saveBigDecimal(_header, "Maximum", _propertyIndicatorBase.getMaximum());
		_persistableHelper.saveBigDecimal(_header, "Minimum", _propertyIndicatorBase.getMinimum());
		_persistableHelper.saveBoolean(_header, "ShowName", _propertyIndicatorBase.getIsPropertyNameVisible());
		_persistableHelper.saveBoolean(_header, "ShowValue", _propertyIndicatorBase.getIsPropertyValueVisible());
		_persistableHelper.saveBoolean(_header, "ShowLimits", _propertyIndicatorBase.getAreLimitsVisible());
	}

	public void load(Node parentNode) {
		super.load(parentNode);

		// Loaded into the indicator's own property rather than replacing it.
		_persistableHelper.loadProperty(_header, "Property", _propertyIndicatorBase.getProperty());

		BigDecimal maximum = _persistableHelper.loadBigDecimal(_header, "Maximum");
		BigDecimal minimum = _persistableHelper.loadBigDecimal(_header, "Minimum");

		// Missing limits keep the current ones. The limit that cannot cross the other one is set
		// first, so the setters' check passes for any valid pair.
		try {
			// Example: moving from 0..10 to 20..30, minimum 20 is not below the current maximum
			// 10, so maximum 30 goes first. For -5..5, minimum -5 goes first.
			if (maximum != null && minimum != null && minimum.compareTo(_propertyIndicatorBase.getMaximum()) >= 0) {
				// The limits pass through double, so digits beyond double precision are lost.
				_propertyIndicatorBase.setMaximum(new ExtendedBigDecimal(maximum.doubleValue()));
				_propertyIndicatorBase.setMinimum(new ExtendedBigDecimal(minimum.doubleValue()));
			} else {
				if (minimum != null)
					_propertyIndicatorBase.setMinimum(new ExtendedBigDecimal(minimum.doubleValue()));
				if (maximum != null)
					_propertyIndicatorBase.setMaximum(new ExtendedBigDecimal(maximum.doubleValue()));
			}
		}
		catch (Exception e) {
			// A refused limit is only printed. Limits set before the failure stay, and loading
			// goes on with the flags.
			e.printStackTrace();
		}

		_propertyIndicatorBase.setIsPropertyNameVisible(_persistableHelper.loadBoolean(_header, "ShowName"));
		_propertyIndicatorBase.setIsPropertyValueVisible(_persistableHelper.loadBoolean(_header, "ShowValue"));
		_propertyIndicatorBase.setAreLimitsVisible(_persistableHelper.loadBoolean(_header, "ShowLimits"));
	}
}
