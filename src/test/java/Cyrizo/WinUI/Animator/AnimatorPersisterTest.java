/*
 * Round-trips the animator window's state through its persister and checks that loading rebuilds
 * it. A grid setting, three placed objects, a moved position and an attachment are saved under a
 * "Cyrizo" element. The frame is then cleared, and the same element is loaded back. Loaded objects
 * are looked up by the names of the originals, so names are what tie the saved set to the rebuilt
 * one. The checks also cover that loading leaves the frame marked unchanged and that a rebuilt bar
 * still answers mouse drags.
 */
package Cyrizo.WinUI.Animator;

import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.drag;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Animator.AnimationObject.LevelIndicator;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.Core.IRibbonBandObject;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Point;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnimatorPersisterTest {

	@Test
	public void savingAndLoadingRestoresGridObjectsAndAttachments() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimatorInternalFrame frame = new AnimatorInternalFrame(model("y = 1"));
			frame.getAnimationPanel().setSize(400, 300);
			IAnimationContainer container = frame.getAnimatorContainer();
			container.setShowGrid(true);
			container.getGrid().setSpacing(20);
			IRibbonBandObject first = frame.getAnimationPanel().addObject("particle", new Point(100, 200));
			IRibbonBandObject second = frame.getAnimationPanel().addObject("particle", new Point(300, 50));
			// The first particle is moved away from its placement point, so the restored position
			// proves the saved value is used and not the Add point.
			first.setAbsolutePositionInGraphicsCoords(new Point(180, 120));
			// The attachment makes the save record a reference to the first particle, which
			// loading must resolve to the new first object, as the assertSame below checks.
			second.attachToComponent(first);
			IRibbonBandObject bar = frame.getAnimationPanel().addObject("bar", new Point(200, 150));

			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("Cyrizo");
			document.appendChild(root);
			frame.getPersister().save(root);
			// Clearing empties the panel, so every object seen after loading must come from the
			// saved XML and not from memory.
			frame.clear();
			assertEquals(0, frame.getAnimationPanel().getAnimationObjects().size());
			frame.getPersister().load(root);

			assertTrue(container.getShowGrid());
			assertEquals(20, container.getGrid().getSpacing());
			assertEquals(3, frame.getAnimationPanel().getAnimationObjects().size());
			IPaintableContainer loadedFirst = container.getPaintableContainer(first.getName());
			IPaintableContainer loadedSecond = container.getPaintableContainer(second.getName());
			assertEquals(new Point(180, 120), loadedFirst.getGraphicsAbsolutePosition());
			assertSame(loadedFirst, loadedSecond.getComponentToAttachTo());
			assertEquals(new Point(180, 120), loadedSecond.getGraphicsLocation());
			// Loading adds three objects, yet the frame must still report no change.
			assertEquals(false, frame.getChanged());

			// The loaded bar's pedal still drags from the bottom (value 0) to half way (5).
			LevelIndicator loadedBar = (LevelIndicator) container.getPaintableContainer(bar.getName());
			// The bar is selected before the drag, as a user would click it first.
			frame.getAnimationPanel().getSelectionManager().setSelectedComponent(loadedBar);
			drag(frame.getAnimationPanel(), new Point(200, 190), new Point(200, 150));
			assertEquals(5, loadedBar.getProperty().getValue(), 1e-9);
		});
	}
}
