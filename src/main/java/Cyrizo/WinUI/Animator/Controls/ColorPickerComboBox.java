package Cyrizo.WinUI.Animator.Controls;

import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

import org.jvnet.substance.api.renderers.SubstanceDefaultListCellRenderer;

/**
 * Combo box for picking a colour. Each item is a Color drawn as a swatch.
 */
public class ColorPickerComboBox extends JCyrizoComboBox
{
    private static final Color[] PALETTE = { Color.BLACK, CyrizoColorPallete.DARK_GRAY, CyrizoColorPallete.BLUE,
            CyrizoColorPallete.GREEN, CyrizoColorPallete.ORANGE, CyrizoColorPallete.RED, CyrizoColorPallete.WHITE };

    /**
     * While true, selection changes do not fire action events.
     */
    private boolean _isInitializing = false;

    /**
     * Draws the colour items as swatches with no text.
     */
    private static class ColorRenderer extends SubstanceDefaultListCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // Passing "" leaves the cell with no text, so only the swatch shows.
            super.getListCellRendererComponent(list, "", index, isSelected, cellHasFocus);
            if (value instanceof Color)
            {
                ColorIcon icon = new ColorIcon((Color) value);
                // List swatches are 30×10.
                icon.setWidth(30);
                icon.setHeight(10);
                setIcon(icon);
            }
            return this;
        }
    }

    public ColorPickerComboBox()
    {
        for (Color color : PALETTE)
            super.addItem(color);

        setRenderer(new ColorRenderer());
    }

    /**
     * Selects the colour without firing an action event; a colour not in the list is added first.
     * A null colour is ignored.
     */
    public void setSelectedColor(Color color)
    {
        if (color == null)
            return;

        // The flag covers both the add and the select, so neither fires an action event.
        _isInitializing = true;
        boolean isListed = false;
        for (int i = 0; i < getItemCount(); i++)
            isListed = isListed || color.equals(getItemAt(i));
        if (!isListed)
            addItem(color);
        setSelectedItem(color);
        _isInitializing = false;
    }

    public Color getSelectedColor()
    {
        // This returns null when nothing is selected.
        return (Color) getSelectedItem();
    }

    protected void fireActionEvent()
    {
        // Only changes made by the user reach action listeners.
        if (!_isInitializing)
            super.fireActionEvent();
    }
}
