/*
 * Builds models from typed equation text and drives an AnimationPanel with synthetic mouse events.
 * model parses the text through the math editor and interpreter. mouse builds one event, and press
 * and drag chain pressed, dragged and released events in the order a real mouse produces them.
 */
package Cyrizo.WinUI.Animator.Core;

import Cyrizo.Core.Editor.Interpreter;
import Cyrizo.Core.Editor.MathEditor;
import Cyrizo.Core.Model.Model;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * Models and Swing mouse input for the animator tests.
 */
public class AnimatorTestSupport {

	/**
	 * The text goes through the editor's paste, so it is parsed like a user's typing, and its XML
	 * becomes the definition of a new model named "Model".
	 */
	public static Model model(String text) {
		MathEditor editor = new MathEditor();
		editor.paste(text);
		Model model = new Model("Model");
		model.getModelDefinition().setDefinition(new Interpreter().convertToModelDefinition(editor.getXml()));
		return model;
	}

	/**
	 * A 400x300 panel, so user y = 300 - graphics y.
	 */
	public static AnimationPanel panel(Model model) {
		AnimationPanel panel = new AnimationPanel(model);
		panel.setSize(400, 300);
		return panel;
	}

	public static void mouse(AnimationPanel panel, int id, Point point) {
		// Press and drag carry the left-button-down mask, while release and move carry none, as
		// with a real mouse once the button is up.
		int modifiers = id == MouseEvent.MOUSE_RELEASED || id == MouseEvent.MOUSE_MOVED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
		// Drag and move report NOBUTTON, while press and release name BUTTON1; a drag, for
		// example, gets the mask BUTTON1_DOWN_MASK with button NOBUTTON.
		int button = id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
		// dispatchEvent hands the event to the panel's listeners before returning, so callers can
		// assert straight after.
		panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), modifiers, point.x, point.y, 1, false, button));
	}

	public static void press(AnimationPanel panel, Point point) {
		mouse(panel, MouseEvent.MOUSE_PRESSED, point);
		mouse(panel, MouseEvent.MOUSE_RELEASED, point);
	}

	public static void drag(AnimationPanel panel, Point from, Point to) {
		mouse(panel, MouseEvent.MOUSE_PRESSED, from);
		// Only one dragged event is sent, so the pointer reaches the target in a single jump.
		mouse(panel, MouseEvent.MOUSE_DRAGGED, to);
		mouse(panel, MouseEvent.MOUSE_RELEASED, to);
	}
}
