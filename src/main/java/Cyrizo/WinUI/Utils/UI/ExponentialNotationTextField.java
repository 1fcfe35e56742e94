/*
 * A numeric field that reads typed text as a Double and shows values through Value.format, using
 * the model's exponential threshold. The formatter factory always hands back one shared formatter,
 * and that formatter's two methods call back into the outer field's protected stringToValue and
 * valueToString. A subclass can therefore change parsing or display by overriding those two
 * methods.
 */
package Cyrizo.WinUI.Utils.UI;

import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModel;

import java.text.ParseException;

import javax.swing.JFormattedTextField;

public class ExponentialNotationTextField extends JCyrizoFormattedTextField{
	
	 IModel _model;
	
	private class ScalesFormatter extends JFormattedTextField.AbstractFormatter {
	
		public ScalesFormatter() {
			super();
		}
		
		@Override
		public Object stringToValue(String text) throws ParseException {
			return ExponentialNotationTextField.this.stringToValue(text);
		}
		
		@Override
		public String valueToString(Object value) throws ParseException {
			return ExponentialNotationTextField.this.valueToString(value);
		}
	}
	
	private class ScalesFormatterFactory extends JFormattedTextField.AbstractFormatterFactory {
		
		ScalesFormatter _scalesFormatter = new ScalesFormatter();
		
		public ScalesFormatterFactory() {}
		@Override
		public AbstractFormatter getFormatter(JFormattedTextField tf) {
			return _scalesFormatter;
		}
	}
	
	
	public ExponentialNotationTextField(IModel model) {
		_model = model;
		setFormatterFactory(new ScalesFormatterFactory());	
	}

	/**
	 * Null or empty text gives 0.0, so clearing the field commits zero. Other text goes through
	 * Double.valueOf, so "1e-3" becomes 0.001. A NumberFormatException becomes a ParseException
	 * with offset -1, which marks the edit as invalid.
	 */
	protected Object stringToValue(String text) throws ParseException {
		if (text == null)
			return new Double(0.0);
		if (text.equals(""))
			return new Double(0.0);
		try {			
			return Double.valueOf(text);
		}
		catch (NumberFormatException ex) {
			throw new ParseException(ex.getMessage(), -1);
		}
	}
	
	/**
	 * Null shows as an empty string. The threshold is read from the model on every call, so a new
	 * threshold appears at the next reformat.
	 */
	protected String valueToString(Object value) throws ParseException {
		if (value == null)
			return "";
		return Value.format(((Number) value).doubleValue(), 4, _model.getExponentialThreshold());
	}
}
