package Cyrizo.Core.Editor;

/**
 * Moves the caret down, extending the selection when selecting.
 */
public class MoveDownCommand extends MoveCommandBase
{
	public MoveDownCommand(IEditor editor, boolean isSelecting)
	{
		super(editor, isSelecting);
	}

	@Override
	protected void move()
	{
		// Calls the direct move, because moveDown would record a second command.
		_editor.doMoveDown(_isSelecting);
	}
}
