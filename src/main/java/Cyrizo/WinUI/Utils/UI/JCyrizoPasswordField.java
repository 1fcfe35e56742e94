/*
 * A password field with the same small Tahoma font and fixed 50 by 19 size as the other fields
 * here.
 */
package Cyrizo.WinUI.Utils.UI;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPasswordField;

public class JCyrizoPasswordField extends JPasswordField{
	
	public JCyrizoPasswordField()	{
		super();
		
		/*
		 * Set text format (font and size)
		 */
		Font font = new Font("Tahoma", Font.PLAIN, 9);
		setFont(font);
		
		setSize(50, 19);
		setMinimumSize(new Dimension(50, 19));
		setMaximumSize(new Dimension(50, 19));
	}

}
