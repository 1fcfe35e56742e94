package Cyrizo.WinUI.Animator.Utils.Shapes;

/**
 * A two-point shape drawn as a straight line through its points.
 */
public interface ILine extends ITwoPointShape {
}
