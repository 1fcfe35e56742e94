/*
 * Types notes containing XML-special characters into the notes frame and saves them under a Notes
 * header as CDATA. It then checks that clear empties the text and load restores it, with the
 * changed flag false after each.
 */
package Cyrizo.WinUI.InternalFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Model.Model;
import Cyrizo.Core.Model.XmlUtils;
import Cyrizo.Core.PersistableHelper;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NotesInternalFrameTest
{
	@Test
	public void typedNotesAreSavedClearedAndLoadedBack() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			NotesInternalFrame notes = new NotesInternalFrame(new Model("Model"));
			// The angle brackets, ampersand and newline check that the text survives XML storage
			// unchanged.
			String text = "Falling body <g = 9.8>\nsecond line & more";
			// replaceSelection acts like typing, so it marks the notes changed.
			notes._textArea.replaceSelection(text);
			assertTrue(notes.getChanged());

			Document document = new XmlUtils().getEmptyDocument();
			Node root = document.appendChild(document.createElement("Cyrizo"));
			notes.getPersister().save(root);
			assertFalse(notes.getChanged());
			PersistableHelper helper = new PersistableHelper();
			assertEquals(text, helper.loadCData(helper.loadHeader(root, "Notes"), "Text"));

			notes.clear();
			assertEquals("", notes.getText());
			assertFalse(notes.getChanged());

			notes.getPersister().load(root);
			assertEquals(text, notes.getText());
			assertFalse(notes.getChanged());
		});
	}
}
