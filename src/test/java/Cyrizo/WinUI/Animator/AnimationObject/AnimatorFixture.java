package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.Editor.Interpreter;
import Cyrizo.Core.Editor.MathEditor;
import Cyrizo.Core.IPersistable;
import Cyrizo.Core.Model.Model;
import Cyrizo.Core.Model.XmlUtils;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A model typed as text, a 400x300 animation panel placing objects as the Add task does, runs of
 * the controller, saving to XML and painting into an image, all on the event thread.
 */
class AnimatorFixture
{
	interface Body
	{
		void run() throws Exception;
	}

	/**
	 * Runs the body on the event thread and waits for it. A checked exception from the body is
	 * wrapped only to get out of the Runnable, and is unwrapped again below.
	 */
	static void onEdt(final Body body) throws Throwable
	{
		try
		{
			SwingUtilities.invokeAndWait(() ->
			{
				try
				{
					body.run();
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			});
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			// Any RuntimeException that has a cause is reported as that cause. This includes one
			// the body throws itself.
			throw cause instanceof RuntimeException && cause.getCause() != null ? cause.getCause() : cause;
		}
	}

	static Model model(String text)
	{
		MathEditor editor = new MathEditor();
		editor.paste(text);
		Model model = new Model("Model");
		model.getModelDefinition().setDefinition(new Interpreter().convertToModelDefinition(editor.getXml()));
		return model;
	}

	static AnimationPanel panel(Model model)
	{
		AnimationPanel panel = new AnimationPanel(model);
		panel.setSize(400, 300);
		return panel;
	}

	/**
	 * The cast is unchecked, so asking for the wrong type fails with a ClassCastException at the
	 * caller's assignment, not here.
	 */
	@SuppressWarnings("unchecked")
	static <T> T add(AnimationPanel panel, String type, int x, int y)
	{
		return (T) panel.addObject(type, new Point(x, y));
	}

	/**
	 * Resets the model and plays the given number of steps of 0.1.
	 */
	static void run(Model model, int steps)
	{
		// The limit is set before the reset, so the run below starts from the beginning with the
		// limit already in place.
		model.getController().setMaxIndependentValue(10);
		model.getController().reset();
		model.getController().play();
		for (int i = 0; i < steps; i++)
			model.getController().doOneOperation();
		// Pausing after the steps keeps the controller still while the test reads the state.
		model.getController().pause();
	}

	/**
	 * The object's node, saved under an "Animator" node.
	 */
	static Node save(IPersistable persistable)
	{
		Document document = new XmlUtils().getEmptyDocument();
		Node root = document.appendChild(document.createElement("Animator"));
		persistable.getPersister().save(root);
		// The root is new and empty, so its first child is the node that save appended.
		return root.getFirstChild();
	}

	/**
	 * A new object made from the saved node's header, as the animator loads a file.
	 */
	@SuppressWarnings("unchecked")
	static <T> T reload(AnimationPanel panel, IPersistable persistable)
	{
		Node node = save(persistable);
		// The saved node's name picks the type of object to create.
		IPersistable loaded = (IPersistable) panel.createObject(node.getNodeName());
		loaded.getPersister().load(node);
		return (T) loaded;
	}

	static BufferedImage whiteImage()
	{
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, 400, 300);
		graphics.dispose();
		return image;
	}

	static boolean isWhite(BufferedImage image, int x, int y)
	{
		// The mask drops the alpha byte, so only the colour is compared.
		return (image.getRGB(x, y) & 0xFFFFFF) == 0xFFFFFF;
	}
}
