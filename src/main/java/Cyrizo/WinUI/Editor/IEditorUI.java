package Cyrizo.WinUI.Editor;

import Cyrizo.Core.Model.IModel;

import java.awt.Component;
import java.util.Vector;

/**
 * Editor of the model text: one equation per line, interpreted into the model's definition.
 */
public interface IEditorUI
{
	void setModel(IModel model);

	IModel getModel();

	void clear();

	/**
	 * Interprets the text into the model's definition, or marks the model invalid.
	 */
	void interpret();

	/**
	 * EditorPersister clears this after saving and after loading.
	 */
	boolean getChanged();

	void setChanged(boolean changed);

	/**
	 * EditorPersister passes one entry per newline-separated line, empty ones included.
	 */
	void setLines(Vector<String> lines);

	Vector<String> getLines();

	void setEditable(boolean editable);

	/**
	 * Inserts text at the caret and moves the caret caretOffset columns back.
	 */
	void insert(String text, int caretOffset);

	int getCaretLine();

	int getCaretColumn();

	void setCaretColumn(int column);

	String getLineText(int line);

	void setLineText(int line, String text);

	Component getComponentRepresentation();
}
