/*
 * Declares the editor the commands drive: a command reads the caret through getCaretLine and
 * getCaretColumn, calls a do* method, and on revert restores caret and selection before calling
 * do* methods again. InsertCommand undoes an insert by calling doRemove once per inserted
 * character.
 */
package Cyrizo.Core.Editor;

import java.util.Vector;

import org.w3c.dom.Document;

/**
 * A line-based text editor with a caret, a selection and an undo history. The plain edit methods
 * are recorded as commands; the do* methods edit directly and are what the commands run.
 */
public interface IEditor
{
	public void adjustSelection();

	public void setIsSelecting(boolean value);

	public boolean getIsSelecting();

	/**
	 * Null clears the selection; commands pass null before restoring the caret for a revert.
	 */
	public void setSelection(TextSelection value);

	public TextSelection getSelection();

	public Vector<String> getSelectedText();

	public boolean getIsInterpreted();

	public void setIsInterpreted(boolean value);

	public boolean getChanged();

	public void setChanged(boolean value);

	public int getLineCount();

	public int getCaretLine();

	public void setCaretLine(int value);

	public int getCaretColumn();

	public void setCaretColumn(int value);

	public Vector<String> getLines();

	public void setLineText(int index, String value);

	public String getLineText(int index);

	public void insert(char character);

	public void insert(String s);

	/**
	 * Leaves the caret just after the text, where InsertCommand records it so revert can backspace
	 * from there.
	 */
	public void doInsert(String s);

	public void insert(Vector<String> lines);

	public void doInsert(Vector<String> lines);

	public void insertLine(String s);

	public void remove();

	/**
	 * Takes the selection, else the character or line break before the caret; a removed line break
	 * lowers getLineCount, which RemoveCommand checks.
	 */
	public void doRemove();

	public void delete();

	public void backspace();

	public void enter();

	public void doEnter();

	public void moveLeft(boolean isSelecting);

	public void doMoveLeft(boolean isSelecting);

	public void moveRight(boolean isSelecting);

	public void doMoveRight(boolean isSelecting);

	public void moveUp(boolean isSelecting);

	public void doMoveUp(boolean isSelecting);

	public void moveDown(boolean isSelecting);

	public void doMoveDown(boolean isSelecting);

	public String cut();

	public String copy();

	public void paste(String text);

	public void undo();

	public void redo();

	public Document getXml();

	public void clear();

	public void clearText();
}
