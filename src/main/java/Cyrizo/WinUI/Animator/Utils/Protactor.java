/*
 * Maps an analog value onto a full circle. The pointer angle is π minus the value's fraction of
 * the domain times 2π, with values wrapped into one domain. The origin angle applies the same
 * mapping to the zero-value fraction. The minimum and maximum are painted as text labels beside
 * the bounding rectangle.
 */
package Cyrizo.WinUI.Animator.Utils;

import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Analog;
import Cyrizo.WinUI.Animator.Utils.Shapes.VerticallyCenteredText;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.math.BigDecimal;

public class Protactor extends AnalogObject {
	
	public Protactor(Analog analog) {
		super(analog, 0, 360);
	}

	
	@Override
	protected void paintLimits(Graphics2D graphics, Rectangle boundingRectangle) {
		
		IModel model = _analog.getModel();
		
		// Both labels use the model's decimal places and exponential threshold.
		String maximumString = "Max = " + Value.format(_analog.getMaximum().doubleValue(), model.getDecimalPlaces(), model.getExponentialThreshold());
		String minimumString = "Min = " + Value.format(_analog.getMinimum().doubleValue(), model.getDecimalPlaces(), model.getExponentialThreshold());
		
		// Labels start 2 px past the right edge of the rectangle. The minimum label sits 8 px
		// above the vertical centre and the maximum label 4 px below it, so the minimum is shown
		// above the maximum.
		Point minimumStringStartPosition = new Point(boundingRectangle.x + 2 + boundingRectangle.width, -8 + boundingRectangle.y + (boundingRectangle.height/2));
		Point maximumStringStartPosition = new Point(minimumStringStartPosition.x,  4 + boundingRectangle.y + (boundingRectangle.height/2));

		graphics.setColor(DEFAULT_LIMITS_COLOR);

		VerticallyCenteredText minimumText = new VerticallyCenteredText(minimumString, graphics);
		VerticallyCenteredText maximumText = new VerticallyCenteredText(maximumString, graphics);

		maximumText.setStartPosition(maximumStringStartPosition);
		minimumText.setStartPosition(minimumStringStartPosition);
		minimumText.paint();
		maximumText.paint();
	}
	
	/**
	 * The zero fraction is scaled to a full turn and taken from π the same way as the pointer, so
	 * the zero line meets the pointer at value 0, e.g. 0.25 gives π − π/2 = π/2.
	 */
	@Override 
	public double getOriginAngle() {
		BigDecimal zeroPercentageValue = _analog.getZeroValuePercentage();
		
		BigDecimal originAngle = zeroPercentageValue.multiply(new BigDecimal(Math.PI * 2));
		
		return Math.PI - originAngle.doubleValue();

	}
	
	@Override
	public double getPointerAngle() {
		double displacement = Math.PI;

		double distanceFromMinimum = _analog.getDistanceFromMinimum();
		
		// Wraps the distance into one domain. For example, a distance of 250 in a domain of 100
		// gives 0.5, and the angle is π − π = 0.
		double valueToShow = (Math.abs(distanceFromMinimum) % _analog.getDomainSize()) / _analog.getDomainSize();
		// For a negative distance the absolute value is wrapped and then taken from 1. For
		// example, −30 in a domain of 100 gives 0.7, the same as +70, which keeps the wrap
		// continuous across the minimum.
		if (distanceFromMinimum < 0)
			valueToShow = 1 - valueToShow;
		
		return -valueToShow * (2 * Math.PI) + displacement;
	}
}
