package Cyrizo.WinUI.Animator;

/**
 * Told each time the grid is shown or hidden.
 */
public interface IAnimationGridListener
{
    /**
     * Carries no argument; read the new state from the grid's isVisible.
     */
    void visibleStateChanged();
}
