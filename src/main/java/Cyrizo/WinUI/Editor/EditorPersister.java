package Cyrizo.WinUI.Editor;

import Cyrizo.Core.PersistableHelper;
import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;

import java.util.Arrays;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Stores and restores the editor frame and the model text, one line per text line.
 */
public class EditorPersister extends FramePersister
{
	PersistableHelper _persistableHelper = new PersistableHelper();
	private IEditorInternalFrame _editorInternalFrame;

	public EditorPersister(IEditorInternalFrame editorInternalFrame, String type)
	{
		super(editorInternalFrame, type);
		_editorInternalFrame = editorInternalFrame;
	}

	@Override
	public void save(Node parent)
	{
		super.save(parent);

		IEditorUI editorUI = _editorInternalFrame.getEditorUI();
		// Lines are joined with newlines, and load splits them back the same way.
		_persistableHelper.saveCData(_headerNode, "Expressions", String.join("\n", editorUI.getLines()));
		editorUI.setChanged(false);
	}

	/**
	 * The text is interpreted at once, so the persisters loaded after this one find the terms.
	 */
	@Override
	public void load(Node parent)
	{
		super.load(parent);

		// Without a header node there is nothing to restore, and the editor text is left as it
		// was.
		if (_headerNode == null)
			return;

		IEditorUI editorUI = _editorInternalFrame.getEditorUI();
		String text = _persistableHelper.loadCData(_headerNode, "Expressions");
		// Limit -1 keeps trailing empty strings, so blank lines at the end survive a save and
		// load.
		editorUI.setLines(new Vector<String>(Arrays.asList(text.split("\n", -1))));
		editorUI.interpret();
		// Freshly loaded text counts as unchanged, as saved text does.
		editorUI.setChanged(false);
	}
}
