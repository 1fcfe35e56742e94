package Cyrizo.WinUI.Utils.UI;

/**
 * Called when the text of a field is committed (Enter or focus loss).
 */
public interface ITextFieldChangeListener
{
	/**
	 * The source lets one listener serve several fields.
	 */
	void textFieldChanged(IJFiresChangeTextField source);
}
