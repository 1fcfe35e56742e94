/*
 * Saves a text element's string and font (name, size and style) beside the positioned-element
 * fields, and rebuilds the font on load.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.Text;

import java.awt.Font;

import org.w3c.dom.Node;

public class TextPersister extends ElementWithPositionPersister {

	private Text _text;
	
	public TextPersister(Text  text) {
		super(text, "text");
		_text = text;
	}
	public void save(Node parentNode) {
		super.save(parentNode);
			
		_persistableHelper.saveString(_header, "ContainedText", _text.getText());
		_persistableHelper.saveString(_header, "FontName", _text.getFont().getFontName());
		_persistableHelper.saveInteger(_header, "FontSize", _text.getFont().getSize());
		_persistableHelper.saveInteger(_header, "FontStyle", _text.getFont().getStyle());		
	}

	public void load(Node parentNode) {
		super.load(parentNode);

		String name = _persistableHelper.loadString(_header, "FontName");
		int size = _persistableHelper.loadInteger(_header, "FontSize", 0);
		int style = _persistableHelper.loadInteger(_header, "FontStyle", 0);
		
		// The font is replaced only when a name was stored, and a missing size or style reads as
		// 0. For example, name "Serif" with style 1 and size 12 gives new Font("Serif", 1, 12).
		if(name.length() > 0 )			
			_text.setFont(new Font(name, style, size) );
				
		_text.setText(_persistableHelper.loadString(_header, "ContainedText"));	
	}
}
