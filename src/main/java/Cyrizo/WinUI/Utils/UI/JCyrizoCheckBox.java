package Cyrizo.WinUI.Utils.UI;

import java.awt.Font;

import javax.swing.JCheckBox;

/**
 * Check box with the shared small font.
 */
public class JCyrizoCheckBox extends JCheckBox
{
	public JCyrizoCheckBox()
	{
		super();

		/*
		 * Set text format (font)
		 */
		Font font = new Font("Tahoma", Font.PLAIN, 9);
		// A plain Font is not a UIResource, so a look-and-feel change keeps it.
		setFont(font);
	}
}
