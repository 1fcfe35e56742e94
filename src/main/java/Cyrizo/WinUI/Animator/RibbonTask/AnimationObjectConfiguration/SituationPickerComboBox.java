package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration;

import Cyrizo.WinUI.Cases.VariableSituationComponent;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;

/**
 * 
 * Extension of JComboBox used for selecting a variable situation. Each of the
 * situations (from 0 to 9, inclusive) is shown with its own color.
 * 
 */
public class SituationPickerComboBox extends JCyrizoComboBox {
	/**
	 * Two static lookup tables between situation colors and situation numbers.
	 * SITUATION_NUMBER_TO_COLOR is a TreeMap, so its keys iterate in ascending order, 0 to 9.
	 */
	public static Hashtable<Color, Integer> COLOR_TO_SITUATION_NUMBER = new Hashtable<Color, Integer>();
	public static TreeMap<Integer, Color> SITUATION_NUMBER_TO_COLOR = new TreeMap<Integer, Color>();		
	
	
	/**
	 * While true, selection changes do not fire action events.
	 */
	private boolean _isInitializing = false;//sometimes some modifications must be made without notifying the owner class, such as during construction
	
	static {
		//Hashtable which associates each color with the corresponding situation number
		COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION0_COLOR, 0);
		// Colors are Hashtable keys, so the ten colors must be distinct; a repeated color would
		// overwrite the earlier entry and drop that situation from both maps.
		COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION1_COLOR, 1);
		COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION2_COLOR, 2);
		COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION3_COLOR, 3);
		COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION4_COLOR, 4);
		COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION5_COLOR, 5);
		COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION6_COLOR, 6);
		COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION7_COLOR, 7);
		COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION8_COLOR, 8);
		COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION9_COLOR, 9);		
		
		//Traverse the keys to load the other dictionary		
		Enumeration<Color> keys = COLOR_TO_SITUATION_NUMBER.keys();
		// Hashtable enumeration order is unspecified, but the TreeMap sorts the keys, so the
		// inverse map is ordered anyway.
		while(keys.hasMoreElements()) {
			Color currentColor = keys.nextElement();
			SITUATION_NUMBER_TO_COLOR.put(COLOR_TO_SITUATION_NUMBER.get(currentColor), currentColor);
		}
	}
	
	public SituationPickerComboBox() {		
		// Items are stored 0-based (0 to 9); the renderer adds 1 for display.
		for(Integer situationNumber : SITUATION_NUMBER_TO_COLOR.keySet())
			super.addItem(situationNumber);

		setRenderer(new SituationPickerComboBoxRenderer());
	}
		
	/**
	 * Selects the given situation without firing an action event.
	 * 
	 * @param situationNumber
	 */
	public void init(int situationNumber) {
		// fireActionEvent checks this flag, so the selection below reaches no listener.
		_isInitializing = true;
		
		setSelectedItem(situationNumber);
		
		_isInitializing = false;
	}
	/**
	 * Selects the combo box's situation.
	 * 
	 * An ActionEvent is fired unless the _isInitializing attribute is true.
	 * 
	 * @param situationNumber
	 */
	public void setSelectedSituation(int situationNumber) {
		setSelectedItem(situationNumber);		
	}	
	/**
	 * Returns the situation number currently selected
	 */
	public int getSelectedSituation() {
		return (Integer)getSelectedItem();
	}
	
	/**
	 * Suppresses action events while _isInitializing is set; everything else behaves as in the
	 * superclass.
	 */
	protected void fireActionEvent() {
		if(!_isInitializing)
			super.fireActionEvent();
	}
}
