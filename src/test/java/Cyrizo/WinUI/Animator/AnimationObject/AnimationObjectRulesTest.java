/*
 * Checks the rules inside animation objects and their drawing helpers. They cover a level
 * indicator's clamping, stepping and limits, the polar vector's conversion both ways and paint
 * order by layer. They also cover measurers rescaled by a typed reading, the protractor's zero
 * line, clipped segments, arrows under a translated transform, a line in its own window when
 * another is open, and animated frames loaded without leaving files open. The painting tests draw
 * straight on a white image, and most of the others run inside onEdt.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.add;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.isWhite;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.model;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.onEdt;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.panel;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.whiteImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Animator.AnimationObject.Measurers.CoordinateMeasurer;
import Cyrizo.WinUI.Animator.AnimationObject.Measurers.DistanceMeasurer;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Animator.Designer.IComponent;
import Cyrizo.WinUI.Animator.Utils.LayeredContainer;
import Cyrizo.WinUI.Animator.Utils.Protactor;
import Cyrizo.WinUI.Animator.Utils.Shapes.LineSegment;
import Cyrizo.WinUI.Animator.Utils.Shapes.LineWithArrow;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;
import Cyrizo.WinUI.Utils.Math.ExtendedBigDecimal;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

/**
 * The rules behind the objects, and the slips mended in them.
 */
public class AnimationObjectRulesTest
{
	@Test
	public void levelIndicatorClampsToItsLimitsAndStepsTowardZero() throws Throwable
	{
		onEdt(() ->
		{
			AnimationPanel panel = panel(model("y = t"));
			LevelIndicator levelIndicator = add(panel, "bar", 200, 150);
			levelIndicator.setMinimum(new ExtendedBigDecimal(-10));
			// Steps of 2 make the pedal snap. A minimum of -10 with the default maximum gives the
			// range -10..10.
			levelIndicator.setStep(2);
			Rectangle bar = levelIndicator.getBoundingAreaRectangle();

			// 12 px up the 80 px bar is 15%, -7 in -10..10, snapped toward zero to -6.
			levelIndicator.getPedal().setAbsolutePositionInGraphicsCoords(new Point(bar.x, bar.y + 68));
			assertEquals(-6, levelIndicator.getProperty().getValue(), 1e-9);

			// Dragging above the top of the bar clamps the value to the maximum, 10.
			levelIndicator.getPedal().setAbsolutePositionInGraphicsCoords(new Point(bar.x, bar.y - 30));
			assertEquals(10, levelIndicator.getProperty().getValue(), 1e-9);

			// A value beyond the limits fills the bar only to its end, and NaN leaves it empty.
			levelIndicator.setValue(25);
			assertEquals(1, levelIndicator.getPropertyValuePercentage().doubleValue(), 0);
			levelIndicator.setValue(Double.NaN);
			assertEquals(0, levelIndicator.getPropertyValuePercentage().doubleValue(), 0);

			try
			{
				// A maximum of -10 is not above the minimum of -10, so the setter throws and the
				// old 10 stays.
				levelIndicator.setMaximum(new ExtendedBigDecimal(-10));
				fail("a maximum not above the minimum is refused");
			}
			catch (Exception expected)
			{
				assertEquals(10, levelIndicator.getMaximum().doubleValue(), 0);
			}
		});
	}

	@Test
	public void polarVectorTurnsMagnitudeAndAngleIntoComponentsAndBack() throws Throwable
	{
		onEdt(() ->
		{
			Model model = model("y = t");
			// With degrees on, an angle of 90 points straight along the y axis, giving (0, 10).
			model.setUseDegrees(true);
			Vector vector = add(panel(model), "vector", 100, 200);
			vector.setCoordinateType(Vector.POLAR);
			vector.getMagnitudeProperty().setValue(10);
			vector.getAngleProperty().setValue(90);

			assertEquals(0, vector.getPosition().x, 1e-9);
			assertEquals(10, vector.getPosition().y, 1e-9);

			// Dragging the head writes its magnitude and angle.
			vector.setPosition(new ExtendedDoublePoint(-3, 4));
			assertEquals(5, vector.getMagnitudeProperty().getValue(), 1e-9);
			// (-3, 4) is 5 long at atan2(4, -3), about 126.87 degrees, and x stays -3 after the
			// round trip.
			assertEquals(Math.toDegrees(Math.atan2(4, -3)), vector.getAngleProperty().getValue(), 1e-9);
			assertEquals(-3, vector.getPosition().x, 1e-9);
		});
	}

	@Test
	public void higherLayersArePaintedLastAndEqualLayersKeepTheirOrder() throws Throwable
	{
		onEdt(() ->
		{
			AnimationPanel panel = panel(model("y = t"));
			IComponent measurer = add(panel, "measureDistance", 10, 10);
			IComponent particle = add(panel, "particle", 10, 10);
			IComponent origin = add(panel, "origin", 10, 10);
			IComponent geometricObject = add(panel, "geometricObject", 10, 10);

			LayeredContainer components = new LayeredContainer();
			components.add(measurer);
			components.add(particle);
			components.add(origin);
			components.add(geometricObject);

			// The paint order differs from the order of adding: the origin comes first and the
			// distance measurer last, with the particle before the geometric object as added.
			assertEquals(origin, components.get(0));
			assertEquals(particle, components.get(1));
			assertEquals(geometricObject, components.get(2));
			assertEquals(measurer, components.get(3));
		});
	}

	@Test
	public void typingAReadingRescalesAndKeepsTheMeasurerInPlace() throws Throwable
	{
		onEdt(() ->
		{
			AnimationPanel panel = panel(model("y = t"));
			CoordinateMeasurer coordinateMeasurer = add(panel, "measureCoordinates", 100, 250);
			coordinateMeasurer.setPosition(new ExtendedDoublePoint(200, 100));
			Point onScreen = coordinateMeasurer.getGraphicsAbsolutePosition();

			// The measurer sits at x = 200, so reading it as 50 makes the scale 200 / 50 = 4, and
			// its point stays where it was on screen.
			coordinateMeasurer.setCurrentHorizontalReading(50);
			assertEquals(4, coordinateMeasurer.getXScale(), 1e-9);
			assertEquals(50, coordinateMeasurer.getCurrentHorizontalReading(), 1e-9);
			assertEquals(onScreen, coordinateMeasurer.getGraphicsAbsolutePosition());

			// A reading to the left keeps its sign: (-3, 4) read as 10 is (-6, 8) at half scale.
			DistanceMeasurer distanceMeasurer = add(panel, "measureDistance", 200, 250);
			distanceMeasurer.setPosition(new ExtendedDoublePoint(-3, 4));
			distanceMeasurer.setCurrentReading(10);
			assertEquals(-6, distanceMeasurer.getPositionX().getValue(), 1e-9);
			assertEquals(8, distanceMeasurer.getPositionY().getValue(), 1e-9);
			// Doubling the length from 5 to 10 halves both scales.
			assertEquals(0.5, distanceMeasurer.getXScale(), 1e-9);
			assertEquals(0.5, distanceMeasurer.getYScale(), 1e-9);
		});
	}

	@Test
	public void protractorZeroLineMeetsThePointerAtZero() throws Throwable
	{
		onEdt(() ->
		{
			Analog analog = add(panel(model("y = t")), "circle", 200, 150);
			analog.setMaximum(new ExtendedBigDecimal(270));
			analog.setMinimum(new ExtendedBigDecimal(-90));
			// In the range -90..270, zero lies 90 units past the start of the dial, yet the
			// pointer at value 0 must lie on the zero line.
			analog.getProperty().setValue(0);

			Protactor protactor = new Protactor(analog);
			assertEquals(protactor.getPointerAngle(), protactor.getOriginAngle(), 1e-9);
		});
	}

	@Test
	public void segmentWithAnEndOffScreenKeepsItsSlope()
	{
		BufferedImage image = whiteImage();
		Graphics2D graphics = image.createGraphics();
		// The clip starts at x = 0, so the first end, (-100, 0), lies outside the painted area.
		graphics.setClip(0, 0, 200, 200);
		graphics.setColor(java.awt.Color.BLACK);

		LineSegment segment = new LineSegment();
		segment.setFirstPoint(new Point2D.Double(-100, 0));
		segment.setSecondPoint(new Point2D.Double(100, 100));
		segment.paint(graphics);

		// On y = (x + 100) / 2, not on the clamped diagonal from (0, 0).
		assertFalse(isWhite(image, 50, 75));
		assertTrue(isWhite(image, 50, 50));
	}

	@Test
	public void arrowKeepsTheTransformItIsPaintedUnder()
	{
		BufferedImage image = whiteImage();
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(java.awt.Color.BLACK);
		// As Swing paints a panel placed 100 px into its window.
		graphics.translate(100, 0);

		LineWithArrow arrow = new LineWithArrow();
		arrow.setLocation(new Point(10, 50));
		arrow.setMagnitude(50);
		arrow.paint(graphics);

		// The arrow spans x 10..60, shifted by 100 to 110..160, so it covers 135. At 35, where it
		// would lie without the shift, the image stays white.
		assertFalse(isWhite(image, 135, 50));
		assertTrue(isWhite(image, 35, 50));
	}

	@Test
	public void lineSpansItsOwnWindowWhenAnotherWindowIsOpened() throws Throwable
	{
		onEdt(() ->
		{
			AnimationPanel panel = panel(model("y = t"));
			GeometricObject geometricObject = add(panel, "geometricObject", 100, 100);
			geometricObject.getPositionY().setValue(0);
			geometricObject.setTwoPointShape(GeometricObject.LINE);
			// A second, narrower animation window with its own geometric object.
			AnimationPanel otherPanel = panel(model("y = t"));
			otherPanel.setSize(150, 300);
			add(otherPanel, "geometricObject", 50, 50);

			BufferedImage image = whiteImage();
			// The first panel is painted after the second exists, and its line is checked at x =
			// 300, past the 150 px width of the other window.
			panel.getAnimationContainer().paint(image.createGraphics());
			// The horizontal line through (100, 100) reaches the right part of its own window.
			assertFalse(isWhite(image, 300, 100));
		});
	}

	@Test
	public void loadingAnimatedFramesLeavesNoFileOpen() throws Exception
	{
		// This first call runs before the count, so anything it keeps open for good is already
		// counted in before.
		ParticleObjectResource.instance().getDog();
		// /proc/self/fd lists the open file descriptors of this process on Linux, so the test
		// relies on that directory.
		int before = new File("/proc/self/fd").list().length;
		// dog1.png and its siblings dog2 to dog4, each probed before it is read.
		assertEquals(4, ParticleObjectResource.instance().getDog().getImageCount());
		// After the second load the count must equal the count before it.
		assertEquals(before, new File("/proc/self/fd").list().length);
	}
}
