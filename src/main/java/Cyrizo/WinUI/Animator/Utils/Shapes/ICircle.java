package Cyrizo.WinUI.Animator.Utils.Shapes;

/**
 * A two-point shape drawn as a circle centred on the first point and passing through the second.
 */
public interface ICircle extends ITwoPointShape {

	/**
	 * The distance from the first point to the second.
	 */
	double getRadius();
}
