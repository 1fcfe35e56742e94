/*
 * Drives each kind of animation object through the AnimatorFixture helpers inside onEdt. Each test
 * adds an object to a panel at a point, binds it by name to terms of a small model, runs the model
 * for a few steps and checks position, size or reading against the terms. It then changes some
 * settings, reloads the object through the panel and checks that they came back. The worked
 * positions below fit each run step advancing t by 0.1.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.add;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.isWhite;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.model;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.onEdt;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.panel;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.reload;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.run;
import static Cyrizo.WinUI.Animator.AnimationObject.AnimatorFixture.whiteImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Animator.AnimationObject.Measurers.CoordinateMeasurer;
import Cyrizo.WinUI.Animator.AnimationObject.Measurers.DistanceMeasurer;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Animator.Utils.Clock;
import Cyrizo.WinUI.Utils.Math.ExtendedBigDecimal;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Each object placed as the Add task places it, moved by its terms, and saved and loaded.
 */
public class AnimationObjectJobsTest
{
	@Test
	public void particleFollowsItsTermsAndKeepsItsPath() throws Throwable
	{
		onEdt(() ->
		{
			Model model = model("$x = 1\ny = 2*t");
			AnimationPanel panel = panel(model);
			Particle particle = add(panel, "particle", 50, 250);
			particle.getPositionX().setName("x");
			particle.getPositionY().setName("y");
			// A scale of 100 px per unit turns term values into pixels.
			particle.setXScale(100);
			particle.setYScale(100);

			run(model, 3);

			// After three steps x = 0.3 and y = 2t = 0.6, which is 30 and 60 at that scale.
			assertEquals(30, particle.getPosition().x, 1e-6);
			assertEquals(60, particle.getPosition().y, 1e-6);
			// The step before: 20 px right and 40 px up from the location, y growing down on screen.
			assertEquals(new Point(70, 210), particle.getPreviousGraphicsAbsPosition());

			particle.setSelectedImageFromGallery(Particle.MOON);
			// MOON is a gallery image, and the loaded copy must select the same one.
			Particle loaded = reload(panel, particle);
			assertEquals("x", loaded.getPositionX().getName());
			assertEquals(Particle.MOON, loaded.getSelectedImageFromGallery());
		});
	}

	@Test
	public void vectorAttachedToAParticleMovesWithIt() throws Throwable
	{
		onEdt(() ->
		{
			Model model = model("$x = 1\ny = 2*t\nvx = 1\nvy = 2");
			AnimationPanel panel = panel(model);
			Particle particle = add(panel, "particle", 50, 250);
			particle.getPositionX().setName("x");
			particle.getPositionY().setName("y");
			particle.setXScale(100);
			particle.setYScale(100);
			Vector vector = add(panel, "vector", 200, 100);
			vector.getPositionX().setName("vx");
			vector.getPositionY().setName("vy");
			vector.setXScale(10);
			vector.setYScale(10);
			// Attaching makes the vector start at the particle, so its own terms give only the
			// offset of its head.
			vector.attachToComponent(particle);

			run(model, 2);

			assertEquals(particle.getAbsolutePosition(), vector.getLocation());
			// vx = 1 and vy = 2 at a scale of 10 put the head 10 px right of the particle and 20
			// px up, with y growing down on screen.
			assertEquals(new Point(particle.getGraphicsAbsolutePosition().x + 10, particle.getGraphicsAbsolutePosition().y - 20),
					vector.getGraphicsAbsolutePosition());

			vector.setStrokeWidth(3);
			// In polar form the magnitude, not vx and vy, is what reload must restore.
			vector.setCoordinateType(Vector.POLAR);
			vector.getMagnitudeProperty().setValue(7);
			Vector loaded = reload(panel, vector);
			assertSame(Vector.POLAR, loaded.getCoordinateType());
			assertEquals(7, loaded.getMagnitudeProperty().getValue(), 0);
			assertEquals(3, loaded.getStrokeWidth(), 0);
		});
	}

	@Test
	public void penTracesWhileDraggedWithTheModelStoppedUntilReset() throws Throwable
	{
		onEdt(() ->
		{
			Model model = model("y = t");
			AnimationPanel panel = panel(model);
			Pen pen = add(panel, "pen", 50, 250);
			pen.setStrokeWidth(3);
			// Two drags with the model stopped draw a stroke from (100, 100) to (300, 100), so its
			// middle at x = 200 is dark.
			pen.setAbsolutePositionInGraphicsCoords(new Point(100, 100));
			pen.setAbsolutePositionInGraphicsCoords(new Point(300, 100));

			BufferedImage image = whiteImage();
			pen.paint(image.createGraphics());
			assertFalse(isWhite(image, 200, 100));

			// Reset wipes the trace and leaves the same pixel white.
			model.getController().reset();
			image = whiteImage();
			pen.paint(image.createGraphics());
			assertTrue(isWhite(image, 200, 100));

			pen.setIsPenVisible(false);
			pen.setIsPenWritingOnWithModelStopped(false);
			Pen loaded = reload(panel, pen);
			assertEquals(3, loaded.getStrokeWidth(), 0);
			assertFalse(loaded.getIsPenVisible());
			assertFalse(loaded.getIsPenWritingOnWithModelStopped());
		});
	}

	@Test
	public void textIsBoundedByItsExtentAndKeepsItsFont() throws Throwable
	{
		onEdt(() ->
		{
			AnimationPanel panel = panel(model("y = t"));
			Text text = add(panel, "text", 100, 100);
			text.setText("a");
			int narrow = text.getBounds().getBounds().width;
			text.setText("a much longer text");
			// The bounds follow the rendered text, so a longer string must be wider.
			assertTrue(text.getBounds().getBounds().width > narrow);

			text.setFont(new Font("Serif", Font.BOLD, 20));
			Text loaded = reload(panel, text);
			assertEquals("a much longer text", loaded.getText());
			assertEquals(20, loaded.getFont().getSize());
			assertEquals(Font.BOLD, loaded.getFont().getStyle());
			// With text and font restored, the loaded object measures the same bounds.
			assertEquals(text.getBounds().getBounds(), loaded.getBounds().getBounds());
		});
	}

	@Test
	public void variableShowsItsTermInItsCaseAndFollowsWhatItIsAttachedTo() throws Throwable
	{
		onEdt(() ->
		{
			Model model = model("y = 2*t");
			AnimationPanel panel = panel(model);
			Particle particle = add(panel, "particle", 50, 250);
			Variable variable = add(panel, "variable", 200, 200);
			variable.getProperty().setName("y");
			// Situation 1 is shown. After two steps it reads 0.4, which is y = 2t at t = 0.2.
			variable.setSituation(1);
			variable.setForegroundColor(Color.RED);
			variable.setIsPropertyNameVisible(false);
			variable.attachToComponent(particle);

			run(model, 2);

			assertEquals(1, variable.getProperty().getSituation());
			assertEquals(0.4, variable.getProperty().getValue(), 1e-9);
			// Once attached, the variable moves to the particle's absolute position.
			assertEquals(particle.getAbsolutePosition(), variable.getLocation());

			Variable loaded = reload(panel, variable);
			assertEquals("y", loaded.getProperty().getName());
			assertEquals(1, loaded.getProperty().getSituation());
			assertEquals(Color.RED, loaded.getForegroundColor());
			assertFalse(loaded.getIsPropertyNameVisible());
		});
	}

	@Test
	public void imageGrowsWithItsTermsFromItsAnchor() throws Throwable
	{
		onEdt(() ->
		{
			Model model = model("w = 10*t\nh = 20*t");
			AnimationPanel panel = panel(model);
			Image image = add(panel, "image", 100, 200);
			image.getWidthProperty().setName("w");
			image.getHeightProperty().setName("h");
			// Width scale 20 and height scale 10 are pixels per unit of w and h.
			image.setWidthScale(20);
			image.setHeightScale(10);

			run(model, 3);

			// 3 x 20 by 6 x 10 pixels, with the lower left corner on the anchor.
			Point anchor = image.getGraphicsAbsolutePosition();
			assertEquals(new Rectangle(anchor.x, anchor.y - 60, 60, 60), image.getBoundingAreaRectangle());

			image.setGrowForm(Image.GrowForm.GROW_FROM_CENTER);
			// A 7 by 5 image and its path are saved with the object, and both come back on reload.
			image.setImage(new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB), "picture.png");
			Image loaded = reload(panel, image);
			assertSame(Image.GrowForm.GROW_FROM_CENTER, loaded.getGrowForm());
			assertEquals(20, loaded.getWidthScale(), 0);
			assertEquals("w", loaded.getWidthProperty().getName());
			assertEquals(7, loaded.getImage().getWidth());
			assertEquals("picture.png", loaded.getImageFilePath());
		});
	}

	@Test
	public void analogPointerFollowsItsTerm() throws Throwable
	{
		onEdt(() ->
		{
			Model model = model("a = t/10");
			AnimationPanel panel = panel(model);
			Analog analog = add(panel, "circle", 200, 150);
			// a = t/10 reaches 0.05 after five steps, the value the protractor check below uses.
			analog.getProperty().setName("a");

			run(model, 5);

			// A protractor of 0..2π turns a value of 0.05 rad from π, anticlockwise.
			assertEquals(Math.PI - 0.05, new Cyrizo.WinUI.Animator.Utils.Protactor(analog).getPointerAngle(), 1e-9);

			analog.setType(AnalogType.CLOCK);
			analog.getProperty().setIsNumber(true);
			analog.getProperty().setValue(15);
			// A quarter of the 0..60 clock points the hand to the right: (-cos π, -sin π).
			assertEquals(Math.PI, new Clock(analog).getPointerAngle(), 1e-9);

			analog.setPointerColor(Color.GREEN);
			Analog loaded = reload(panel, analog);
			assertSame(AnalogType.CLOCK, loaded.getType());
			// Switching to a clock sets the range to 0..60, and reload keeps it.
			assertEquals(60, loaded.getMaximum().doubleValue(), 0);
			assertEquals(Color.GREEN, loaded.getPointerColor());
		});
	}

	@Test
	public void levelIndicatorPedalSetsItsParameter() throws Throwable
	{
		onEdt(() ->
		{
			Model model = model("w = k*t");
			AnimationPanel panel = panel(model);
			LevelIndicator levelIndicator = add(panel, "bar", 200, 150);
			levelIndicator.getProperty().setName("k");
			// The range here is 0..10, so the pedal 40 px into the 80 px bar, its halfway point,
			// writes 5 to k at index 0.
			levelIndicator.setMaximum(new ExtendedBigDecimal(10));

			// Halfway up the 80 px bar.
			Rectangle bar = levelIndicator.getBoundingAreaRectangle();
			levelIndicator.getPedal().setAbsolutePositionInGraphicsCoords(new Point(bar.x, bar.y + 40));
			assertEquals(5, model.getCalculationEngine().get(0, "k"), 1e-9);

			run(model, 2);
			// w = k t = 5 × 0.2 = 1 after two steps.
			assertEquals(1, model.getCalculationEngine().get(0, "w"), 1e-9);

			levelIndicator.setStep(0.5);
			levelIndicator.setOrientation(LevelIndicator.Orientation.HORIZONTAL);
			LevelIndicator loaded = reload(panel, levelIndicator);
			assertEquals("k", loaded.getProperty().getName());
			assertEquals(10, loaded.getMaximum().doubleValue(), 0);
			assertEquals(0.5, loaded.getStep(), 0);
			assertSame(LevelIndicator.Orientation.HORIZONTAL, loaded.getOrientation());
		});
	}

	@Test
	public void geometricObjectKeepsItsShapeAndThickness() throws Throwable
	{
		onEdt(() ->
		{
			AnimationPanel panel = panel(model("y = t"));
			GeometricObject geometricObject = add(panel, "geometricObject", 100, 100);
			// CIRCLE is one of the two-point shapes, and after reload it is compared by identity.
			geometricObject.setTwoPointShape(GeometricObject.CIRCLE);
			geometricObject.setStrokeWidth(2.5f);

			GeometricObject loaded = reload(panel, geometricObject);
			assertSame(GeometricObject.CIRCLE, loaded.getTwoPointShape());
			assertEquals(2.5f, loaded.getStrokeWidth(), 0);
		});
	}

	@Test
	public void originAndMeasurersAreLoadedFromTheirAddTypeHeaders() throws Throwable
	{
		onEdt(() ->
		{
			AnimationPanel panel = panel(model("y = t"));
			Origin origin = add(panel, "origin", 30, 270);
			origin.setForegroundColor(Color.MAGENTA);
			CoordinateMeasurer coordinateMeasurer = add(panel, "measureCoordinates", 100, 200);
			coordinateMeasurer.setXScale(4);
			DistanceMeasurer distanceMeasurer = add(panel, "measureDistance", 100, 200);
			distanceMeasurer.setYScale(0.5);

			// Each object reloads through the header its add type wrote, so the three kinds must
			// come back as their own classes.
			Origin loadedOrigin = reload(panel, origin);
			CoordinateMeasurer loadedCoordinateMeasurer = reload(panel, coordinateMeasurer);
			DistanceMeasurer loadedDistanceMeasurer = reload(panel, distanceMeasurer);
			assertEquals(Color.MAGENTA, loadedOrigin.getForegroundColor());
			assertEquals(origin.getLocation(), loadedOrigin.getLocation());
			assertEquals(4, loadedCoordinateMeasurer.getXScale(), 0);
			assertEquals(0.5, loadedDistanceMeasurer.getYScale(), 0);
		});
	}
}
