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
		model.getController().setMaxIndependentValue(1);
		ChartControl chart = new ChartControl(model);
		chart.setSize(220, 220);
		chart.getVerticalTerms().get(0).setName("y");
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
		BufferedImage image = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();
		chart.paint(g2d);
		g2d.dispose();
		return image;
	}

	/**
	 * Whether a pixel of the colour lies within 2 pixels of (x, y).
	 */
	static boolean hasColorNear(BufferedImage image, Color color, int x, int y)
	{
		for (int i = x - 2; i <= x + 2; i++)
			for (int j = y - 2; j <= y + 2; j++)
				if (image.getRGB(i, j) == color.getRGB())
					return true;
		return false;
	}

	@Test
	public void autoScaleFitsTheDataAsItGrows() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("y = t^2");
			ChartControl chart = chart(model);
			play(model.getController(), 5);
			assertEquals(0.5, chart.getMaximumX(), 1e-9);
			assertEquals(0.25, chart.getMaximumY(), 1e-9);

			play(model.getController(), 5);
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
			chart.setMustAutoScale(false);
			chart.setMinimumX(-1);
			chart.setMaximumX(3);
			chart.setMinimumY(0);
			chart.setMaximumY(2);
			play(model.getController(), 10);

			assertEquals(-1, chart.getMinimumX(), 0);
			assertEquals(2, chart.getMaximumY(), 0);
			assertEquals(50, chart.getScaleX(), 1e-9);
			assertEquals(100, chart.getScaleY(), 1e-9);
			chart.setHasEqualScales(true);
			assertEquals(50, chart.getScaleY(), 1e-9);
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
			Color color = chart.getVerticalColor(0);

			BufferedImage image = paint(chart);
			assertTrue(hasColorNear(image, color, 110, 160));
			assertTrue(hasColorNear(image, color, 210, 10));
			assertFalse(hasColorNear(image, color, 210, 100));
			assertFalse(hasColorNear(image, color, 70, 90));

			chart.setShowProjectionLines(true);
			chart.setShowPoints(true);
			image = paint(chart);
			assertTrue(hasColorNear(image, color, 210, 100));
			assertTrue(hasColorNear(image, color, 110, 10));
			assertEquals(color.getRGB(), image.getRGB(70, 182));
		});
	}
}
