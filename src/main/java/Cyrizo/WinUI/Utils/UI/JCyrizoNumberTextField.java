/*
 * A formatted number field with the shared small font and fixed size that commits on focus loss.
 * By default it uses a decimal format with '.' as separator, "---" for NaN and the infinity sign
 * for infinity.
 */
package Cyrizo.WinUI.Utils.UI;

import java.awt.Dimension;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;

import javax.swing.JFormattedTextField;

public class JCyrizoNumberTextField extends JFormattedTextField{
	
	public static class CyrizoDecimalFormat extends DecimalFormat {
		
		public CyrizoDecimalFormat() {
			DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
			decimalFormatSymbols.setDecimalSeparator('.');
			decimalFormatSymbols.setNaN("---");
			decimalFormatSymbols.setInfinity("\u221e");
			
			// This builds the pattern "0.0###": at least one integer digit and one to four
			// fraction digits. For example 3 shows as "3.0", 2.5 as "2.5" and 1.234567 as
			// "1.2346".
			StringBuilder zerosString = new StringBuilder("0.");
			zerosString.append("0");
			zerosString.append("###");
			applyPattern(zerosString.toString());
			
			setDecimalFormatSymbols(decimalFormatSymbols);
		}
	}
	
	
	public JCyrizoNumberTextField() {
		this(new CyrizoDecimalFormat());
	}

	/**
	 * Any Format may be given. With a DecimalFormat, parsed values come back as Long or Double
	 * depending on the text.
	 */
	public JCyrizoNumberTextField(Format format) {
		super(format);
		
		/*
		 * Set text format (font and size)
		 */
		Font font = new Font("Tahoma", Font.PLAIN, 9);
		setFont(font);
		
		setSize(50, 19);
		setMinimumSize(new Dimension(50, 19));
		setMaximumSize(new Dimension(50, 19));
		
		/*
		 * COMMIT_OR_REVERT for rollback, PERSIST for nothing
		 *  
		 */
		setFocusLostBehavior(JFormattedTextField.COMMIT);		
	}
	
}
