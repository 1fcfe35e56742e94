package Cyrizo.WinUI.Utils.UI;

import java.awt.Font;

import javax.swing.JComboBox;

/**
 * Combo box with the shared small font.
 */
public class JCyrizoComboBox extends JComboBox<Object>
{
	public JCyrizoComboBox()
	{
		super();

		/*
		 * Set text format (font)
		 */
		Font font = new Font("Tahoma", Font.PLAIN, 9);
		// Not a UIResource, so it survives a look-and-feel change.
		setFont(font);
	}

	/**
	 * True when the selected item is text that reads as a number, e.g. "1.5E3"; a term name gives
	 * false.
	 */
	public boolean isSelectedValueADouble()
	{
		Object selectedItem = getSelectedItem();

		// Other items, and null when nothing is selected, give false.
		if (!(selectedItem instanceof String))
			return false;

		try
		{
			// parseDouble trims spaces and accepts "NaN" and "Infinity", so those count as
			// numbers.
			Double.parseDouble((String) selectedItem);
			return true;
		}
		catch (NumberFormatException numberFormatException)
		{
			return false;
		}
	}
}
