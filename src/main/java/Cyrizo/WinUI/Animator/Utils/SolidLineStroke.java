package Cyrizo.WinUI.Animator.Utils;

import java.awt.BasicStroke;

/**
 * Continuous line of the given width with round caps and joins, so thick paths stay smooth at
 * their corners.
 */
public class SolidLineStroke extends BasicStroke {

	public SolidLineStroke(float width) {
		// No dash pattern; the miter limit has no effect with round joins.
		super(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	}
}
