/*
 * Checks that FileFilter built with "cyrizo" accepts folders and files ending in .cyrizo in any
 * case. It must reject other extensions and a bare file named cyrizo, and describe itself as
 * *.cyrizo.
 */
package Cyrizo.WinUI.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileFilterTest
{
	/**
	 * TemporaryFolder gives each test a fresh folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	@Test
	public void showsFoldersAndCyrizoFilesOnly() throws Exception
	{
		FileFilter filter = new FileFilter("cyrizo");

		assertTrue(filter.accept(_folder.newFolder("models")));
		assertTrue(filter.accept(_folder.newFile("pendulum.cyrizo")));
		assertTrue(filter.accept(_folder.newFile("SPRING.CYRIZO")));
		assertFalse(filter.accept(_folder.newFile("pendulum.xml")));
		assertFalse(filter.accept(_folder.newFile("cyrizo")));
		assertEquals("*.cyrizo", filter.getDescription());
	}
}
