package Cyrizo.WinUI.Editor;

/**
 * Comparison: more than.
 */
public class BooleanMore extends OperatorInline
{
}
