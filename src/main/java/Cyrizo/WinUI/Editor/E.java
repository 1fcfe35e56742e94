package Cyrizo.WinUI.Editor;

/**
 * The constant e.
 */
public class E extends TextInline
{
}
