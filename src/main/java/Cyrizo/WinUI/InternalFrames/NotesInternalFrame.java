/*
 * Notes window: a word-wrapped text area inside the internal frame, with Cut, Copy and Paste
 * ribbon buttons that act on that area. A document listener marks the window changed on each
 * insertion or removal. NotesPersister writes the text as CDATA next to the frame's place and
 * reads it back on load. Save, load and clear all end with the changed flag false.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.PersistableHelper;
import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.util.ResourceBundle;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.w3c.dom.Node;

/**
 * Window with free text about the model, saved with the document.
 */
public class NotesInternalFrame extends CyrizoInternalFrame implements INotesInternalFrame {
	/**
	 * Shared by all instances; getString throws MissingResourceException when a key is absent from
	 * the bundle.
	 */
	static ResourceBundle TitlesBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles");

	/**
	 * Saves the window's place and the notes' text under the node "Notes".
	 */
	public static class NotesPersister extends FramePersister {
		PersistableHelper _persistableHelper = new PersistableHelper();
		NotesInternalFrame _notesInternalFrame;

		public NotesPersister(NotesInternalFrame notesInternalFrame) {
			super(notesInternalFrame, "Notes");
			_notesInternalFrame = notesInternalFrame;
		}

		public void save(Node parentNode) {
			super.save(parentNode);
			// The text goes under the same header node that the base class uses for the frame's
			// place, so this runs after super.save.
			_persistableHelper.saveCData(_headerNode, "Text", _notesInternalFrame.getText());
			// The saved file now matches the window, so it no longer counts as edited.
			_notesInternalFrame.setChanged(false);
		}

		public void load(Node parentNode) {
			super.load(parentNode);
			// When super.load leaves no header node, the current text is kept as it is.
			if (_headerNode == null)
				return;
			_notesInternalFrame.setText(_persistableHelper.loadCData(_headerNode, "Text"));
			// setText fired the document listener, which set _changed; reset it so a freshly
			// loaded document does not read as edited.
			_notesInternalFrame.setChanged(false);
		}
	}

	IModel _model;
	JTextArea _textArea = new JTextArea();
	boolean _changed;

	public NotesInternalFrame(IModel model) {
		super(TitlesBundle.getString("Notes_Window"), TitlesBundle.getString("Notes"), true);
		_model = model;
		_textArea.setLineWrap(true);
		_textArea.setWrapStyleWord(true);
		// changedUpdate reports attribute changes, not text, so only insertions and removals count
		// as edits.
		_textArea.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				_changed = true;
			}

			public void removeUpdate(DocumentEvent e) {
				_changed = true;
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		// The scroll pane handles long notes vertically, and line wrap keeps them from needing to
		// scroll sideways.
		getInternalFrameRepresentation().add(new JScrollPane(_textArea));
		setLayer(CyrizoMainPanel.WINDOWS_LAYER);
	}

	public String getText() {
		return _textArea.getText();
	}

	public void setText(String text) {
		_textArea.setText(text);
	}

	/**
	 * The Clipboard band: cut, copy and paste of the notes' text.
	 */
	protected IExtendedRibbonTask createRibbonTasks() {
		ExtendedJRibbonBand clipboardBand = new ExtendedJRibbonBand(TitlesBundle.getString("Clipboard"));
		CommonResource resource = CommonResource.instance();
		// Cut and Paste get only a small image; Copy gets both a large and a small one.
		clipboardBand.addJRibbonCommandButton(new ResizableBufferedImage(resource.getCut16Image()), TitlesBundle.getString("Cut"), new ICommand() {
			public void execute() {
				_textArea.cut();
			}
		});
		clipboardBand.addJRibbonCommandButton(new ResizableBufferedImage(resource.getCopyImage(), resource.getCopy16Image()), TitlesBundle.getString("Copy"), new ICommand() {
			public void execute() {
				_textArea.copy();
			}
		});
		clipboardBand.addJRibbonCommandButton(new ResizableBufferedImage(resource.getPaste16Image()), TitlesBundle.getString("Paste"), new ICommand() {
			public void execute() {
				_textArea.paste();
			}
		});
		ExtendedRibbonTask task = new ExtendedRibbonTask(getTaskTitle());
		task.init(clipboardBand);
		return task;
	}

	public IPersister getPersister() {
		// A new persister on each call; it holds this frame and reads its text only when save
		// runs.
		return new NotesPersister(this);
	}

	public void clear() {
		setText("");
		// Set after setText, whose removal event would otherwise leave the flag true.
		_changed = false;
	}

	public boolean getChanged() {
		return _changed;
	}

	public void setChanged(boolean changed) {
		_changed = changed;
	}
}
