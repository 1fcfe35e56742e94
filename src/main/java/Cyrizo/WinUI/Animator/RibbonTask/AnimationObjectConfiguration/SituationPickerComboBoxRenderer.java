package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration;

import Cyrizo.WinUI.Animator.Controls.ColorIcon;
import Cyrizo.WinUI.LocaleInformation;

import java.awt.Component;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JList;

import org.jvnet.substance.api.renderers.SubstanceDefaultListCellRenderer;

/**
 * 
 * This renderer is used in conjunction with the SituationPickerComboBox class
 *
 */
public class SituationPickerComboBoxRenderer extends SubstanceDefaultListCellRenderer {
	private Hashtable<Integer, ColorIcon> 	_situationNumberToColorIcon;	
	
	static ResourceBundle ParametersAndInCondTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/parametersAndInConditionsTask");
	
	/**
	 * One icon per situation is built once. getListCellRendererComponent reuses and resizes these
	 * shared icons on every call.
	 */
	public SituationPickerComboBoxRenderer() {
		setOpaque(false);
		_situationNumberToColorIcon = new Hashtable<Integer, ColorIcon>();
		fillColorTable();
	}
	
	/**
	 * The color's are fixed, so there is no need to change them.
	 */
	private void fillColorTable() {
		for(Integer situationNumber : SituationPickerComboBox.SITUATION_NUMBER_TO_COLOR.keySet())
			_situationNumberToColorIcon.put(situationNumber, new ColorIcon(SituationPickerComboBox.SITUATION_NUMBER_TO_COLOR.get(situationNumber)));		
	}
	
	public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		//Since we have fixed icons associated to its situationNumber, the 'index' value is of no use here
		ColorIcon icon = _situationNumberToColorIcon.get((Integer)value);
		icon.setHeight(10);
		icon.setWidth(10);
		setIcon(icon);
		// The label is 1-based: situation 0 shows the "Case" text followed by 1, and situation 9
		// is followed by 10.
		setText(ParametersAndInCondTask.getString("Case") + (((Integer)value).intValue() +1));	
		setFont(list.getFont());
		
		return this;
	}
}
