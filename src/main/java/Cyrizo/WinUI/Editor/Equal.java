package Cyrizo.WinUI.Editor;

/**
 * Assignment of the right side to the term on the left.
 */
public class Equal extends OperatorInline
{
}
