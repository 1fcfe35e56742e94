package Cyrizo.WinUI.Editor;

/**
 * The value "not a number".
 */
public class NaN extends TextInline
{
}
