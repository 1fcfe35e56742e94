package Cyrizo.WinUI.Editor;

/**
 * Sum; an implicit sum has no sign.
 */
public class Plus extends OperatorInline
{
}
