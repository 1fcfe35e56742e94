package Cyrizo.Core.Controller;

/**
 * The run is at its start and nothing plays.
 */
public class ResetState implements IControllerState
{
}
