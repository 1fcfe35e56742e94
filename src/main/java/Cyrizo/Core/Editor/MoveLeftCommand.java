package Cyrizo.Core.Editor;

/**
 * Moves the caret left, extending the selection when selecting.
 */
public class MoveLeftCommand extends MoveCommandBase
{
	public MoveLeftCommand(IEditor editor, boolean isSelecting)
	{
		super(editor, isSelecting);
	}

	@Override
	protected void move()
	{
		// Calls the direct move; moveLeft would record another command.
		_editor.doMoveLeft(_isSelecting);
	}
}
