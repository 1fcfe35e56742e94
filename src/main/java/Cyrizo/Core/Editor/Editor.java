/*
 * A text editor model that holds the text as a vector of lines, plus a caret and an optional
 * selection. Most public edit and move methods wrap the action in a command and pass it to
 * executeAndStore. That method trims the redo history, stores the command and runs it, and the
 * command calls back into the matching do* method that changes the lines. Undo reverts the command
 * at _undoIndex, and redo re-executes the next one. The protected on* hooks let subclasses react
 * to line and selection changes; onLineChanged marks the text as changed and not interpreted.
 */
package Cyrizo.Core.Editor;

import java.util.Vector;

import org.w3c.dom.Document;

public class Editor implements IEditor {
	// ===================================================== Data Members
	private Vector<String> _lines;
	/**
	 * Zero-based index into _lines; the methods below index _lines with it without bounds checks.
	 */
	private int _caretLine;
	/**
	 * Character offset within the caret line; doRemove also handles a value past the line's end.
	 */
	private int _caretColumn;
	/**
	 * Set back to false by every onLineChanged, so any edit marks the text as needing
	 * interpretation again.
	 */
	private boolean _isInterpreted = true;
	private boolean _changed = false;
	private boolean _isSelecting = false;
	private TextSelection _textSelection;
	/**
	 * Commands in execution order; entries after _undoIndex are the redo history.
	 */
	private Vector<ICommand> _undoList = new Vector<ICommand>();
	/**
	 * Index of the last executed command; -1 means there is nothing to undo.
	 */
	private int _undoIndex = -1;

	// ===================================================== Virtual Methods
	protected void onNewLine(int line) {
	}

	protected void onLineChanged(int line) {
		setIsInterpreted(false);
		setChanged(true);
	}

	protected void onDeleteLine(int line) {
	}

	protected void onSelectionChanged(TextSelection oldSelection,
			TextSelection newSelection) {
	}

	// ===================================================== Private Methods
	private String insertStringAt(String s, int index, String value) {
		// The index must be within 0..length, so insertStringAt("abc", 1, "X") gives "aXbc".
		final String left = s.substring(0, index);
		final String right = s.substring(index, s.length());
		return left + value + right;
	}

	/**
	 * Removes the character before index, which must be at least 1: removeCharAt("abc", 2) gives
	 * "a" + "c" = "ac".
	 */
	private String removeCharAt(String s, int index) {
		final String left = s.substring(0, index - 1);
		final String right = s.substring(index, s.length());
		return left + right;
	}

	private void removeChar() {
		String s = _lines.get(_caretLine);
		_lines.set(_caretLine, removeCharAt(s, _caretColumn));
		// The caret stays just after the remaining left part, as a backspace would leave it.
		_caretColumn--;
		onLineChanged(_caretLine);
	}

	private void removeLine() {
		// does the caret already exceded the current line count limt ?
		_caretLine = Math.min(_caretLine, _lines.size());

		// the column goes to the end of the previous line
		_caretColumn = _lines.get(Math.max(_caretLine - 1, 0)).length();

		// removes only if there's a line behind
		if (_caretLine == _lines.size()) {
			_caretLine--;
			return;
		}

		_caretLine--;
		_lines.set(_caretLine, _lines.get(_caretLine) + _lines.get(_caretLine + 1));
		_lines.remove(_caretLine + 1);

		onLineChanged(_caretLine);
		// The index passed is that of the removed line, which is the one after the caret line.
		onDeleteLine(_caretLine + 1);
	}

	/**
	 * Joins the lines with '\n' and strips the one break added after the last line. ["a","b"]
	 * gives "a\nb", and ["a",""] gives "a\n".
	 */
	private String convertToString(Vector<String> lines) {
		String result = "";
		for (String l : lines)
			result += l + '\n';

		if (result.charAt(result.length() - 1) == '\n')
			result = result.substring(0, result.length() - 1);

		return result;
	}

	/**
	 * Splits on '\n'. A trailing break adds an empty last line: "a\nb\n" gives ["a","b",""], and
	 * "" gives an empty vector.
	 */
	private Vector<String> convertToLines(String lines) {
		Vector<String> result = new Vector<String>();
		int start_index = 0;
		for (int i = 0; i < lines.length(); i++){
			if (lines.charAt(i) == '\n') {
				result.add(lines.substring(start_index, i));
				start_index = i+1;
			}
		}

		if (lines.length() > 0)
			result.add(lines.substring(start_index, lines.length()));

		return result;
	}

	private void executeAndStore(ICommand command) {

		// clears the redo history
		_undoList.setSize(_undoIndex + 1);
		// The command is stored before it runs. With 5 entries and _undoIndex 2 after two undos,
		// setSize keeps 3 and the new command lands at index 3.
		_undoList.add(command);
		_undoIndex++;

		command.execute();
	}

	// ===================================================== IEditor Methods
	@Override
	public void adjustSelection() {
		if (!_isSelecting)
			return;

		// Passes the caret to the selection's expandTo and applies the result through
		// setSelection, which also moves the caret to the new selection's end.
		setSelection(_textSelection.expandTo(_caretLine, _caretColumn));
	}

	@Override
	public void setIsSelecting(boolean value) {
		// Passing false clears the selection. Passing true while not yet selecting anchors a
		// zero-width selection at the caret, so later moves grow it from there.
		if (!value)
			setSelection(null);

		if (value && !_isSelecting)
			_textSelection = new TextSelection(_caretLine, _caretColumn,
					_caretLine, _caretColumn);

		_isSelecting = value;
	}

	@Override
	public boolean getIsSelecting() {
		return _isSelecting;
	}

	@Override
	public void setSelection(final TextSelection value) {

		TextSelection oldSelection = _textSelection;

		if(value != null) {
			// The argument is stored as a new TextSelection built from it, and the caret jumps to
			// its end line and column.
			_textSelection = new TextSelection(value);
			_isSelecting = true;
			setCaretLine(value.endLine);
			setCaretColumn(value.endColumn);
		}
		else {
			_textSelection = null;
			_isSelecting = false;
		}

		onSelectionChanged(oldSelection, _textSelection);
	}

	@Override
	public TextSelection getSelection() {
		return _textSelection;
	}

	@Override
	public Vector<String> getSelectedText() {
		Vector<String> result = new Vector<String>();

		if(_textSelection == null)
			return result;

		// Uses the normalized selection so the loop can run from its start line to its end line.
		// With ["hello","world"] and (0,2)-(1,3) the result is ["llo","wor"].
		final TextSelection ts = _textSelection.getNormalized();
		String line;
		int start, end;

		for (int i = ts.startLine; i <= ts.endLine; i++) {
			line = getLineText(i);
			start = (i == ts.startLine) ? ts.startColumn : 0;
			end = (i == ts.endLine) ? ts.endColumn : line.length();

			result.add(getLineText(i).substring(start, end));
		}

		return result;
	}

	@Override
	public boolean getIsInterpreted() {
		return _isInterpreted;
	}

	@Override
	public void setIsInterpreted(boolean value) {
		_isInterpreted = value;
	}

	@Override
	public boolean getChanged() {
		return _changed;
	}

	@Override
	public void setChanged(boolean value) {
		_changed = value;
	}

	@Override
	public int getLineCount() {
		return _lines.size();
	}

	@Override
	public int getCaretLine() {
		return _caretLine;
	}

	@Override
	public void setCaretLine(int value) {
		_caretLine = value;
	}

	@Override
	public int getCaretColumn() {
		return _caretColumn;
	}

	@Override
	public void setCaretColumn(int value) {
		_caretColumn = value;
	}

	@Override
	public Vector<String> getLines() {
		// Returns the editor's own vector, not a copy, so changes made through it skip the hooks.
		return _lines;
	}

	@Override
	public void setLineText(int index, String value) {
		_lines.set(index, value);
		onLineChanged(index);
	}

	// does not check limits
	@Override
	public String getLineText(int index) {
		return _lines.get(index);
	}

	@Override
	public void insert(char character) {
		// A single character is recorded as a one-character string insert command.
		insert(new String(new char[] { character }));
	}

	@Override
	public void insert(String s) {
		executeAndStore(new InsertCommand(this, s));
	}

	@Override
	public void doInsert(String s) {
		// Empty or null input returns before the selection check, so a selection is not removed
		// either.
		if (s == null || s.length() == 0)
			return;

		if (_isSelecting)
			removeSelection();

		String line = _lines.get(_caretLine);
		// With "abc", column 1 and "XY", the line becomes "aXYbc" and the caret moves to column 3.
		_lines.set(_caretLine, insertStringAt(line, _caretColumn, s));
		_caretColumn += s.length();
		onLineChanged(_caretLine);
	}

	@Override
	public void insert(Vector<String> lines) {
		// Calls doInsert directly, so no command is stored in the undo list.
		doInsert(lines);
	}

	@Override
	public void doInsert(Vector<String> lines) {
		// Each line except the last is followed by a line break; the last is inserted without one,
		// so ["a","b"] ends with the caret after "b".
		for (int i = 0; i < lines.size() - 1; i++)
			doInsertLine(lines.get(i));

		if(lines.size() != 0)
			doInsert(lines.get(lines.size() - 1));
	}

	@Override
	public void insertLine(String s) {
		// Records two commands, an insert and an enter, so undoing them takes two undo steps.
		insert(s);
		enter();
	}

	public void doInsertLine(String s) {
		doInsert(s);
		doEnter();
	}

	@Override
	public void remove() {
		executeAndStore(new RemoveCommand(this));
	}

	@Override
	public void doRemove() {
		// With a selection, only the selected text is removed and the caret is left untouched
		// otherwise.
		if (_isSelecting) {
			removeSelection();
			return;
		}

		if (_caretLine == 0 && _caretColumn == 0)
			return;

		if (_caretColumn == 0)
			removeLine();
		else if (_caretColumn > _lines.get(_caretLine).length()) {
			// A column past the line's end makes removeLine act from the next line. This joins the
			// next line onto the caret line, or, on the last line, just moves the caret to that
			// line's end.
			_caretLine++;
			removeLine();
		} else
			removeChar();
	}

	protected void removeSelection() {
		// Rebuilds the whole text from the lines that remain outside the selection, then places
		// the caret at the selection's start.
		final TextSelection ts = _textSelection.getNormalized();
		Vector<String> lines = getLinesExcluding(ts);
		// Selecting must be off before reinsertion, because doInsert and doEnter would otherwise
		// call removeSelection again.
		setIsSelecting(false);

		clearText();

		for (String line : lines)
			doInsertLine(line);

		// removes the line break added after the last line
		doRemove();

		// If the start line no longer exists after the rebuild, a break is added so the caret can
		// be placed on it.
		if (ts.startLine == _lines.size()) {
			doEnter();
		}

		setCaretLine(ts.startLine);
		setCaretColumn(ts.startColumn);
	}

	private Vector<String> getLinesExcluding(TextSelection ts) {
		Vector<String> result = new Vector<String>();
		String line;
		int lineCount = _lines.size();

		for (int i = 0; i < lineCount; i++) {
			line = _lines.get(i);
			// Lines fully outside the selection are kept. The start line keeps the text before
			// startColumn, and the end line's text after endColumn is appended to the last kept
			// entry. With ["hello","world"] and (0,2)-(1,3) the result is ["held"], and with
			// "hello" and (0,1)-(0,3) it is ["hlo"].
			if (!(i >= ts.startLine && i <= ts.endLine))
				result.add(line);

			if (i == ts.startLine)
				result.add(line.substring(0, ts.startColumn));

			if (i == ts.endLine && ts.endColumn <= line.length()) {
				if (result.size() == 0)
					result.add(line.substring(ts.endColumn));
				else
					result.set(result.size() - 1,
							result.get(result.size() - 1)
									+ line.substring(ts.endColumn));
			}
		}

		return result;
	}

	@Override
	public void delete() {
		// Without a selection, at the end of the last line there is nothing after the caret.
		// Otherwise a selection is backspaced away; with none, this moves right, then backspaces,
		// and records both commands.
		if (!_isSelecting && _caretLine == getLineCount() - 1
				&& _caretColumn == getLineText(_caretLine).length())
			return;

		// Together with remove() this records two commands, a move and a remove.
		if (!_isSelecting)
			moveRight(false);

		remove();
	}

	@Override
	public void backspace() {
		// Backspace and remove are the same recorded command.
		remove();
	}

	@Override
	public void enter() {
		executeAndStore(new EnterCommand(this));
	}

	@Override
	public void doEnter() {
		// a selection is replaced by the line break
		if (_isSelecting)
			removeSelection();

		String oldLine = _lines.get(_caretLine);
		// Splits the line at the caret: "abcd" at column 2 leaves "ab" and inserts "cd" below,
		// with the caret at column 0 of the new line.
		String newLine = oldLine.substring(_caretColumn);
		_lines.set(_caretLine, oldLine.substring(0, _caretColumn));
		_lines.add(_caretLine + 1, newLine);
		_caretLine++;
		_caretColumn = 0;
		onLineChanged(_caretLine - 1);
		onNewLine(_caretLine);
		onLineChanged(_caretLine);
	}

	@Override
	public void moveLeft(boolean isSelecting) {
		executeAndStore(new MoveLeftCommand(this, isSelecting));
	}

	@Override
	public void doMoveLeft(boolean isSelecting) {
		// Set before moving so that a new selection is anchored at the caret's position before the
		// move.
		setIsSelecting(isSelecting);

		if (_caretLine == 0 && _caretColumn == 0)
			return;

		// At column 0 the caret wraps to the end of the previous line; at (0,0) nothing moves.
		if (_caretColumn == 0) {
			_caretLine--;
			_caretColumn = _lines.get(_caretLine).length();
		} else
			_caretColumn--;

		adjustSelection();
	}

	@Override
	public void moveRight(boolean isSelecting) {
		executeAndStore(new MoveRightCommand(this, isSelecting));
	}

	@Override
	public void doMoveRight(boolean isSelecting) {
		setIsSelecting(isSelecting);

		// At the end of the last line nothing moves; at any other line end the caret wraps to
		// column 0 of the next line.
		if (_caretLine == _lines.size() - 1
				&& _caretColumn == _lines.get(_caretLine).length())
			return;

		if (_caretColumn == _lines.get(_caretLine).length()) {
			_caretLine++;
			_caretColumn = 0;
		} else
			_caretColumn++;

		adjustSelection();
	}

	@Override
	public void moveUp(boolean isSelecting) {
		executeAndStore(new MoveUpCommand(this, isSelecting));
	}

	@Override
	public void doMoveUp(boolean isSelecting) {
		setIsSelecting(isSelecting);

		_caretLine = (_caretLine == 0) ? 0 : _caretLine - 1;

		// move caret to the end of line if is beyond
		_caretColumn = (_caretColumn > _lines.get(_caretLine).length()) ? _lines
				.get(_caretLine).length() : _caretColumn;

		adjustSelection();
	}

	@Override
	public void moveDown(boolean isSelecting) {
		executeAndStore(new MoveDownCommand(this, isSelecting));
	}

	@Override
	public void doMoveDown(boolean isSelecting) {
		setIsSelecting(isSelecting);

		// Stays on the last line instead of going past the end of the vector.
		_caretLine = (_caretLine == _lines.size() - 1) ? _caretLine
				: _caretLine + 1;

		// move caret to the end of line if is beyond
		_caretColumn = (_caretColumn > _lines.get(_caretLine).length()) ? _lines
				.get(_caretLine).length() : _caretColumn;

		adjustSelection();
	}

	@Override
	public String cut() {
		if (!_isSelecting)
			return "";

		// The text is read before remove(), which deletes the selection as a recorded command.
		String result = convertToString(getSelectedText());
		remove();
		return result;
	}

	@Override
	public String copy() {
		if (!_isSelecting)
			return "";

		return convertToString(getSelectedText());
	}

	@Override
	public void paste(String text) {
		Vector<String> lines = convertToLines(text);
		final int linesCount = lines.size();

		if (linesCount == 0)
			return;

		// "a\nb" records three commands: insert "a", enter, insert "b". A trailing break still
		// records an insert of "".
		for (int i = 0; i < linesCount - 1; i++)
			insertLine(lines.get(i));

		insert(lines.get(linesCount - 1));
	}

	@Override
	public void undo() {
		if (_undoIndex == -1)
			return;

		ICommand command = _undoList.get(_undoIndex);
		// The command stays in the list, so redo can execute it again.
		command.revert();
		_undoIndex--;
	}

	@Override
	public void redo() {
		if (_undoIndex == _undoList.size() - 1)
			return;

		_undoIndex++;
		ICommand command = _undoList.get(_undoIndex);
		// On execute a command captures the selection as it is at that moment.
		command.execute();
	}

	@Override
	public Document getXml() {

		return null;
	}

	// ===================================================== Public Methods
	public Editor() {
		super();
		_lines = new Vector<String>();
		// The text always starts with one empty line, so the caret at (0,0) indexes a real line.
		_lines.add("");
		_caretLine = 0;
		_caretColumn = 0;
	}

	@Override
	public void clear() {
		clearText();
		// Unlike clearText, clear also drops the undo and redo history.
		_undoList.clear();
		_undoIndex = -1;
	}
	
	@Override
	public void clearText() {
		// Replaces the vector without firing any hooks and without touching the selection or the
		// undo list; removeSelection depends on that.
		_lines = new Vector<String>();
		_lines.add("");
		setCaretColumn(0);
		setCaretLine(0);
	}
}
