/*
 * Paints a fixed vector picture, designed on a 48 by 48 grid, into any rectangle by translating to
 * the rectangle's corner and scaling uniformly. It works on a copy of the graphics context. It
 * fills an ellipse with a light radial gradient and outlines it in black, then refills the same
 * ellipse with a multi-stop gradient. Next it fills two irregular polygons with another gradient
 * and finally strokes a translucent white ring. Each layer saves the current transform, applies
 * its own and later restores the saved one, so one layer's transform does not carry into the next.
 * The two getters report the 48 by 48 design size and a fixed aspect ratio.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class EarthPainter implements IPainter {

    Color _color;
    Color _countourColor = Color.BLACK;

    /**
     * Draws the picture with its top-left at r's corner, scaled so the whole 48 by 48 design fits
     * inside r.
     */
    public void paint(final Graphics2D g, final Rectangle r, final int alpha, boolean mirrored) {

        // Works on a copy, so the translate, scale, composites and hints set below stay off the
        // caller's context; dispose releases the copy at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(r.x, r.y);

        int w      = getDefaultDimension().width;
        int h      = getDefaultDimension().height;
        double sx  = (double) r.width / (double) w;
        double sy  = (double) r.height / (double) h;
        // Taking the smaller factor keeps the picture square and inside r. For r of 96 by 48, sx
        // is 2 and sy is 1, so s is 1 and the picture is 48 by 48 at r's left edge, leaving the
        // right half empty.
        double s   = Math.min(sx, sy);

        g2d.scale(s, s);

Shape shape = null;
	Paint paint = null;
	Stroke stroke = null;
	Composite composite = null;
	AffineTransform transform = null;
// Each savedTransform_N records the transform before a layer applies its own, and the matching
// setTransform later undoes exactly that layer.
AffineTransform savedTransform_0 = g2d.getTransform();

	composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
	g2d.setComposite(composite);
AffineTransform savedTransform_1 = g2d.getTransform();

	transform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f);
	g2d.transform(transform);
	composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
	g2d.setComposite(composite);
AffineTransform savedTransform_2 = g2d.getTransform();

	transform = new AffineTransform(1.0f, -0f, -0f, 1.0f, 0.0f, 0.0f);
	g2d.transform(transform);
	composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
	g2d.setComposite(composite);
AffineTransform savedTransform_3 = g2d.getTransform();

	// Scales the path coordinates by about 1.302 and shifts them into the design grid. The
	// ellipse's left edge, x 98.551, becomes 98.551 × 1.3022 − 114.4362 ≈ 13.9 and its right edge,
	// 113.238, becomes ≈ 33.0. Its top and bottom, y 69.046 and 85.04, become ≈ 12.6 and ≈ 33.4.
	transform = new AffineTransform(1.3022480010986328f, 0.0f, 0.0f, 1.3022480010986328f, -114.4362f, -77.34362f);
	g2d.transform(transform);
	composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
	g2d.setComposite(composite);
AffineTransform savedTransform_4 = g2d.getTransform();

	transform = new AffineTransform(1.0f, -0f, -0f, 1.0f, 0.0f, 0.0f);
	g2d.transform(transform);
	// The gradient has its own transform into path space, whose negative y scale flips it. Its
	// center (338.67, −222.79) maps to about (104.2, 73.6), up and to the left of the ellipse's
	// center (105.89, 77.04), so the lightest spot sits off-center.
	paint = new RadialGradientPaint(new Point2D.Double( 338.6734008789063,  -222.78790283203125), 23.932800f, new Point2D.Double(338.6734008789063,  -222.78790283203125), new float[]{0.0f, 1.0f}, new Color[]{new Color(240, 240, 240, 255), new Color(214, 214, 214, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.5705999732017517f, 0.0f, 0.0f, -0.6213999986648560f, -89.0398f, -64.8553f));
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo( 98.551,  77.043);
	((GeneralPath)shape).curveTo( 98.551,  81.466995,  101.831,  85.04,  105.894005,  85.04);
	((GeneralPath)shape).curveTo( 109.95701,  85.04,  113.23801,  81.467,  113.23801,  77.043);
	((GeneralPath)shape).curveTo( 113.23801,  72.619,  109.95701,  69.046,  105.894005,  69.046);
	((GeneralPath)shape).curveTo( 101.831,  69.046,  98.551,  72.618,  98.551,  77.043);
	((GeneralPath)shape).lineTo( 98.551,  77.043);
	((GeneralPath)shape).closePath();
	g2d.setPaint(paint);
	g2d.fill(shape);
	paint = new Color(0, 0, 0, 255);
	// Width 2.3866 in the scaled path space; the zero arguments select butt caps and miter joins,
	// with a miter limit of 4 and no dash pattern.
	stroke = new BasicStroke(2.386600f, 0, 0, 4.000000f, null, 0.000000f);
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo( 98.551,  77.043);
	((GeneralPath)shape).curveTo( 98.551,  81.466995,  101.831,  85.04,  105.894005,  85.04);
	((GeneralPath)shape).curveTo( 109.95701,  85.04,  113.23801,  81.467,  113.23801,  77.043);
	((GeneralPath)shape).curveTo( 113.23801,  72.619,  109.95701,  69.046,  105.894005,  69.046);
	((GeneralPath)shape).curveTo( 101.831,  69.046,  98.551,  72.618,  98.551,  77.043);
	((GeneralPath)shape).lineTo( 98.551,  77.043);
	((GeneralPath)shape).closePath();
	g2d.setPaint(paint);
	g2d.setStroke(stroke);
	g2d.draw(shape);
	// Returns to the transform captured after the 1.302 scale, so the next layer reuses the same
	// ellipse coordinates.
	g2d.setTransform(savedTransform_4);
	composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
	g2d.setComposite(composite);
AffineTransform savedTransform_5 = g2d.getTransform();

	transform = new AffineTransform(1.0f, -0f, -0f, 1.0f, 0.0f, 0.0f);
	g2d.transform(transform);
	// Refills the same ellipse over the black outline, so this step must stay after the draw
	// above. The opaque fill covers the outline's inner half and leaves only its outer half
	// showing.
	paint = new RadialGradientPaint(new Point2D.Double( 354.1536865234375,  -244.5175018310547), 25.211300f, new Point2D.Double(354.1536865234375,  -244.5175018310547), new float[]{0.0f, 0.044800f, 0.096000f, 0.150200f, 0.206500f, 0.264000f, 0.286500f, 0.853900f, 1.0f}, new Color[]{new Color(153, 187, 168, 255), new Color(148, 184, 169, 255), new Color(135, 176, 169, 255), new Color(114, 161, 169, 255), new Color(83, 143, 168, 255), new Color(46, 121, 167, 255), new Color(29, 112, 165, 255), new Color(25, 15, 80, 255), new Color(88, 82, 135, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.53210002183914186f, 0.0f, 0.0f, -0.57950001955032352f, -84.9125f, -68.1237f));
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo( 98.551,  77.043);
	((GeneralPath)shape).curveTo( 98.551,  81.466995,  101.831,  85.04,  105.894005,  85.04);
	((GeneralPath)shape).curveTo( 109.95701,  85.04,  113.23801,  81.467,  113.23801,  77.043);
	((GeneralPath)shape).curveTo( 113.23801,  72.619,  109.95701,  69.046,  105.894005,  69.046);
	((GeneralPath)shape).curveTo( 101.831,  69.046,  98.551,  72.618,  98.551,  77.043);
	((GeneralPath)shape).lineTo( 98.551,  77.043);
	((GeneralPath)shape).closePath();
	g2d.setPaint(paint);
	g2d.fill(shape);
	g2d.setTransform(savedTransform_5);
	composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
	g2d.setComposite(composite);
AffineTransform savedTransform_6 = g2d.getTransform();

	transform = new AffineTransform(1.0f, -0f, -0f, 1.0f, 0.0f, 0.0f);
	g2d.transform(transform);
	// Fills an irregular polygon whose bounds lie within the ellipse's, using a seven-stop
	// gradient and the same gradient transform as the first fill.
	paint = new RadialGradientPaint(new Point2D.Double( 337.01239013671875,  -222.66830444335938), 20.744000f, new Point2D.Double(337.01239013671875,  -222.66830444335938), new float[]{0.0f, 0.220200f, 0.440400f, 0.660700f, 0.879900f, 0.927000f, 1.0f}, new Color[]{new Color(213, 214, 144, 255), new Color(207, 208, 140, 255), new Color(191, 191, 128, 255), new Color(164, 164, 109, 255), new Color(130, 130, 87, 255), new Color(122, 122, 82, 255), new Color(156, 156, 104, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.5705999732017517f, 0.0f, 0.0f, -0.6213999986648560f, -89.0398f, -64.8553f));
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo( 104.962,  72.253);
	((GeneralPath)shape).lineTo( 106.713,  73.877);
	((GeneralPath)shape).lineTo( 107.533,  72.294);
	((GeneralPath)shape).lineTo( 108.726,  73.715);
	((GeneralPath)shape).lineTo( 106.675995,  75.01299);
	((GeneralPath)shape).lineTo( 106.41499,  76.96199);
	((GeneralPath)shape).lineTo( 106.82399,  77.77299);
	((GeneralPath)shape).lineTo( 106.41499,  77.77299);
	((GeneralPath)shape).lineTo( 105.89299,  76.96199);
	((GeneralPath)shape).lineTo( 104.21599,  76.96199);
	((GeneralPath)shape).lineTo( 103.581985,  78.17899);
	((GeneralPath)shape).lineTo( 105.221985,  79.23399);
	((GeneralPath)shape).lineTo( 107.60699,  80.73699);
	((GeneralPath)shape).lineTo( 105.63199,  82.522995);
	((GeneralPath)shape).lineTo( 105.63199,  84.308);
	((GeneralPath)shape).lineTo( 104.14099,  80.575);
	((GeneralPath)shape).lineTo( 104.73699,  79.437996);
	((GeneralPath)shape).lineTo( 102.98499,  78.17899);
	((GeneralPath)shape).lineTo( 102.98499,  76.59699);
	((GeneralPath)shape).lineTo( 102.16499,  73.34999);
	((GeneralPath)shape).lineTo( 101.19599,  72.74099);
	((GeneralPath)shape).lineTo( 101.30799,  71.60399);
	((GeneralPath)shape).lineTo( 102.68699,  70.62999);
	((GeneralPath)shape).lineTo( 102.68699,  71.88799);
	((GeneralPath)shape).lineTo( 104.962,  72.253);
	((GeneralPath)shape).closePath();
	g2d.setPaint(paint);
	g2d.fill(shape);
	g2d.setTransform(savedTransform_6);
	composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
	g2d.setComposite(composite);
AffineTransform savedTransform_7 = g2d.getTransform();

	transform = new AffineTransform(1.0f, -0f, -0f, 1.0f, 0.0f, 0.0f);
	g2d.transform(transform);
	// A smaller polygon to the right of the previous one. It uses the same stops with a smaller
	// radius, 17.94 instead of 20.74, and a slightly shifted center.
	paint = new RadialGradientPaint(new Point2D.Double( 338.6734008789063,  -223.73809814453125), 17.943400f, new Point2D.Double(338.6734008789063,  -223.73809814453125), new float[]{0.0f, 0.220200f, 0.440400f, 0.660700f, 0.879900f, 0.927000f, 1.0f}, new Color[]{new Color(213, 214, 144, 255), new Color(207, 208, 140, 255), new Color(191, 191, 128, 255), new Color(164, 164, 109, 255), new Color(130, 130, 87, 255), new Color(122, 122, 82, 255), new Color(156, 156, 104, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.5705999732017517f, 0.0f, 0.0f, -0.6213999986648560f, -89.0398f, -64.8553f));
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo( 110.069,  71.319);
	((GeneralPath)shape).lineTo( 110.069,  72.334);
	((GeneralPath)shape).lineTo( 110.591,  73.349);
	((GeneralPath)shape).lineTo( 110.591,  74.932);
	((GeneralPath)shape).lineTo( 111.411,  75.46);
	((GeneralPath)shape).lineTo( 111.523,  74.445);
	((GeneralPath)shape).lineTo( 111.038,  73.47);
	((GeneralPath)shape).lineTo( 111.747,  73.47);
	((GeneralPath)shape).lineTo( 110.069,  71.319);
	((GeneralPath)shape).closePath();
	g2d.setPaint(paint);
	g2d.fill(shape);
	g2d.setTransform(savedTransform_7);
	// Restoring savedTransform_3 drops the 1.302 scale, so the ring below is drawn directly in the
	// 48 by 48 grid. Its x span of 14.385 to 32.68 and y span of 13.044 to 32.969 sit just inside
	// the scaled ellipse's spans of about 13.9 to 33.0 and 12.6 to 33.4.
	g2d.setTransform(savedTransform_3);
	// About 40 percent opacity for the ring, blended over the layers already drawn.
	composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3956f);
	g2d.setComposite(composite);
AffineTransform savedTransform_8 = g2d.getTransform();

	transform = new AffineTransform(1.0f, -0f, -0f, 1.0f, 0.0f, 0.0f);
	g2d.transform(transform);
	// Both stops are opaque white, so this gradient paints one uniform color; the 1-unit stroke is
	// scaled only by s.
	paint = new RadialGradientPaint(new Point2D.Double( 23.10110092163086,  27.35740089416504), 43.526700f, new Point2D.Double(23.10110092163086,  27.35740089416504), new float[]{0.0f, 1.0f}, new Color[]{new Color(255, 255, 255, 255), new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0000000000000000f, -0f, -0f, 1.0000000000000000f, 0.0f, 0.0f));
	stroke = new BasicStroke(1.000000f, 0, 0, 4.000000f, null, 0.000000f);
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo( 32.68,  23.006);
	((GeneralPath)shape).curveTo( 32.68,  28.508,  28.584,  32.969,  23.532001,  32.969);
	((GeneralPath)shape).curveTo( 18.480001,  32.969,  14.385001,  28.508001,  14.385001,  23.006);
	((GeneralPath)shape).curveTo( 14.385001,  17.505001,  18.480001,  13.044001,  23.532001,  13.044001);
	((GeneralPath)shape).curveTo( 28.584,  13.044,  32.68,  17.504,  32.68,  23.006);
	((GeneralPath)shape).lineTo( 32.68,  23.006);
	((GeneralPath)shape).closePath();
	g2d.setPaint(paint);
	g2d.setStroke(stroke);
	g2d.draw(shape);
	g2d.setTransform(savedTransform_8);
	g2d.setTransform(savedTransform_2);
	g2d.setTransform(savedTransform_1);

	g2d.setTransform(savedTransform_0);


        // Frees the copy made at the top.
        g2d.dispose();
    }

    /**
     * Always true, in line with paint's uniform scale, which never stretches the picture unevenly.
     */
    public boolean shouldProportionsBeRestrained() {
        return true;
    }

    /**
     * A new Dimension on every call; paint calls this twice to get the design width and height.
     */
    public Dimension getDefaultDimension() {
        return new Dimension(48, 48);
    }

    /**
     * Stores the color returned by getColor; the field is null until this is called.
     */
    public void setColor(Color color) {
        _color = color;
    }

    public Color getColor() {
        return _color;
    }
}
