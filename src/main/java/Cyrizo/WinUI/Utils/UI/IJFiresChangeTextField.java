package Cyrizo.WinUI.Utils.UI;

/**
 * A text field that tells its listeners when its text is committed.
 */
public interface IJFiresChangeTextField
{
	/**
	 * Several listeners may be added to one field.
	 */
	void addTextFieldChangeListener(ITextFieldChangeListener listener);
}
