package Cyrizo.WinUI.Animator.Core;

import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.drag;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.model;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.mouse;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.panel;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Cyrizo.WinUI.Animator.AnimationObject.LevelIndicator;
import Cyrizo.WinUI.Animator.AnimationObject.Particle;
import Cyrizo.WinUI.Animator.Designer.ComponentListenerAdapter;
import Cyrizo.WinUI.Animator.Designer.IComponent;
import Cyrizo.WinUI.Animator.Designer.Selection.Handle;
import Cyrizo.WinUI.Animator.Exceptions.ComponentCyclicAttachException;
import Cyrizo.WinUI.Commands.AddAnimationObjectCommand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;

import org.junit.Test;

public class AnimationPanelTest {

	/**
	 * Every type name used in these tests. Each one is placed once below.
	 */
	private static final String[] TYPES = { "particle", "vector", "pen", "text", "bar", "circle", "variable", "image",
			"geometricObject", "origin", "measureCoordinates", "measureDistance" };

	@Test
	public void everyTypeIsPlacedAtThePressUniquelyNamedAndSelected() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			HashSet<String> names = new HashSet<String>();
			for (String type : TYPES) {
				// The command selects what it placed, and the next line reads the object back
				// through the selection.
				new AddAnimationObjectCommand(panel, new Point(100, 200), type).execute();
				IRibbonBandObject placed = panel.getSelectionManager().getSelectedComponent();
				// The type is the assertion message, so a failure names the type that was
				// misplaced.
				assertEquals(type, new Point(100, 200), placed.getGraphicsLocation());
				names.add(placed.getName());
			}
			// A second particle checks that a repeated type still gets a new name.
			new AddAnimationObjectCommand(panel, new Point(10, 10), "particle").execute();
			names.add(panel.getSelectionManager().getSelectedComponent().getName());
			// The set is as large as the object count, so no two names collide.
			assertEquals(TYPES.length + 1, names.size());
			assertEquals(TYPES.length + 1, panel.getAnimationObjects().size());
		});
	}

	@Test
	public void hoverPreviewsPressSelectsAndPressOnEmptySpaceClears() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			IRibbonBandObject particle = panel.addObject("particle", new Point(100, 200));
			Point centre = particle.getGraphicsAbsolutePosition();

			// A move with no button pressed only previews. It does not select.
			mouse(panel, MouseEvent.MOUSE_MOVED, centre);
			assertSame(particle, panel.getSelectionManager().getPreviewSelectionObject());
			assertTrue(particle.getSelection().isVisible());

			press(panel, centre);
			assertSame(particle, panel.getSelectionManager().getSelectedComponent());

			// (350,20) is far from the particle at (130,170), so this press lands on empty space.
			press(panel, new Point(350, 20));
			assertNull(panel.getSelectionManager().getSelectedComponent());
			assertFalse(particle.getSelection().isVisible());
		});
	}

	/**
	 * The particle sits 30,30 user pixels from its location, so at graphics (130,170) for a
	 * location at (100,200); dragging the frame to (150,140) puts it 50 right and 60 up.
	 */
	@Test
	public void draggingTheFrameMovesThePositionTermsAndTheLocationHandleMovesTheLocation() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			new AddAnimationObjectCommand(panel, new Point(100, 200), "particle").execute();
			Particle particle = (Particle) panel.getSelectionManager().getSelectedComponent();
			assertEquals(new Point(130, 170), particle.getGraphicsAbsolutePosition());

			// The press lands on the absolute position, so the frame moves. User y is 300 minus
			// graphics y: the location is at user 100 and the frame at 160, so the terms are
			// 150-100=50 and 160-100=60.
			drag(panel, new Point(130, 170), new Point(150, 140));
			assertEquals(new Point(150, 140), particle.getGraphicsAbsolutePosition());
			assertEquals(50, particle.getPositionX().getValue(), 1e-9);
			assertEquals(60, particle.getPositionY().getValue(), 1e-9);

			// A press on the location moves the location handle. The frame keeps its 50,60 offset:
			// 80+50=130 and 210-60=150. The terms are unchanged.
			drag(panel, new Point(100, 200), new Point(80, 210));
			assertEquals(new Point(80, 210), particle.getGraphicsLocation());
			assertEquals(new Point(130, 150), particle.getGraphicsAbsolutePosition());
			assertEquals(50, particle.getPositionX().getValue(), 1e-9);
		});
	}

	@Test
	public void draggingTheBottomRightCornerResizesAndKeepsTheTopLeft() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			new AddAnimationObjectCommand(panel, new Point(100, 200), "particle").execute();
			IRibbonBandObject particle = panel.getSelectionManager().getSelectedComponent();
			Rectangle before = particle.getBoundingAreaRectangle();
			// Corner handles sit margin 3 + 1 pixels outside the bounds.
			Point corner = new Point(before.x + before.width + 4, before.y + before.height + 4);

			drag(panel, corner, new Point(corner.x + 10, corner.y + 10));

			Rectangle after = particle.getBoundingAreaRectangle();
			// The top left stays put, and the size grows by the 10,10 drag.
			assertEquals(new Rectangle(before.x, before.y, before.width + 10, before.height + 10), after);
		});
	}

	/**
	 * The bar is 80 high with its centre at the press; its value runs 0 to 10, so the pedal starts
	 * at the bottom edge and half way up means 5.
	 */
	@Test
	public void draggingThePedalSetsTheLevel() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			new AddAnimationObjectCommand(panel, new Point(200, 150), "bar").execute();
			LevelIndicator bar = (LevelIndicator) panel.getSelectionManager().getSelectedComponent();
			// The centre is at 150 and half the height is 40, so the pedal starts at 150+40=190.
			assertEquals(new Point(200, 190), bar.getPedal().getGraphicsAbsolutePosition());

			// 40 pixels up is half of the 80-pixel height, so the value becomes half of 10.
			drag(panel, new Point(200, 190), new Point(200, 150));

			assertEquals(5, bar.getProperty().getValue(), 1e-9);
			assertEquals(new Point(200, 150), bar.getPedal().getGraphicsAbsolutePosition());
		});
	}

	@Test
	public void anAttachedObjectFollowsAndCyclesAreRefused() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			IRibbonBandObject first = panel.addObject("particle", new Point(100, 200));
			IRibbonBandObject second = panel.addObject("particle", new Point(300, 50));
			second.attachToComponent(first);
			// An attached object's location is the target's absolute position.
			assertEquals(first.getGraphicsAbsolutePosition(), second.getGraphicsLocation());

			first.setAbsolutePositionInGraphicsCoords(new Point(180, 120));
			assertEquals(new Point(180, 120), second.getGraphicsLocation());
			// The second particle keeps its own 30,30 offset from its new location: (180+30,
			// 120-30).
			assertEquals(new Point(210, 90), second.getGraphicsAbsolutePosition());

			try {
				first.attachToComponent(second);
				fail("a cycle was accepted");
			} catch (ComponentCyclicAttachException e) {
				// A refused attach leaves the object unattached. It does not leave it half linked.
				assertNull(first.getComponentToAttachTo());
			}
		});
	}

	@Test
	public void anObjectIsNotAttachedToItself() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			IRibbonBandObject particle = panel.addObject("particle", new Point(100, 200));
			try {
				particle.attachToComponent(particle);
				fail("attached to itself");
			} catch (ComponentCyclicAttachException e) {
				// Self-attachment is refused as a cycle and leaves no link.
				assertNull(particle.getComponentToAttachTo());
			}
		});
	}

	/**
	 * An image's selection leaves the top of its inside to the image, so the pointer can hover the
	 * selected image; moving on to another object leaves the selection shown at full strength.
	 */
	@Test
	public void hoveringTheSelectedObjectThenAnotherKeepsTheSelection() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			IRibbonBandObject particle = panel.addObject("particle", new Point(300, 50));
			new AddAnimationObjectCommand(panel, new Point(100, 200), "image").execute();
			IRibbonBandObject image = panel.getSelectionManager().getSelectedComponent();
			Rectangle bounds = image.getBoundingAreaRectangle();

			// The bounds are offset 8 pixels down from the top, which lands in the image's own
			// hover area rather than on a handle.
			mouse(panel, MouseEvent.MOUSE_MOVED, new Point(bounds.x + bounds.width / 2, bounds.y + 8));
			assertSame(image, panel.getSelectionManager().getPreviewSelectionObject());
			mouse(panel, MouseEvent.MOUSE_MOVED, particle.getGraphicsAbsolutePosition());

			assertSame(particle, panel.getSelectionManager().getPreviewSelectionObject());
			assertSame(image, panel.getSelectionManager().getSelectedComponent());
			assertTrue(image.getSelection().isVisible());
			assertTrue(panel.getAnimationContainer().getComponents().contains(image.getSelection()));
			// The first handle keeps the default colour, so the earlier hover left no preview tint
			// on the selection.
			assertEquals(Handle.DEFAULT_FOREGROUND_COLOR, ((IComponent) image.getSelection().getComponents().get(0)).getForegroundColor());
		});
	}

	/**
	 * A centred 20x20 background sits in the middle of the panel even when the panel is not at
	 * the top left of its parent.
	 */
	@Test
	public void aCentredBackgroundIsDrawnInTheMiddleOfAPanelAwayFromItsParentsCorner() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			// The panel is moved within its parent. Painting uses the panel's own graphics, so the
			// picture must not shift by (30,20).
			panel.setLocation(30, 20);
			BufferedImage background = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
			Graphics2D backgroundGraphics = background.createGraphics();
			backgroundGraphics.setColor(Color.RED);
			backgroundGraphics.fillRect(0, 0, 20, 20);
			backgroundGraphics.dispose();
			panel.getAnimationContainer().setBackground(background);

			BufferedImage picture = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics = picture.createGraphics();
			panel.paint(graphics);
			graphics.dispose();

			// The panel centre is (200,150), so the red square covers 190..209 by 140..159. Both
			// probes are 2 pixels inside opposite corners.
			assertEquals(Color.RED.getRGB(), picture.getRGB(192, 142));
			assertEquals(Color.RED.getRGB(), picture.getRGB(208, 158));
		});
	}

	@Test
	public void thePropertiesTaskIsBuiltOncePerClassAndDeletingUnselects() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			ExtendedJRibbon ribbon = new ExtendedJRibbon();
			IRibbonBandObject first = panel.addObject("particle", new Point(100, 200));
			IRibbonBandObject second = panel.addObject("particle", new Point(200, 200));

			ExtendedRibbonContextualTaskGroup group = first.showPropertiesTask(ribbon);
			// Both particles share one group, so the group is built once for the class.
			assertSame(group, second.showPropertiesTask(ribbon));
			assertTrue(ribbon.contains(group));
			assertTrue(ribbon.getRibbon().isVisible(group.getRibbonContextualTaskGroup()));

			panel.getSelectionManager().setSelectedComponent(second);
			// The object is deleted while selected. This must clear the selection and remove the
			// object's selection frame from the container.
			second.delete(panel.getAnimationContainer());
			assertNull(panel.getSelectionManager().getSelectedComponent());
			assertFalse(panel.getAnimationObjects().contains(second));
			assertFalse(panel.getAnimationContainer().getComponents().contains(second.getSelection()));
		});
	}

	/**
	 * A listener removed from the animation container hears no more presses.
	 */
	@Test
	public void aRemovedContainerListenerIsNoLongerCalled() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimationPanel panel = panel(model("y = 1"));
			final int[] presses = new int[1];
			ComponentListenerAdapter listener = new ComponentListenerAdapter() {
				public void mouseLeftButtonPressed(Object sender) {
					presses[0]++;
				}
			};
			panel.getAnimationContainer().addComponentListener(listener);
			// (10,10) is empty space, so the press reaches the container's listeners.
			press(panel, new Point(10, 10));
			panel.getAnimationContainer().removeComponentListener(listener);
			press(panel, new Point(10, 10));
			// Only the press made before the removal is counted.
			assertEquals(1, presses[0]);
		});
	}
}
