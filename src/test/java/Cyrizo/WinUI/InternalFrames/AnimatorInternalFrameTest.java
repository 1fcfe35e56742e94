/*
 * Puts the animator frame on a desktop in a real window and checks that it is a fixed layer with
 * no title bar. It then arms the particle button of the frame's Add Objects task and presses the
 * animation panel, which places a particle at that point.
 */
package Cyrizo.WinUI.InternalFrames;

import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.model;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Animator.AnimationObject.Particle;
import Cyrizo.WinUI.Animator.RibbonTask.AnimatorAddObjectsTask;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Point;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import org.jvnet.flamingo.common.JCommandButton;
import org.junit.Test;

public class AnimatorInternalFrameTest {

	@Test
	public void theBackdropPlacesAParticleWhereTheArmedButtonIsFollowedByAPress() throws Throwable {
		SubstanceEdt.run(() -> {
			AnimatorInternalFrame frame = new AnimatorInternalFrame(model("y = 1"));
			JInternalFrame internalFrame = frame.getInternalFrameRepresentation();
			JFrame window = new JFrame();
			JDesktopPane desktop = new JDesktopPane();
			window.setContentPane(desktop);
			// The layer must be passed as an Integer object; JLayeredPane treats an int argument
			// as a position index instead.
			desktop.add(internalFrame, Integer.valueOf(CyrizoMainPanel.ANIMATOR_LAYER));
			window.setSize(500, 400);
			frame.setSize(400, 300);
			frame.setVisible(true);
			window.setVisible(true);
			window.validate();

			assertEquals(CyrizoMainPanel.ANIMATOR_LAYER, internalFrame.getLayer());
			assertFalse(internalFrame.isClosable() || internalFrame.isIconifiable() || internalFrame.isResizable());
			// No north pane means the title bar has been removed from the UI delegate.
			assertNull(((BasicInternalFrameUI) internalFrame.getUI()).getNorthPane());
			assertTrue(frame.getMainRibbonTask() instanceof AnimatorAddObjectsTask);

			// Arming only selects the object kind; nothing is placed until the panel is pressed.
			particleButton((AnimatorAddObjectsTask) frame.getMainRibbonTask()).doActionClick();
			Point point = new Point(120, 90);
			press(frame.getAnimationPanel(), point);

			Particle particle = (Particle) frame.getAnimationPanel().getSelectionManager().getSelectedComponent();
			assertEquals(point, particle.getGraphicsLocation());
			assertTrue(frame.getChanged());
			window.dispose();
		});
	}

	@SuppressWarnings("unchecked")
	private static JCommandButton particleButton(AnimatorAddObjectsTask task) throws Exception {
		// The task keeps its buttons in a private Hashtable, keyed by button with the object kind
		// as value, which is read here by reflection; null is returned when no entry is
		// "particle".
		Field objects = AnimatorAddObjectsTask.class.getDeclaredField("_objects");
		objects.setAccessible(true);
		for (Map.Entry<JCommandButton, String> entry : ((Hashtable<JCommandButton, String>) objects.get(task)).entrySet())
			if (entry.getValue().equals("particle"))
				return entry.getKey();
		return null;
	}
}
