/*
 * Draws a fixed vector picture in a 29 by 29 unit space: a circle filled with an orange-to-brown
 * radial gradient, with four filled black paths layered on top of it. VectorGraphicsPainter.paint
 * translates and scales the Graphics2D so these units land on the caller's bounds, and then calls
 * internalPaint here. Each layer saves the current transform, applies another one, fills one shape
 * and restores what it saved. The method ends by restoring the transform it was given. The base
 * class divides by getDefaultDimension, so that size must match the coordinate range used here.
 */
package Cyrizo.WinUI.Animator.AnimationObject.ParticlePainter;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class BasketBallPainter extends VectorGraphicsPainter {
	/**
	 * Fills five shapes in order, so each one paints over the ones before it: the gradient circle
	 * first, then the four black paths. The Graphics2D arrives already translated and scaled by
	 * the base class, so every coordinate below is in the 0 to 29 design space.
	 */
	@Override
	protected void internalPaint(Graphics2D g) {
		// shape and paint are reassigned for every layer, and each layer is filled with whatever
		// they hold at its g.fill call.
		Shape shape = null;
		Paint paint = null;
		Stroke stroke = null;
		
		// This is the caller's transform as the base class left it. Restoring it at the very end
		// means the base-class scaling is the only transform still in place when internalPaint
		// returns.
		AffineTransform savedTransform = g.getTransform();
		// Each setComposite call replaces whatever composite the Graphics2D currently holds with
		// source-over at alpha 1.0.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform1 = g.getTransform();
		// This is the one transform here that changes the geometry: a uniform scale of 1.002385
		// plus a downward shift of 0.0436. For example, the circle's 28.834 diameter becomes about
		// 28.903, and its top edge moves from 0.009 to about 0.053. Its bottom edge therefore ends
		// near 28.955, still inside the 29-unit box.
		g.transform(new AffineTransform(1.002385f, 0.000000f, 0.000000f, 1.002385f, -0.000000f, 0.04360465f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform2 = g.getTransform();
		// This is an identity matrix, so concatenating it leaves the transform unchanged. Its
		// saved copy only marks a nesting level that is unwound later.
		g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform3 = g.getTransform();
		g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform4 = g.getTransform();
		g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform5 = g.getTransform();
		g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));


		// The gradient is centred at (11.16, 9.45) with radius 18.04, and the focus is placed on
		// the centre. Because the first stop is at 0.1218, everything within about 18.04 × 0.1218
		// ≈ 2.2 units of the centre takes the first colour, (255,117,0). The colour then darkens
		// through the stops to (176,79,13) at the radius, and NO_CYCLE keeps that last colour for
		// points farther out.
		paint = new RadialGradientPaint(
			new Point2D.Double(11.159700393676758, 9.446299552917480), 18.0367f,
			new Point2D.Double(11.159700393676758, 9.446299552917480),
			new float[] {0.1218f, 0.3444f, 0.5330f, 0.7093f, 0.8770f, 1.0000f},
			new Color[] {new Color(255, 117, 0, 255), new Color(252, 115, 1, 255), new Color(241, 110, 2, 255), new Color(224, 102, 5, 255), new Color(199, 90, 9, 255), new Color(176, 79, 13, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE, 
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));
		// The circle's bounding box starts at (0, 0.009) and is 28.834 units square, so before the
		// outer scale it fits inside the 29 by 29 default size.
		shape = new Ellipse2D.Double(0.000000, 0.008999824523925781, 28.833999633789062, 28.833999633789062);
		g.setPaint(paint);
		g.fill(shape);
		
		// Restoring savedTransform5 and then savedTransform4 returns to the state before those two
		// identity levels. The later restore alone would give the same result.
		g.setTransform(savedTransform5);		
		g.setTransform(savedTransform4);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform6 = g.getTransform();
		g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform7 = g.getTransform();
		g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));


		// This layer and the three after it are filled in opaque black over the gradient circle.
		paint = new Color(0, 0, 0, 255);
		// The path is closed, so fill covers the area it encloses. Repeated lineTo calls to the
		// same point add zero-length segments that do not change the filled area.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(4.175000, 16.879000);
		((GeneralPath)shape).curveTo(4.175000, 2.2749996, 12.371000, 0.10300064, 12.545000, 0.10700035);
		((GeneralPath)shape).lineTo(12.545000, 0.10700035);
		((GeneralPath)shape).lineTo(12.545000, 0.10700035);
		((GeneralPath)shape).lineTo(13.561000, 0.000000);
		((GeneralPath)shape).curveTo(13.561000, 0.003000, 12.142000, 0.449000, 11.396000, 0.898000);
		((GeneralPath)shape).lineTo(11.396000, 0.898000);
		((GeneralPath)shape).curveTo(10.650000, 1.347000, 9.652000, 2.095000, 8.653000, 3.288000);
		((GeneralPath)shape).lineTo(8.653000, 3.288000);
		((GeneralPath)shape).curveTo(6.656000, 5.675000, 4.6829996, 9.836000, 4.6809998, 16.998001);
		((GeneralPath)shape).lineTo(4.6809998, 16.998001);
		((GeneralPath)shape).curveTo(4.6809998, 22.280000, 7.354000, 25.697002, 8.708000, 27.068000);
		((GeneralPath)shape).lineTo(8.708000, 27.068000);
		((GeneralPath)shape).curveTo(9.159000, 27.524000, 10.376000, 28.256000, 10.378000, 28.258001);
		((GeneralPath)shape).lineTo(10.378000, 28.258001);
		((GeneralPath)shape).lineTo(8.866000, 27.724000);
		((GeneralPath)shape).curveTo(8.851000, 27.712000, 4.175000, 24.593000, 4.175000, 16.879000);
		((GeneralPath)shape).lineTo(4.175000, 16.879000);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);		
		// This unwinds the two levels saved for this path, in reverse order of saving.
		g.setTransform(savedTransform7);
		g.setTransform(savedTransform6);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform8 = g.getTransform();
		g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform9 = g.getTransform();
		g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));


		// This black path shares a nesting level with the next one: savedTransform8 is taken
		// before this path and restored only after the next path.
		paint = new Color(0, 0, 0, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(4.421000, 13.689000);
		((GeneralPath)shape).curveTo(1.7249999, 13.384000, 1.3310001, 11.306000, 1.339000, 9.736000);
		((GeneralPath)shape).lineTo(1.351000, 9.018000);
		((GeneralPath)shape).curveTo(1.357000, 8.365000, 1.380000, 8.267000, 1.380000, 8.267000);
		((GeneralPath)shape).lineTo(1.779000, 7.490000);
		((GeneralPath)shape).curveTo(1.779000, 7.490000, 1.651000, 8.281000, 1.651000, 9.018000);
		((GeneralPath)shape).lineTo(1.651000, 9.018000);
		((GeneralPath)shape).curveTo(1.659000, 10.570000, 2.009000, 12.684999, 4.4639997, 12.952000);
		((GeneralPath)shape).lineTo(4.4639997, 12.952000);
		((GeneralPath)shape).curveTo(4.7419996, 12.981999, 5.007000, 12.997000, 5.2619996, 12.997000);
		((GeneralPath)shape).lineTo(5.2619996, 12.997000);
		((GeneralPath)shape).curveTo(7.0659995, 12.841000, 9.441999, 11.556000, 12.382999, 9.296000);
		((GeneralPath)shape).lineTo(12.382999, 9.296000);
		((GeneralPath)shape).curveTo(15.299999, 7.0669994, 20.159000, 4.1779995, 23.828999, 4.1409993);
		((GeneralPath)shape).lineTo(23.828999, 4.1409993);
		((GeneralPath)shape).curveTo(24.147000, 4.1409993, 24.463999, 4.2189994, 24.700998, 4.3159995);
		((GeneralPath)shape).lineTo(24.700998, 4.3159995);
		((GeneralPath)shape).lineTo(25.107998, 4.7559996);
		((GeneralPath)shape).curveTo(24.921997, 4.6789994, 24.321999, 4.641000, 24.028997, 4.641000);
		((GeneralPath)shape).lineTo(24.028997, 4.641000);
		((GeneralPath)shape).curveTo(21.484997, 4.6299996, 15.684998, 7.7229996, 12.831998, 9.921000);
		((GeneralPath)shape).lineTo(12.831998, 9.921000);
		((GeneralPath)shape).curveTo(9.911998, 12.160000, 7.9719977, 13.733999, 5.251998, 13.7369995);
		((GeneralPath)shape).lineTo(5.251998, 13.7369995);
		((GeneralPath)shape).curveTo(4.985000, 13.737000, 4.708000, 13.721000, 4.421000, 13.689000);
		((GeneralPath)shape).lineTo(4.421000, 13.689000);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);		
		// Only savedTransform9 is restored here. The next path is drawn while still inside level
		// 8.
		g.setTransform(savedTransform9);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform10 = g.getTransform();
		g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));


		// Like the other black layers, this path is drawn in the same 29-unit space, nested one
		// level below savedTransform8.
		paint = new Color(0, 0, 0, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(15.990000, 26.072000);
		((GeneralPath)shape).curveTo(14.295000, 25.609001, 12.214000, 24.359001, 10.177000, 23.381000);
		((GeneralPath)shape).lineTo(10.177000, 23.381000);
		((GeneralPath)shape).curveTo(8.207000, 22.434000, 6.203000, 21.720001, 4.607000, 21.485000);
		((GeneralPath)shape).lineTo(4.607000, 21.485000);
		((GeneralPath)shape).curveTo(4.383000, 21.458000, 4.183000, 21.447000, 4.003000, 21.447000);
		((GeneralPath)shape).lineTo(4.003000, 21.447000);
		((GeneralPath)shape).curveTo(2.8909998, 21.452000, 2.4579997, 21.911001, 2.3529997, 22.093000);
		((GeneralPath)shape).lineTo(2.3529997, 22.093000);
		((GeneralPath)shape).curveTo(2.3179996, 22.155000, 2.2809997, 22.201000, 2.2809997, 22.201000);
		((GeneralPath)shape).lineTo(2.0889997, 21.910000);
		((GeneralPath)shape).curveTo(2.1249998, 21.847000, 2.4029999, 20.796000, 3.995000, 20.807000);
		((GeneralPath)shape).lineTo(3.995000, 20.807000);
		((GeneralPath)shape).curveTo(4.1879997, 20.807000, 4.401000, 20.818998, 4.6359997, 20.847000);
		((GeneralPath)shape).lineTo(4.6359997, 20.847000);
		((GeneralPath)shape).curveTo(6.562000, 21.076000, 8.447000, 21.906000, 10.421000, 22.855000);
		((GeneralPath)shape).lineTo(10.421000, 22.855000);
		((GeneralPath)shape).curveTo(12.469999, 23.842000, 14.467999, 25.074999, 16.098999, 25.519000);
		((GeneralPath)shape).lineTo(16.098999, 25.519000);
		((GeneralPath)shape).curveTo(17.751999, 25.967999, 18.182999, 26.200998, 19.394999, 26.203000);
		((GeneralPath)shape).lineTo(19.394999, 26.203000);
		((GeneralPath)shape).curveTo(21.697998, 26.206999, 23.388998, 25.717000, 23.391998, 25.716000);
		((GeneralPath)shape).lineTo(23.391998, 25.716000);
		((GeneralPath)shape).lineTo(23.116000, 25.917000);
		((GeneralPath)shape).curveTo(23.109000, 25.918000, 21.182999, 26.629000, 19.376999, 26.591000);
		((GeneralPath)shape).lineTo(19.376999, 26.591000);
		((GeneralPath)shape).curveTo(18.138000, 26.593000, 17.632000, 26.521000, 15.990000, 26.072000);
		((GeneralPath)shape).lineTo(15.990000, 26.072000);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);		
		g.setTransform(savedTransform10);

		// This closes the level opened for the previous two paths, returning to the transform in
		// effect before savedTransform8 was taken.
		g.setTransform(savedTransform8);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform11 = g.getTransform();
		g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.00f));
		
		AffineTransform savedTransform12 = g.getTransform();
		g.transform(new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, 0.000000f, 0.000000f));


		// This is the last black layer. Some of its points reach x ≈ 28.98, close to the right
		// edge of the 29-unit space.
		paint = new Color(0, 0, 0, 255);
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(4.429000, 17.904000);
		((GeneralPath)shape).curveTo(3.5749998, 17.779000, 2.230000, 17.445000, 1.165000, 17.043000);
		((GeneralPath)shape).lineTo(1.165000, 17.043000);
		((GeneralPath)shape).curveTo(0.09499991, 16.642000, 0.14099991, 16.435000, 0.14099991, 16.435000);
		((GeneralPath)shape).curveTo(0.14099991, 16.435000, 0.056999914, 16.060999, 0.02899991, 15.348999);
		((GeneralPath)shape).curveTo(0.02899991, 15.348999, 0.35699993, 15.653999, 0.5759999, 15.779999);
		((GeneralPath)shape).lineTo(0.5759999, 15.779999);
		((GeneralPath)shape).curveTo(0.7209999, 15.898999, 1.0739999, 16.061998, 1.5259999, 16.234000);
		((GeneralPath)shape).lineTo(1.4819999, 16.203999);
		((GeneralPath)shape).curveTo(2.4629998, 16.575998, 3.794000, 16.905998, 4.5579996, 17.015999);
		((GeneralPath)shape).lineTo(4.5579996, 17.015999);
		((GeneralPath)shape).curveTo(5.9209995, 17.213999, 8.160999, 17.366999, 11.049999, 17.366999);
		((GeneralPath)shape).lineTo(11.049999, 17.366999);
		((GeneralPath)shape).curveTo(11.360000, 17.366999, 11.6779995, 17.363998, 12.002999, 17.360998);
		((GeneralPath)shape).lineTo(12.002999, 17.360998);
		((GeneralPath)shape).curveTo(15.339999, 17.325998, 20.516998, 16.897999, 23.710999, 16.124998);
		((GeneralPath)shape).lineTo(23.710999, 16.124998);
		((GeneralPath)shape).curveTo(26.512000, 15.449998, 28.067999, 14.543998, 28.373000, 14.365998);
		((GeneralPath)shape).lineTo(28.373000, 14.365998);
		((GeneralPath)shape).curveTo(28.411999, 14.340999, 28.835000, 14.134998, 28.835000, 14.134998);
		((GeneralPath)shape).lineTo(28.835000, 14.134998);
		((GeneralPath)shape).curveTo(28.984000, 14.069999, 28.949000, 14.997998, 28.803999, 15.095999);
		((GeneralPath)shape).lineTo(28.803999, 15.095999);
		((GeneralPath)shape).curveTo(28.759998, 15.126999, 27.237000, 16.199999, 23.921999, 16.999998);
		((GeneralPath)shape).lineTo(23.921999, 16.999998);
		((GeneralPath)shape).curveTo(20.599998, 17.798998, 15.416999, 18.220999, 12.012999, 18.259998);
		((GeneralPath)shape).lineTo(12.012999, 18.259998);
		((GeneralPath)shape).curveTo(11.683998, 18.262999, 11.363998, 18.264997, 11.050999, 18.265999);
		((GeneralPath)shape).lineTo(11.050999, 18.265999);
		((GeneralPath)shape).curveTo(8.127000, 18.263000, 5.861000, 18.111000, 4.429000, 17.904000);
		((GeneralPath)shape).lineTo(4.429000, 17.904000);
		((GeneralPath)shape).closePath();
		g.setPaint(paint);
		g.fill(shape);		
		g.setTransform(savedTransform12);

		// Restoring savedTransform11 after savedTransform12 unwinds both levels of this last path.
		g.setTransform(savedTransform11);

		// These restores unwind the remaining outer levels from innermost to outermost. The final
		// call restores the transform saved at entry, which also drops the 1.002385 scale and
		// shift; that final call alone decides the state the caller gets back.
		g.setTransform(savedTransform3);
		g.setTransform(savedTransform2);
		g.setTransform(savedTransform1);
		g.setTransform(savedTransform);
	}
	
	/**
	 * The original size is the same 29 by 29 as the default size, because it is taken from
	 * getDefaultDimension.
	 */
	@Override
	protected Dimension getOriginalDimension() {
		return getDefaultDimension();
	}

	/**
	 * The painter reports true, as ParticleCircle does and ParticleRectangle does not.
	 */
	@Override
	public boolean shouldProportionsBeRestrained() {
		return true;
	}

	/**
	 * The base class divides the bounds by this size. A 58 by 58 bounds rectangle, for example,
	 * gives a scale of 2 on each axis, so the 29-unit drawing fills it.
	 */
	@Override
	public Dimension getDefaultDimension() {
		return new Dimension(29, 29);
	}
}
