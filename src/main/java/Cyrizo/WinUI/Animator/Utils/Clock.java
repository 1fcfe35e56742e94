package Cyrizo.WinUI.Animator.Utils;

import Cyrizo.WinUI.Animator.AnimationObject.Analog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Full round dial whose hand starts at the top and turns clockwise, one turn per domain, with
 * twelve hour marks.
 */
public class Clock extends AnalogObject {

	public Clock(Analog analog) {
		super(analog, 0, 360);
	}

	@Override
	public void paint(Graphics2D g, Rectangle bounds, Color backgroundColor, Color foregroundColor) {
		super.paint(g, bounds, backgroundColor, foregroundColor);

		g.setColor(foregroundColor);
		double centerX = bounds.x + bounds.width / 2.0;
		double centerY = bounds.y + bounds.height / 2.0;
		// The radius comes from the width alone, so with bounds that are not square the marks
		// follow the width.
		double outerRadius = bounds.width / 2.0;
		double innerRadius = outerRadius * 0.85;

		// One mark every twelfth of a turn, from the rim a sixth of the way in.
		for (int mark = 0; mark < 12; mark++) {
			// Mark 3 gives π/2, and (sin, -cos) puts it at the right of the dial.
			double angle = mark * Math.PI / 6;
			g.drawLine((int) Math.round(centerX + innerRadius * Math.sin(angle)), (int) Math.round(centerY - innerRadius * Math.cos(angle)),
					(int) Math.round(centerX + outerRadius * Math.sin(angle)), (int) Math.round(centerY - outerRadius * Math.cos(angle)));
		}
	}

	/**
	 * AnalogObject draws both lines towards (-cos a, -sin a) on screen, so π/2 is the top and a
	 * growing angle turns clockwise. The zero line is where the hand stands at value 0.
	 */
	@Override
	protected double getOriginAngle() {
		return Math.PI / 2 + 2 * Math.PI * _analog.getZeroValuePercentage().doubleValue();
	}

	@Override
	public double getPointerAngle() {
		double distanceFromMinimum = _analog.getDistanceFromMinimum();

		// Fraction of the domain covered, wrapped into [0, 1) as the protractor does, so 75 on a
		// 0..60 clock shows as a quarter turn.
		double valueToShow = (Math.abs(distanceFromMinimum) % _analog.getDomainSize()) / _analog.getDomainSize();
		if (distanceFromMinimum < 0)
			valueToShow = 1 - valueToShow;

		return Math.PI / 2 + valueToShow * 2 * Math.PI;
	}
}
