package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.Shape;

/**
 * The java2d shapes a two-point shape draws, in drawing order.
 */
public class ShapeContainer extends java.util.Vector<Shape> {

	/**
	 * Declared because Vector is Serializable.
	 */
	private static final long serialVersionUID = 1L;
}
