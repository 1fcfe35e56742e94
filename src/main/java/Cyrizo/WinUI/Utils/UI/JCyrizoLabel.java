package Cyrizo.WinUI.Utils.UI;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * Label with the shared small font.
 */
public class JCyrizoLabel extends JLabel
{
	public JCyrizoLabel()
	{
		super();

		/*
		 * Set text format (font)
		 */
		Font font = new Font("Tahoma", Font.PLAIN, 9);
		// Not a UIResource, so a look-and-feel change keeps this font.
		setFont(font);
	}
}
