package Cyrizo.WinUI.Animator.Core.Transform;

/**
 * Transformer that snaps points back to a grid of the given spacing while enabled.
 */
public interface IGridTransform extends IPointTransformer {

	/**
	 * The spacing is given in pixels, as the parameter name says.
	 */
	void setSpacing(int numberOfPixels);

	int getSpacing();

	void setIsEnabled(boolean isEnabled);
}
