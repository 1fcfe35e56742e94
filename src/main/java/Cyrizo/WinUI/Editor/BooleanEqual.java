package Cyrizo.WinUI.Editor;

/**
 * Comparison for equality, drawn as typed to tell it from the assignment.
 */
public class BooleanEqual extends OperatorInline
{
}
