package Cyrizo.Core.Editor;

/**
 * Moves the caret up, extending the selection when selecting.
 */
public class MoveUpCommand extends MoveCommandBase
{
	public MoveUpCommand(IEditor editor, boolean isSelecting)
	{
		super(editor, isSelecting);
	}

	@Override
	protected void move()
	{
		// Calls the direct move, because moveUp would record a second command.
		_editor.doMoveUp(_isSelecting);
	}
}
