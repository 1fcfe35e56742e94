package Cyrizo.WinUI.Utils.UI;

import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.WinUI.Utils.CyrizoNumberFormat;

import java.awt.Dimension;
import java.awt.Font;
import java.text.ParseException;

import javax.swing.JFormattedTextField;

/**
 * Number field that formats through the model and reformats itself when decimal places or the
 * exponential threshold change.
 */
public class JCyrizoNumberTextField2 extends JFormattedTextField implements IModelListener{
	
	IModel _model;
	
	public JCyrizoNumberTextField2(IModel model) {
		super(new CyrizoNumberFormat(model));
		
		_model = model;
		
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
		
		// Registers with the model, which then refers to this field; it is never removed here.
		model.addListener(this);
	}

	@Override
	public void modelChanged() {}

	@Override
	public void modelCleared() {}

	@Override
	public void decimalPlacesChanged() {
		refreshText();
	}

	@Override
	public void exponentialThresholdChanged() {
		refreshText();
	}

	/**
	 * Commit edits if any and force reformatting.
	 */
	private void refreshText() {
		// Committing the current text parses it into the value, and setting that value again
		// re-runs the formatter with the model's new settings; empty text is skipped because it
		// would fail to parse.
		try {
			if(!getText().equals("")) {
				commitEdit();
				setValue(getValue());
			}
		} catch (ParseException e) {
			// Unparsable text is left as typed, so the model's other listeners still hear of the
			// change.
		}
	}

	@Override
	public void useDegreesChanged() {}

	@Override
	public void situationActiveChanged() {}

	@Override
	public void isProtectedChanged() {}	

}
