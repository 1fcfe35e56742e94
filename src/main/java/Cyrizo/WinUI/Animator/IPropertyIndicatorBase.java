/*
 * Declares what a paintable indicator bound to one model property exposes: the property and its
 * model, a font, a maximum and minimum, a domain percentage, the value's percentage, a full
 * position, a pedal and listener registration.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.IPedal;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Utils.Math.ExtendedBigDecimal;

import java.awt.Font;
import java.math.BigDecimal;

public interface IPropertyIndicatorBase extends IPaintableContainer {

	void addPropertyIndicatorListener(IPropertyIndicatorListener listener);

	IModel getModel();

	void setProperty(IPropertyProxy value);

	IPropertyProxy getProperty();
	
	Font getFont();

	/**
	 * The range and position setters declare a checked Exception, so callers must catch or rethrow
	 * it.
	 */
	void setMaximum(ExtendedBigDecimal value) throws Exception;

	void setMinimum(ExtendedBigDecimal value) throws Exception;

	BigDecimal getMaximum();

	BigDecimal getMinimum();

    void setDomainPercentage(BigDecimal value) throws Exception;

	BigDecimal getPropertyValuePercentage();

	void propertyChanged();

	void setFullPosition(int fullPosition) throws Exception;

	IPedal getPedal();

	void setPedal(IPedal pedal);

}
