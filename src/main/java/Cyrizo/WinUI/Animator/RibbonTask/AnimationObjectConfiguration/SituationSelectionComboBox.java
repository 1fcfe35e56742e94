/*
 * Combo box listing situations 1 to 10 as one-based labels, each drawn on its situation color, and
 * binding the selection to a paintable container whose situation is zero-based. init selects the
 * container's current situation and then installs the listener that writes later choices back,
 * converting by one in each direction.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Cases.VariableSituationComponent;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * JComboBox used to select the different situations.
 * 
 * 
 */
public class SituationSelectionComboBox extends JCyrizoComboBox {	
	/**
	 * One-based display values; item n maps to container situation n - 1.
	 */
	private static int[] SITUATIONS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
	private ActionListener _situationListener;
	
	public SituationSelectionComboBox() {				
		setRenderer(new SituationCellRenderer());
		for(int situation : SITUATIONS)
			addItem(situation);
	}	
	
	public void init(final IPaintableContainer paintableContainer) {
		// The previously bound container's listener goes first. A null container leaves the box
		// without a listener.
		removeActionListener(_situationListener);
		if(paintableContainer == null)
			return;
		// For example, a container in situation 0 shows item 1.
		setSelectedItem(paintableContainer.getSituation() +1);
		// Added after the initial selection, so that selection is not written back.
		addActionListener(_situationListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Picking item 4 stores situation 3.
				paintableContainer.setSituation(((Integer)getSelectedItem()) -1);
			}			
		});
	}	
	
	private class SituationCellRenderer extends JLabel implements ListCellRenderer {
		public SituationCellRenderer() {
			super("", CENTER);
		}
		
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			Integer situationNumber = (Integer)value;
			
			setText(situationNumber + "");
			// The color array is indexed from zero, so item 1 uses SITUATION_COLORS[0] and item 10
			// uses index 9.
			setBackground(VariableSituationComponent.SITUATION_COLORS[situationNumber -1]);
			setForeground(Color.WHITE);
			
			return this;
		}		
	}
}
