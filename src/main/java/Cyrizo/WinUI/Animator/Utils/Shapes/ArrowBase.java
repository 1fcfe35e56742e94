package Cyrizo.WinUI.Animator.Utils.Shapes;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * An arrow head drawn with its tip at (_locationX, 0) pointing along +x; the caller rotates the
 * graphics so that +x follows the shaft.
 */
public abstract class ArrowBase {

	/**
	 * Length 4 and half-width 2. Never null, because LineWithArrow reads the width even when no
	 * head is shown.
	 */
	public static final Dimension DEFAULT_DIMENSION = new Dimension(4, 2);

	/**
	 * The x of the tip in the rotated graphics.
	 */
	protected int _locationX;
	protected Dimension _arrowDimension;
	private float _strokeWidth;

	public ArrowBase() {
		_locationX = 0;
		// A copy, since Dimension is mutable and changing one arrow must not alter the shared
		// default.
		_arrowDimension = new Dimension(DEFAULT_DIMENSION);
		_strokeWidth = 1;
	}

	public void setXLocation(int locationX) {
		_locationX = locationX;
	}

	public Dimension getDimension() {
		return _arrowDimension;
	}

	public void setDimension(Dimension dimension) {
		// Stored as given, so later changes the caller makes to it show in this arrow.
		_arrowDimension = dimension;
	}

	public float getStrokeWidth() {
		return _strokeWidth;
	}

	public void setStrokeWidth(float strokeWidth) {
		_strokeWidth = strokeWidth;
	}

	public abstract void paint(Graphics2D graphics);
}
