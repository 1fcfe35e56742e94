/*
 * Plots y against t from a one-line model on a ChartControl, then checks its axis ranges, scales
 * and painted pixels as the controller steps. chart fixes the size, the plotted term and the time
 * range and starts the controller, and play advances it. paint renders the chart into an
 * off-screen image. isBlueNear and bluePixels look for the series colour in that image.
 */
package Cyrizo.WinUI.Chart;

import static Cyrizo.WinUI.InternalFrames.FrameTestSupport.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ChartControlTest
{
	/**
	 * A 220x220 chart of y against t, so the plot area is 200 pixels each way.
	 */
	static ChartControl chart(Model model)
	{
		// The maximum independent value is set before the chart is built and started. In the
		// tests, ten operations then take t from 0 to 1 in steps of 0.1.
		model.getController().setMaxIndependentValue(1);
		ChartControl chart = new ChartControl(model);
		chart.setSize(220, 220);
		chart.getVerticalTerms().get(0).setName("y");
		// After the first vertical term is renamed, the chart is told to reread it.
		chart.verticalTermChanged();
		model.getController().start();
		return chart;
	}

	static void play(IController controller, int steps)
	{
		for (int i = 0; i < steps; i++)
			controller.doOneOperation();
	}

	static BufferedImage paint(ChartControl chart)
	{
		// The image is exactly the chart's size, so pixel coordinates match chart coordinates.
		BufferedImage image = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();
		chart.paint(g2d);
		g2d.dispose();
		return image;
	}

	/**
	 * Whether a pixel within 2 pixels of (x, y) is tinted by the first series' blue, even blended
	 * by anti-aliasing.
	 */
	static boolean isBlueNear(BufferedImage image, int x, int y)
	{
		// The 5x5 window must stay inside the image, or getRGB throws, so callers keep x and y at
		// least 2 pixels from every edge.
		for (int i = x - 2; i <= x + 2; i++)
			for (int j = y - 2; j <= y + 2; j++)
			{
				Color pixel = new Color(image.getRGB(i, j));
				// Only pixels where blue beats red by more than 40 count. White, grey and black
				// have equal channels and never pass.
				if (pixel.getBlue() - pixel.getRed() > 40)
					return true;
			}
		return false;
	}

	static int bluePixels(BufferedImage image)
	{
		int count = 0;
		// Samples every fifth pixel from 2 to size minus 3. For a 220-pixel chart that is 44 by 44
		// points, a rough measure of how much blue is drawn.
		for (int i = 2; i < image.getWidth() - 2; i += 5)
			for (int j = 2; j < image.getHeight() - 2; j += 5)
				count += isBlueNear(image, i, j) ? 1 : 0;
		return count;
	}

	@Test
	public void autoScaleFitsTheDataAsItGrows() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("y = t^2");
			ChartControl chart = chart(model);
			play(model.getController(), 5);
			// After five steps t = 0.5 and y = 0.25, and auto scale has fitted the axes to the
			// data so far.
			assertEquals(0.5, chart.getMaximumX(), 1e-9);
			assertEquals(0.25, chart.getMaximumY(), 1e-9);

			play(model.getController(), 5);
			// After ten steps t = 1 and y = 1, so both axes span exactly 0 to 1.
			assertEquals(0, chart.getMinimumX(), 1e-9);
			assertEquals(1, chart.getMaximumX(), 1e-9);
			assertEquals(0, chart.getMinimumY(), 1e-9);
			assertEquals(1, chart.getMaximumY(), 1e-9);
		});
	}

	@Test
	public void fixedRangesAreKeptWithoutAutoScaleAndEqualScalesShareTheSmallerScale() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("y = 4*t");
			ChartControl chart = chart(model);
			// With auto scale off, the ranges set here must survive the run even though y = 4*t
			// reaches 4.
			chart.setMustAutoScale(false);
			chart.setMinimumX(-1);
			chart.setMaximumX(3);
			chart.setMinimumY(0);
			chart.setMaximumY(2);
			play(model.getController(), 10);

			assertEquals(-1, chart.getMinimumX(), 0);
			assertEquals(2, chart.getMaximumY(), 0);
			// The plot area is 200 pixels. x spans -1 to 3, 4 units, so 200 / 4 = 50 pixels per
			// unit, and y spans 0 to 2, giving 100.
			assertEquals(50, chart.getScaleX(), 1e-9);
			assertEquals(100, chart.getScaleY(), 1e-9);
			// Equal scales take the smaller of the two, 50, for both axes.
			chart.setHasEqualScales(true);
			assertEquals(50, chart.getScaleY(), 1e-9);
			// The origin lands at 10 pixels of margin plus one unit of 50 pixels from -1 to 0,
			// giving 60.
			assertEquals(60, chart.getXOrigin());
		});
	}

	@Test
	public void paintsTheSeriesWithPointsAndProjectionLines() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("y = t^2");
			ChartControl chart = chart(model);
			play(model.getController(), 10);
			BufferedImage image = paint(chart);
			// The axes map 0 to 1 onto pixels 10 to 210, with y pointing up. The point (0.5, 0.25)
			// lands at (110, 160) and (1, 1) at (210, 10).
			assertTrue(isBlueNear(image, 110, 160));
			assertTrue(isBlueNear(image, 210, 10));
			// (210, 100) and (70, 90) lie off the curve, so nothing blue is drawn there yet.
			assertFalse(isBlueNear(image, 210, 100));
			assertFalse(isBlueNear(image, 70, 90));

			chart.setShowPoints(true);
			BufferedImage withPoints = paint(chart);
			// Point markers add blue to the same curve, so more sampled points turn blue.
			assertTrue(bluePixels(withPoints) > bluePixels(image));
			chart.setShowProjectionLines(true);
			image = paint(chart);
			// Projection lines from the last point, (1, 1), reach the axes through (210, 100) on
			// the vertical line and (110, 10) on the horizontal one.
			assertTrue(isBlueNear(image, 210, 100));
			assertTrue(isBlueNear(image, 110, 10));
		});
	}
}
