package Cyrizo.WinUI.Editor;

/**
 * A condition on the left with its value on the right.
 */
public class InvertedIf extends OperatorInline
{
}
