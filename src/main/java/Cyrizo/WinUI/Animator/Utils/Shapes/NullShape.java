/*
 * Draws nothing. updateShapes yields null, and paint is overridden as empty because the inherited
 * paint would iterate over that null result.
 */
package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.Graphics2D;

public class NullShape extends TwoPointShape {

	@Override
	public ShapeContainer updateShapes() {
		return null;
	}

	@Override
	public void paint(Graphics2D graphics) {}

}
