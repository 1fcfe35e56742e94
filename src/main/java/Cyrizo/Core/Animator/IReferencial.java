package Cyrizo.Core.Animator;

/**
 * The origin component of a 2D animation object; the other components are offset by it.
 */
public interface IReferencial extends IComponent
{
}
