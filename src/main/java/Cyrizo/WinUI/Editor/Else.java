package Cyrizo.WinUI.Editor;

/**
 * The value taken when no condition holds.
 */
public class Else extends OperatorInline
{
}
