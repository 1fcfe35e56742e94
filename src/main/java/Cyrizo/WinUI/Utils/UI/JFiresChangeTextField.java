/*
 * A plain text field that tells its registered ITextFieldChangeListener objects about the field
 * when Enter is pressed or focus leaves. It fires whether or not the text changed, so pressing
 * Enter and then tabbing away notifies listeners twice.
 */
package Cyrizo.WinUI.Utils.UI;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class JFiresChangeTextField extends JTextField implements IJFiresChangeTextField{
	
	Vector<ITextFieldChangeListener> _listeners;
	
	public JFiresChangeTextField() {
		
		/*
		 * Set text format (font, alignment and size)
		 */
		Font font = new Font("Tahoma", Font.PLAIN, 9);
		setFont(font);
		setHorizontalAlignment(SwingConstants.LEFT);
		setSize(50, 19);
		setMinimumSize(new Dimension(50, 19));
		setMaximumSize(new Dimension(50, 19));
		
		_listeners = new Vector<ITextFieldChangeListener>();
		
		
		
		addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				fireChangeListener();
			}
		});
		
		addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				fireChangeListener();
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				//nothing
			}
		});
	}
	
	/**
	 * Each listener receives this field and is called in registration order. Adding a listener
	 * from inside a callback makes the Vector iteration throw ConcurrentModificationException.
	 */
	protected void fireChangeListener() {
		for(ITextFieldChangeListener listener : _listeners)
    		listener.textFieldChanged(this);
	}
	
	@Override
	public void addTextFieldChangeListener(ITextFieldChangeListener listener) {
		// Duplicates are not filtered, so a listener added twice is notified twice.
		_listeners.add(listener);
	}
}
