package Cyrizo.WinUI.Editor;

/**
 * A value on the left that holds if the condition on the right is true.
 */
public class If extends OperatorInline
{
	protected String getSymbol()
	{
		// The node is drawn as the word rather than the typed comma.
		return "if";
	}
}
