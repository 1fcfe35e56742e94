/*
 * The base formatted field: small Tahoma text, aligned right, fixed at 50 by 19 pixels, and
 * committing its edit when focus is lost.
 */
package Cyrizo.WinUI.Utils.UI;

import java.awt.Dimension;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;

public class JCyrizoFormattedTextField extends JFormattedTextField{

	public static class CyrizoDecimalFormat extends DecimalFormat {
	
	public CyrizoDecimalFormat() {
			// The symbols start from the default locale and only the decimal separator is forced
			// to '.', so other symbols such as grouping still follow the locale.
			DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
			decimalFormatSymbols.setDecimalSeparator('.');
			decimalFormatSymbols.setNaN("---");
			decimalFormatSymbols.setInfinity("\u221e");
			setDecimalFormatSymbols(decimalFormatSymbols);
		}
	}
	
	public JCyrizoFormattedTextField() {
		super();
		
		/*
		 * COMMIT_OR_REVERT for rollback, PERSIST for nothing
		 * 
		 */
		setFocusLostBehavior(JFormattedTextField.COMMIT);		
		/*
		 * Set text format (font, alignment and size)
		 */
		Font font = new Font("Tahoma", Font.PLAIN, 9);
		setFont(font);
		
		setHorizontalAlignment(SwingConstants.RIGHT);
		setSize(50, 19);
		setMinimumSize(new Dimension(50, 19));
		// Minimum and maximum match the size, so layouts that honour them keep the field at 50 by
		// 19.
		setMaximumSize(new Dimension(50, 19));
	}
	

}
