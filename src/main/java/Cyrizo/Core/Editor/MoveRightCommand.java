package Cyrizo.Core.Editor;

/**
 * Moves the caret right, extending the selection when selecting.
 */
public class MoveRightCommand extends MoveCommandBase
{
	public MoveRightCommand(IEditor editor, boolean isSelecting)
	{
		super(editor, isSelecting);
	}

	@Override
	protected void move()
	{
		// Calls the direct move; moveRight would record another command.
		_editor.doMoveRight(_isSelecting);
	}
}
