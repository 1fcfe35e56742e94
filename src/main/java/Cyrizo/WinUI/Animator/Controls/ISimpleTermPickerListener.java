package Cyrizo.WinUI.Animator.Controls;

/**
 * Told after the user picks another term in a SimpleTermPicker.
 */
public interface ISimpleTermPickerListener
{
    /**
     * sender is the picker whose term changed.
     */
    void propertyChanged(SimpleTermPicker sender);
}
