/*
 * Edits a text object's position terms, content, font and colour, and writes each change to the
 * object. refresh casts the inherited _object to Text, keeps it in _text and loads the controls,
 * taking the font controls from the object's Font. The name combo, size field and bold and italic
 * boxes all feed applyFont, which rebuilds a whole Font from all four controls on any change. The
 * content goes through the field's change listener and is written only when it differs from the
 * object's text.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Text;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Text;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.TermPicker;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AnimationObjectValuesComponent;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.IJFiresChangeTextField;
import Cyrizo.WinUI.Utils.UI.ITextFieldChangeListener;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;
import Cyrizo.WinUI.Utils.UI.JFiresChangeTextField;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultComboBoxModel;

/**
 * Values panel of a text: x and y terms, the text itself (taken on Enter or when the field loses
 * the focus), its font name, size, bold and italic, colour, case and attach-to chooser.
 */
public class TextValuesComponent extends AnimationObjectValuesComponent
{
	private TermPicker _xPicker;
	private TermPicker _yPicker;
	private JFiresChangeTextField _textField;
	private JCyrizoComboBox _fontNameComboBox;
	private ExponentialNotationTextField _fontSizeField;
	private JCyrizoCheckBox _bold;
	private JCyrizoCheckBox _italic;
	private ColorPickerComboBox _colorPicker;

	/**
	 * Null until refresh first runs; only the text field's listener checks for that.
	 */
	Text _text;

	public TextValuesComponent(IModel model)
	{
		super(model, 8);
		addLabel(CommonBundle.getString("X_Label"), 0, 0);
		addLabel(CommonBundle.getString("Y_Label"), 1, 0);
		addLabel(CommonBundle.getString("Text_Label"), 2, 0);
		_xPicker = addTermPicker(0, 1);
		_yPicker = addTermPicker(1, 1);
		_textField = new JFiresChangeTextField();
		add(_textField, 2, 1);
		addSeparator(2);
		addLabel(CommonBundle.getString("Font_Label"), 0, 3);
		addLabel(CommonBundle.getString("Font_Size_Label"), 1, 3);
		_fontNameComboBox = new JCyrizoComboBox();
		// The prototype value sizes the combo to seven wide letters instead of to the longest
		// installed family name.
		_fontNameComboBox.setPrototypeDisplayValue("WWWWWWW");
		// Lists the font families installed on this machine, in the order the graphics environment
		// returns them.
		for (String fontName : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames())
			_fontNameComboBox.addItem(fontName);
		add(_fontNameComboBox, 0, 4);
		_fontSizeField = addNumberField(1, 4);
		// Bold and italic take row 2 of columns 3 and 4, below the font labels and the name and
		// size controls in rows 0 and 1.
		_bold = addCheckBox(CommonBundle.getString("Bold_Label"), 2, 3);
		_italic = addCheckBox(CommonBundle.getString("Italic_Label"), 2, 4);
		addSeparator(5);
		_colorPicker = addColorPicker(0, 6);
		addSituationPicker(1, 6);
		addAttachToChooser(7);
		setupListeners();
	}

	private void setupListeners()
	{
		_textField.addTextFieldChangeListener(new ITextFieldChangeListener()
		{
			public void textFieldChanged(IJFiresChangeTextField source)
			{
				// Comparing first skips setText when the field reports a change but the text is
				// the same, for example when focus leaves without an edit. The null check covers a
				// change reported before refresh.
				if (_text != null && !_textField.getText().equals(_text.getText()))
					_text.setText(_textField.getText());
			}
		});
		ActionListener fontListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					applyFont();
			}
		};
		_fontNameComboBox.addActionListener(fontListener);
		_bold.addActionListener(fontListener);
		_italic.addActionListener(fontListener);
		_fontSizeField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (!_isRefreshing)
					applyFont();
			}
		});
		_colorPicker.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!_isRefreshing)
					_text.setForegroundColor(_colorPicker.getSelectedColor());
			}
		});
	}

	/**
	 * Builds the font from the name, size and style controls; a size below 1 keeps the current one.
	 */
	private void applyFont()
	{
		// intValue truncates, so 10.7 gives 10 and 0.5 gives 0, which the next check replaces with
		// the current size.
		int size = ((Number) _fontSizeField.getValue()).intValue();
		if (size < 1)
			size = _text.getFont().getSize();
		// Font.BOLD is 1 and Font.ITALIC is 2, so both boxes checked gives style 3, and neither
		// gives Font.PLAIN, which is 0.
		int style = (_bold.isSelected() ? Font.BOLD : Font.PLAIN) | (_italic.isSelected() ? Font.ITALIC : Font.PLAIN);
		// A new Font replaces the object's font on every call.
		_text.setFont(new Font((String) _fontNameComboBox.getSelectedItem(), style, size));
	}

	protected void refresh()
	{
		// Throws ClassCastException unless the current object is a Text.
		_text = (Text) _object;
		_xPicker.init(_model, _text.getPositionX());
		_yPicker.init(_model, _text.getPositionY());
		_textField.setText(_text.getText());
		// A font not installed here is still listed, so the object keeps its name.
		if (((DefaultComboBoxModel<Object>) _fontNameComboBox.getModel()).getIndexOf(_text.getFont().getName()) < 0)
			_fontNameComboBox.addItem(_text.getFont().getName());
		_fontNameComboBox.setSelectedItem(_text.getFont().getName());
		// The int size is widened to double for the number field; applyFont truncates it back.
		_fontSizeField.setValue((double) _text.getFont().getSize());
		_bold.setSelected(_text.getFont().isBold());
		_italic.setSelected(_text.getFont().isItalic());
		_colorPicker.setSelectedColor(_text.getForegroundColor());
	}
}
