package Cyrizo.WinUI.Editor;

/**
 * A character the language does not know, drawn as typed.
 */
public class Symbol extends TextInline
{
}
