package Cyrizo.Core.Controller;

/**
 * One of the controller's states; the controller compares them by identity.
 */
public interface IControllerState
{
}
