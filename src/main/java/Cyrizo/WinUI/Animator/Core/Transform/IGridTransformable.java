package Cyrizo.WinUI.Animator.Core.Transform;

/**
 * Marks the containers whose points snap to the grid.
 */
public interface IGridTransformable {
}
