/*
 * Drives EditorUI directly: keyPressed is called with synthetic KeyEvents, and items of its
 * default popup menu are clicked, then the resulting lines are compared. The helpers build an
 * editor bound to a fresh model kept in _model, type text one key at a time, and send Ctrl
 * shortcuts. Other tests paint the editor and the interpretation badge into images and check
 * pixels, and interpret text with and without a model.
 */
package Cyrizo.WinUI.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.Test;

import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

/**
 * Typing, the clipboard, undo, interpretation and protection in the editor component, and the
 * interpretation badge.
 */
public class EditorUITest
{
	/**
	 * Set by createEditor so a test can protect the same model the editor edits.
	 */
	private Model _model;

	private EditorUI createEditor()
	{
		_model = new Model("Model");
		EditorUI editor = new EditorUI();
		editor.setModel(_model);
		editor.clear();
		return editor;
	}

	private static void press(EditorUI editor, int keyCode, char keyChar, int modifiers)
	{
		// Only KEY_PRESSED is sent, with time 0, and no KEY_TYPED follows. The tests therefore
		// expect the editor to insert characters from the pressed event alone.
		editor.keyPressed(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, keyChar));
	}

	private static void type(EditorUI editor, String text)
	{
		for (char c : text.toCharArray())
			press(editor, KeyEvent.getExtendedKeyCodeForChar(c), c, 0);
	}

	private static void control(EditorUI editor, int keyCode)
	{
		// The key char is the control character a real Ctrl press yields. VK_X equals 'X' (88),
		// and 88 - 65 + 1 = 24.
		press(editor, keyCode, (char) (keyCode - 'A' + 1), InputEvent.CTRL_DOWN_MASK);
	}

	private static Vector<String> lines(String... lines)
	{
		return new Vector<String>(Arrays.asList(lines));
	}

	private static void clickPopupItem(EditorUI editor, String name)
	{
		// Items are matched by component name, not by label, and every match is clicked. An
		// unknown name does nothing.
		for (Component item : editor._defaultPopup.getComponents())
			if (name.equals(item.getName()))
				((JMenuItem) item).doClick();
	}

	@Test
	public void keysTypeCutPasteUndoAndRedo() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			EditorUI editor = createEditor();
			type(editor, "ab");
			// Enter splits the line, and Backspace then removes the d, leaving "ab" and "c".
			press(editor, KeyEvent.VK_ENTER, '\n', 0);
			type(editor, "cd");
			press(editor, KeyEvent.VK_BACK_SPACE, '\b', 0);
			assertEquals(lines("ab", "c"), editor.getLines());

			// Shift-Left selects the c, and Ctrl-X cuts it, leaving an empty second line.
			press(editor, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, InputEvent.SHIFT_DOWN_MASK);
			control(editor, KeyEvent.VK_X);
			assertEquals(lines("ab", ""), editor.getLines());
			// Pasting twice puts "cc" back.
			control(editor, KeyEvent.VK_V);
			control(editor, KeyEvent.VK_V);
			assertEquals(lines("ab", "cc"), editor.getLines());

			// Undo removes one paste, leaving "c", and redo brings the second c back.
			control(editor, KeyEvent.VK_Z);
			assertEquals(lines("ab", "c"), editor.getLines());
			control(editor, KeyEvent.VK_Y);
			assertEquals(lines("ab", "cc"), editor.getLines());
		});
	}

	@Test
	public void popupMenuCutsCopiesAndPastes() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			EditorUI editor = createEditor();
			type(editor, "xy");
			// The caret sits after y, so Shift-Left selects that y. Copying it and pasting at the
			// end gives "xyy".
			press(editor, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, InputEvent.SHIFT_DOWN_MASK);
			clickPopupItem(editor, "copy");
			press(editor, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED, 0);
			clickPopupItem(editor, "paste");
			assertEquals(lines("xyy"), editor.getLines());

			press(editor, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, InputEvent.SHIFT_DOWN_MASK);
			// The caret is at the end again, so the last y is selected and cut, giving "xy".
			clickPopupItem(editor, "cut");
			assertEquals(lines("xy"), editor.getLines());
		});
	}

	@Test
	public void controlLettersTypeNoCharacter() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			EditorUI editor = createEditor();
			type(editor, "a");
			// Ctrl-S and Ctrl-B carry control characters 19 and 2, and neither may end up in the
			// text.
			control(editor, KeyEvent.VK_S);
			control(editor, KeyEvent.VK_B);
			assertEquals(lines("a"), editor.getLines());
		});
	}

	@Test
	public void protectedModelKeepsItsText() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			EditorUI editor = createEditor();
			type(editor, "ab");
			// Once the model is protected, every editing key below leaves "ab", whether it is cut,
			// paste, undo, typing or backspace.
			_model.protect("secret");

			press(editor, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, InputEvent.SHIFT_DOWN_MASK);
			control(editor, KeyEvent.VK_C);
			control(editor, KeyEvent.VK_X);
			control(editor, KeyEvent.VK_V);
			control(editor, KeyEvent.VK_Z);
			type(editor, "c");
			press(editor, KeyEvent.VK_BACK_SPACE, '\b', 0);
			assertEquals(lines("ab"), editor.getLines());
		});
	}

	@Test
	public void protectedModelKeepsItsTextOnThePopupMenu() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			EditorUI editor = createEditor();
			type(editor, "ab");
			press(editor, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, InputEvent.SHIFT_DOWN_MASK);
			// y is copied before protecting, so the clipboard holds text for the later paste to
			// try.
			clickPopupItem(editor, "copy");
			_model.protect("secret");

			clickPopupItem(editor, "cut");
			assertEquals(lines("ab"), editor.getLines());
			press(editor, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED, 0);
			clickPopupItem(editor, "paste");
			assertEquals(lines("ab"), editor.getLines());
		});
	}

	@Test
	public void paintsBeforeAnyText() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			EditorUI editor = new EditorUI();
			JFrame frame = new JFrame();
			frame.add(editor);
			frame.pack();
			try
			{
				BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
				editor.paint(image.getGraphics());
				// With no model and no text, the editor's centre pixel must be opaque white.
				assertEquals(0xFFFFFFFF, image.getRGB(editor.getWidth() / 2, editor.getHeight() / 2));
			}
			finally
			{
				// The frame is disposed even when the assertion fails.
				frame.dispose();
			}
		});
	}

	@Test
	public void invalidTextInterpretedBeforeAModelIsKept() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			EditorUI editor = new EditorUI();
			editor.setLines(lines("y = "));
			// With no model set, interpret must leave the lines as they were.
			editor.interpret();
			assertEquals(lines("y = "), editor.getLines());
		});
	}

	@Test
	public void interpretSetsTheModelOrMarksItInvalid() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			EditorUI editor = createEditor();
			editor.setLines(lines("$x = -k*x"));
			editor.interpret();
			assertTrue(_model.isValid());
			// k appears only on the right-hand side and becomes the parameter, while x, being
			// differentiated, needs an initial condition.
			assertEquals(lines("k"), _model.getModelDefinition().getParameterTerms());
			assertEquals(lines("x"), _model.getModelDefinition().getInitialConditionTerms());

			editor.setLines(lines("y = "));
			editor.interpret();
			// A failed interpretation marks the same model invalid.
			assertFalse(_model.isValid());
		});
	}

	@Test
	public void badgePaintsNothingBeforeAResultAndTheErrorAfterIt() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			InterpretFeedBackLayer layer = new InterpretFeedBackLayer();
			layer.setSize(200, 100);
			BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
			layer.paint(image.getGraphics());
			// A point 8 pixels inside the margin from the bottom-right corner is sampled. Before
			// any result it stays fully transparent.
			assertEquals(0, image.getRGB(199 - layer._margin - 8, 99 - layer._margin - 8));

			layer.setIncorrect();
			layer.paint(image.getGraphics());
			// The same image is painted again, and after setIncorrect that pixel is no longer
			// transparent.
			assertTrue(image.getRGB(199 - layer._margin - 8, 99 - layer._margin - 8) != 0);
		});
	}
}
