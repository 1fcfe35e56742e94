/*
 * Stores an analog indicator's type and pointer color under the "circle" element that the base
 * persister creates, and restores both when loading.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.Analog;
import Cyrizo.WinUI.Animator.AnimationObject.AnalogType;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.awt.Color;

import org.w3c.dom.Node;

public class AnalogPersister  extends PropertyIndicatorBasePersister{

	Analog _analog;
	
	public AnalogPersister(Analog analog)
	{
		super(analog, "circle");
		_analog = analog;
	}


	public void save(Node parentNode) {
		// The base save creates _header, so it must run before the fields below are added to it.
		super.save(parentNode);
		
		_persistableHelper.saveString(_header, "AnalogType", 
				_analog.getType().toString());
		_persistableHelper.saveColor(_header, "PointerColor", _analog.getPointerColor());
	}
	
	public void load(Node parentNode) {
		super.load(parentNode);

		String analogType = _persistableHelper.loadString(_header, "AnalogType");
	    // An empty type string leaves the analog's current type unchanged.
	    if(analogType.length() != 0)
	      _analog.setType(AnalogType.getInstance(analogType), true);
		
		Color pointerColor = _persistableHelper.loadColor(_header, "PointerColor");
		// A missing pointer color falls back to dark gray.
		pointerColor = (pointerColor == null) ? CyrizoColorPallete.DARK_GRAY : pointerColor;		
		_analog.setPointerColor(pointerColor);		
	}
	
}
