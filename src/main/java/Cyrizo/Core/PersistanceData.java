/*
 * Holds the path where project files are saved and reports whether any registered stateful item
 * has unsaved changes. getChanged returns true at the first item reporting a change, and false for
 * an empty list.
 */
package Cyrizo.Core;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileSystemView;

public class PersistanceData
{
	private String _filePath;

	public ArrayList<IStatefull> statefullList;
	private String _lastFilePath;

	public PersistanceData()
	{
		// The default is the platform's default user directory plus a "Cyrizo files" folder.
		_filePath = FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + File.separator + "Cyrizo files";
		statefullList = new ArrayList<IStatefull>();
		_lastFilePath = _filePath;
	}

	public boolean getChanged()
	{
		for (IStatefull item : statefullList)
		{
			if (item.getChanged())
				return true;
		}
		return false;
	}

	public void setFilePath(String filePath)
	{
		_filePath = filePath;
		_lastFilePath = filePath;
	}

	public String getFilePath()
	{
		return _filePath;
	}

	public String getLastFilePathUsed()
	{
		return _lastFilePath;
	}

	public void reset()
	{
		// Only the current path is cleared; the last path used keeps its value.
		_filePath = "";
	}
}
