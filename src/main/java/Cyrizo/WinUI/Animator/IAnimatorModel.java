package Cyrizo.WinUI.Animator;

/**
 * The model behind an animator window.
 */
public interface IAnimatorModel {
}
