/*
 * Drives the Add task bound to an animator window. An armed placement button lets one press on the
 * panel add an object there and then disarms. The Copy Image command puts a picture the size of
 * the window's representation on the system clipboard. The placement buttons also follow model
 * protection. The task helper binds the task to the frame and sizes its panel, and buttons are
 * found through the task's _objects map from button to type name.
 */
package Cyrizo.WinUI.Animator.RibbonTask;

import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.model;
import static Cyrizo.WinUI.Animator.Core.AnimatorTestSupport.press;
import static Cyrizo.WinUI.Animator.RibbonTask.RibbonTaskTestSupport.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Animator.AnimationObject.Particle;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.Vector;

import org.jvnet.flamingo.common.JCommandButton;
import org.junit.Test;

/**
 * The Add task of the animator window: placing objects, copying the picture, and protection.
 */
public class AnimatorAddObjectsTaskTest
{
	private static AnimatorAddObjectsTask task(Model model, AnimatorInternalFrame frame)
	{
		AnimatorAddObjectsTask task = new AnimatorAddObjectsTask(model);
		// Sizing the panel to 400x300 gives the presses used below an area to land in.
		task.setAnimatorInternalFrameAnimationContainer(frame);
		frame.getAnimationPanel().setSize(400, 300);
		return task;
	}

	private static JCommandButton objectButton(AnimatorAddObjectsTask task, String type)
	{
		// Returns the first button whose mapped type name equals the wanted one.
		for (Map.Entry<JCommandButton, String> entry : task._objects.entrySet())
			if (entry.getValue().equals(type))
				return entry.getKey();
		// A type with no button fails at once, naming the missing type.
		throw new AssertionError("no button for " + type);
	}

	@Test
	public void anArmedButtonPlacesOneObjectAtThePress() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			AnimatorInternalFrame frame = new AnimatorInternalFrame(model);
			AnimatorAddObjectsTask task = task(model, frame);
			AnimationPanel panel = frame.getAnimationPanel();
			// This holds the container's live vector, so its size after the press shows the new
			// object without being read again.
			Vector<IPaintableContainer> objects = frame.getAnimatorContainer().getPaintableContainers();
			int count = objects.size();

			JCommandButton particleButton = objectButton(task, "particle");
			// One click arms the button, which shows as selected.
			particleButton.doActionClick();
			assertTrue(particleButton.getActionModel().isSelected());
			press(panel, new Point(120, 80));

			assertEquals(count + 1, objects.size());
			Particle particle = (Particle) objects.lastElement();
			// The particle is placed at the press point itself, in graphics coordinates.
			assertEquals(new Point(120, 80), particle.getGraphicsLocation());
			// Placing disarms the button, so one arming places exactly one object.
			assertFalse(particleButton.getActionModel().isSelected());

			// Disarmed: the next press places nothing.
			press(panel, new Point(200, 200));
			assertEquals(count + 1, objects.size());
		});
	}

	@Test
	public void copyImagePutsTheAnimatorPictureOnTheClipboard() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			AnimatorInternalFrame frame = new AnimatorInternalFrame(model);
			AnimatorAddObjectsTask task = task(model, frame);
			// The copied picture is sized from this component, 240x160, not from the 400x300
			// panel.
			frame.getComponentRepresentation().setSize(240, 160);

			for (JCommandButton button : all(task._clipboardBand.getRibbonBand(), JCommandButton.class))
				// The command runs on the mouse press.
				if (button.getText().equals("Copy Image"))
					button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));

			// The clipboard is read back as an image, and its size shows that it was taken from
			// the resized component.
			BufferedImage image = (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
			assertEquals(240, image.getWidth());
			assertEquals(160, image.getHeight());
		});
	}

	@Test
	public void placementButtonsStartDisabledOnAProtectedModel() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = model("$x = 1");
			model.protect("secret");
			AnimatorAddObjectsTask task = task(model, new AnimatorInternalFrame(model));
			// Twelve placement buttons exist, and each starts disabled when the task is built on a
			// protected model.
			assertEquals(12, task._objects.size());
			for (JCommandButton button : task._objects.keySet())
				assertFalse(button.isEnabled());

			// Unprotecting enables every placement button without rebuilding the task.
			model.unprotect("secret");
			for (JCommandButton button : task._objects.keySet())
				assertTrue(button.isEnabled());
		});
	}
}
