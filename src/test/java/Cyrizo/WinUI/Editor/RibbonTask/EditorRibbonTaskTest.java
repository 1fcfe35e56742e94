/*
 * Drives the Model ribbon task of an editor on the event thread through its button labels. It
 * checks that Interpret updates the model and notifies listeners, that Comment toggles a leading
 * semicolon, and that inserts stop changing the text once the model is protected.
 */
package Cyrizo.WinUI.Editor.RibbonTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Editor.EditorUI;
import Cyrizo.WinUI.Editor.RibbonButtons;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

/**
 * The Model ribbon task: Interpret, Comment and the inserted symbols and functions.
 */
public class EditorRibbonTaskTest
{
	@Test
	public void buttonsInterpretCommentAndInsertWithTheCaretInside() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			Model model = new Model("Model");
			EditorUI editor = new EditorUI();
			editor.setModel(model);
			editor.clear();
			EditorRibbonTask task = new EditorRibbonTask(editor);
			// A one-element array lets the listener lambda count notifications, since a captured
			// local must be effectively final.
			final int[] pressed = { 0 };
			task.addListener(() -> pressed[0]++);

			editor.setLines(new Vector<String>(Arrays.asList("y = a*k")));
			RibbonButtons.press(task, EditorRibbonTask.ModelTaskBundle.getString("Interpret_Button"));
			assertEquals(1, pressed[0]);
			assertTrue(model.getModelDefinition().getTerms().contains("k"));

			String comment = EditorRibbonTask.ModelTaskBundle.getString("Comment_Button");
			RibbonButtons.press(task, comment);
			assertEquals(";y = a*k", editor.getLineText(0));
			RibbonButtons.press(task, comment);
			assertEquals("y = a*k", editor.getLineText(0));

			editor.setLines(new Vector<String>(Arrays.asList("y = ")));
			RibbonButtons.press(task, "sin");
			RibbonButtons.press(task, EditorRibbonTask.ModelTaskBundle.getString("Parentheses_Button"));
			RibbonButtons.press(task, EditorRibbonTask.ModelTaskBundle.getString("Pi_Button"));
			assertEquals("y = sin((pi))", editor.getLineText(0));
			// Counting from zero, column 11 of "y = sin((pi))" lies just after pi and before both
			// closing parentheses, so each insert left the caret inside what it added.
			assertEquals(11, editor.getCaretColumn());

			// A protected model's text is not changed by the buttons either.
			model.protect("secret");
			RibbonButtons.press(task, comment);
			RibbonButtons.press(task, "sin");
			assertEquals("y = sin((pi))", editor.getLineText(0));
		});
	}
}
