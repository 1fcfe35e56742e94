package Cyrizo.WinUI.Editor;

/**
 * Comparison: less than.
 */
public class BooleanLess extends OperatorInline
{
}
