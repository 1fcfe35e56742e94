package Cyrizo.WinUI.Animator.Controls;

import Cyrizo.Core.Animator.IPropertyListener;
import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * It refreshes the property value if changed
 * If changed the property term, then notifies the property
 */
public class TermPicker extends JComponent implements IModelListener
{
    private boolean _isLockActive;
    private JPanel _topPanel;
    private JButton _termButton;
    private JCyrizoComboBox _termComboBox;
    private IModel _model;
    static ImageIcon LockedIcon;
    static ImageIcon UnlockedIcon;
    IPropertyProxy _property;
    private int _updatingDepth;
    private TermPickerPropertyListener _propertyListener = new TermPickerPropertyListener();
    private Color _originalTextColorOfComboBox;

    private class TermPickerPropertyListener implements IPropertyListener
    {
        public void propertyChanged()
        {
            if (_property.isNumber())
            {
                beginUpdating();
                refreshComboBoxValue();
                endUpdating();
            }
        }

        public void fixedChanged()
        {
        }
    }

    public TermPicker()
    {
        $$$setupUI$$$();

        LockedIcon = getImageIcon("constant.gif");
        UnlockedIcon = getImageIcon("GrayUnlocked.gif");

        setOpaque(true);
        setLayout(new GridLayout(1, 1));
        add(_topPanel);

        _termButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // if term is locked, then unlock and vice-versa
                _isLockActive = !_isLockActive;
                _property.setIsFixed(_isLockActive);
                updateTermPickerUI();
            }
        });

        _termComboBox.addActionListener(new ActionListener()
        {
            //Describe action when an item is selected
            public void actionPerformed(ActionEvent e)
            {
                if (!isUpdating())
                {
                    boolean isSelectedComboBoxValueADouble = _termComboBox.isSelectedValueADouble();
                    if (isSelectedComboBoxValueADouble)
                    {
                        double selectedComboBoxValue = Double.parseDouble((String) _termComboBox.getSelectedItem());
                        _property.setIsNumber(true);
                        _property.setValue(selectedComboBoxValue, true);
                    }
                    else
                    {
                        _property.setIsNumber(false);
                        _property.setName((String) _termComboBox.getSelectedItem());
                    }

                    if (!_property.isValid())
                        showErrorIndication();
                    else
                        removeErrorIndication();
                }
            }
        });

        _property = null;

        _termComboBox.setEditable(true);

        _originalTextColorOfComboBox = _termComboBox.getForeground();
    }

    public void init(IModel model, IPropertyProxy property)
    {
        _model = model;
        _model.addListener(this);

        _isLockActive = property.isFixed();

        setProperty(property);
    }

    private void refreshComboBoxValue()
    {
        _termComboBox.setSelectedItem(Value.format(_property.getValue(), _model.getDecimalPlaces(), _model.getExponentialThreshold()));
    }

    private void showErrorIndication()
    {
        _termComboBox.setForeground(Color.RED);
    }

    private void removeErrorIndication()
    {
        _termComboBox.setForeground(_originalTextColorOfComboBox);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // IModelListener /////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void modelChanged()
    {
        refreshComboBoxContent();

        if (!_property.isValid())
        {
            // The reset must get past the lock, which is only lifted afterwards.
            _property.setValue(0.0, true);
            _property.setIsFixed(false);
            _isLockActive = _property.isFixed();
            refreshLockButton();
        }
        else if (!_property.isNumber())
            _termComboBox.setSelectedItem(_property.getName());
        else
        {
            // Rebuilding the items selected "0.0"; a number shows its own value again.
            beginUpdating();
            refreshComboBoxValue();
            endUpdating();
        }
    }

    public void modelCleared()
    {
    }

    public void decimalPlacesChanged()
    {
    }

    public void exponentialThresholdChanged()
    {
    }

    public void useDegreesChanged()
    {
    }

    public void situationActiveChanged()
    {
    }

    public void isProtectedChanged()
    {
    }

    private static ImageIcon getImageIcon(String fileName)
    {
        URL url = TermPicker.class.getResource(fileName);
        return new ImageIcon(url);
    }

    public IModel getModel()
    {
        return _model;
    }

    public void setProperty(IPropertyProxy property)
    {
        if (_property != null)
            _property.removeListener(_propertyListener);

        if (_model == null)
            throw new RuntimeException("Model is null while setting Property");

        _property = property;
        _property.addListener(_propertyListener);
        _isLockActive = _property.isFixed();

        updateTermPickerUI();
    }

    private void refreshComboBoxContent()
    {
        if (_property == null)
            return;

        beginUpdating();
        Vector<String> terms = new Vector<String>(_model.getCalculationEngine().getModelDefinition().getTerms());

        _termComboBox.removeAllItems();
        _termComboBox.addItem("0.0");

        for (String term : terms)
            _termComboBox.addItem(term);

        endUpdating();
    }

    private void endUpdating()
    {
        if (_updatingDepth == 0)
            throw new RuntimeException("Term Picker : endUpdating called more times than endUpdating");

        _updatingDepth--;
    }

    private void beginUpdating()
    {
        _updatingDepth++;
    }

    private boolean isUpdating()
    {
        return _updatingDepth != 0;
    }

    private void refreshLockButton()
    {
        if (_property.isFixed())
        {
            _termButton.setIcon(LockedIcon);
            _termButton.setPressedIcon(LockedIcon);
        }
        else
        {
            _termButton.setIcon(UnlockedIcon);
            _termButton.setPressedIcon(UnlockedIcon);
        }
    }

    public IPropertyProxy getProperty()
    {
        return _property;
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        _termComboBox.setEnabled(enabled);
        _termButton.setEnabled(enabled);
    }

    private void updateTermPickerUI()
    {
        beginUpdating();

        refreshComboBoxContent();
        refreshLockButton();

        if (_property.isNumber())
            refreshComboBoxValue();
        else
            _termComboBox.setSelectedItem(_property.getName());

        endUpdating();
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$()
    {
        _topPanel = new JPanel();
        _topPanel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), 1, -1));
        _topPanel.setOpaque(false);
        _termButton = new JButton();
        _termButton.setEnabled(true);
        _termButton.setText("");
        _topPanel.add(_termButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21), 0, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        panel1.setOpaque(false);
        _topPanel.add(panel1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        _termComboBox = new JCyrizoComboBox();
        final DefaultComboBoxModel defaultComboBoxModel1 = new DefaultComboBoxModel();
        _termComboBox.setModel(defaultComboBoxModel1);
        panel1.add(_termComboBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(70, 21), new Dimension(70, 21), new Dimension(70, 21), 0, false));
        final Spacer spacer1 = new Spacer();
        _topPanel.add(spacer1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$()
    {
        return _topPanel;
    }
}
