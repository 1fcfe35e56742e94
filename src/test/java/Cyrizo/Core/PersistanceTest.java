/*
 * Saves a property, a boolean, a color and CDATA text under a named header node with
 * PersistableHelper, finds the header again by name and reads each value back. It also checks
 * where PersistanceData puts files by default.
 */
package Cyrizo.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Animator.PropertyProxy;
import Cyrizo.Core.Model.Model;
import Cyrizo.Core.Model.XmlUtils;

import java.awt.Color;
import java.io.File;

import javax.swing.filechooser.FileSystemView;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class PersistanceTest
{
	@Test
	public void valuesAreSavedAndLoadedUnderAHeader()
	{
		Model model = new Model("Model");
		PropertyProxy saved = new PropertyProxy(model);
		saved.setValue(2.5);
		saved.setIsFixed(true);

		Document document = new XmlUtils().getEmptyDocument();
		Node root = document.appendChild(document.createElement("cyrizo"));
		PersistableHelper helper = new PersistableHelper();
		// Every value below goes under the Object header, so loadHeader must find that same name.
		Node header = helper.saveHeader(root, "Object");
		helper.saveProperty(header, "X", saved);
		helper.saveBoolean(header, "Visible", true);
		helper.saveColor(header, "Color", Color.RED);
		helper.saveCData(header, "Text", "a\nb");

		Node loaded = helper.loadHeader(root, "Object");
		PropertyProxy property = new PropertyProxy(model);
		helper.loadProperty(loaded, "X", property);
		assertTrue(property.isNumber());
		assertTrue(property.isFixed());
		assertEquals(2.5, property.getValue(), 0);
		assertTrue(helper.loadBoolean(loaded, "Visible"));
		// A boolean that was never saved reads as false.
		assertFalse(helper.loadBoolean(loaded, "Hidden"));
		assertEquals(Color.RED, helper.loadColor(loaded, "Color"));
		// CDATA keeps the line break in the text intact.
		assertEquals("a\nb", helper.loadCData(loaded, "Text"));
	}

	@Test
	public void defaultFolderIsInTheUsersDocuments()
	{
		PersistanceData data = new PersistanceData();
		File documents = FileSystemView.getFileSystemView().getDefaultDirectory();

		// The folder is "Cyrizo files" inside the platform's default documents directory.
		assertEquals(new File(documents, "Cyrizo files").getPath(), data.getFilePath());
	}
}
