/*
 * Binds an editable property's term name to a combo box of the model's terms plus a blank entry.
 * When the user picks an item, its text is written as the property's name and registered picker
 * listeners are notified. The picker also listens to the model, rebuilding the items when the
 * model changes, and to the property, reselecting when the name changes elsewhere. A single flag
 * silences these programmatic updates so they never loop back into the property.
 */
package Cyrizo.WinUI.Animator.Controls;

import Cyrizo.Core.Animator.IPropertyListener;
import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class SimpleTermPicker extends JCyrizoComboBox implements IModelListener, IPropertyListener
{
    IModel _model;
    IPropertyProxy _property;
    /**
     * Set while the control changes its own items or selection. It blocks both the action listener
     * and fireActionEvent, so programmatic changes never reach the property.
     */
    boolean _isInitializing = false;
    Vector<ISimpleTermPickerListener> _listeners = new Vector<ISimpleTermPickerListener>();

    public SimpleTermPicker()
    {
        super();

        Dimension comboBoxDimensions = new Dimension(70, 21);
        setMinimumSize(comboBoxDimensions);
        setPreferredSize(comboBoxDimensions);
        setMaximumSize(comboBoxDimensions);

        this.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                //Describe action when an item is selected
                if (!_isInitializing)
                {
                    // Choosing the blank first entry sets the property's name to "".
                    String selectedItem = (String) getSelectedItem();
                    _property.setName(selectedItem);
                    onPropertyChanged();
                }
            }
        });
    }

    public void init(IModel model, IPropertyProxy property)
    {
        _model = model;
        _model.addListener(this);

        // Detaches from the previous property before binding the new one, so a re-init leaves this
        // picker listening to a single property.
        if (_property != null)
            _property.removeListener(this);

        _property = property;
        _property.addListener(this);

        refreshComboBoxContent();
        // Rebuilding the items drops the selection, so the bound term is selected again.
        refreshSelectedItem();
    }

    public void setProperty(IPropertyProxy property)
    {
        if (_property != null)
            _property.removeListener(this);
        _property = property;
        _property.addListener(this);
        // The listener swap above happens before this check, so calling this before init throws
        // with the new property already bound.
        if (_model == null)
            throw new RuntimeException("Model is null while setting Property");
        refreshSelectedItem();
    }

    private void refreshSelectedItem()
    {
        _isInitializing = true;
        setSelectedItem(_property.getName());
        _isInitializing = false;
    }

    private void onPropertyChanged()
    {
        for (ISimpleTermPickerListener listener : _listeners)
            listener.propertyChanged(this);
    }

    public void addTermPickerListener(ISimpleTermPickerListener listener)
    {
        _listeners.add(listener);
    }

    public void removeTermPickerListener(ISimpleTermPickerListener listener)
    {
        _listeners.remove(listener);
    }


    private void refreshComboBoxContent()
    {
        beginUpdating();
        // Copies the terms before clearing. The list is rebuilt as a blank entry followed by the
        // terms in order, so terms a and b give the items "", a and b.
        Vector<String> terms = new Vector<String>(_model.getCalculationEngine().getModelDefinition().getTerms());

        removeAllItems();
        addItem("");

        for (String term : terms)
            addItem(term);

        endUpdating();
    }

    public IPropertyProxy getProperty()
    {
        return _property;
    }

    protected void fireActionEvent()
    {
        if (!_isInitializing)
            super.fireActionEvent();
    }

    /**
     * The flag is a plain boolean, so these calls don't nest: any endUpdating clears it, even
     * inside an outer beginUpdating.
     */
    public void beginUpdating()
    {
        _isInitializing = true;
    }

    public void endUpdating()
    {
        _isInitializing = false;
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // IModelListener /////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////


    public void modelChanged()
    {
        // Rebuilds the items from the new term list and reselects the bound name, with neither
        // step firing.
        refreshComboBoxContent();
        refreshSelectedItem();
    }

    /**
     * Only modelChanged affects this picker; the other model events and fixedChanged do nothing.
     */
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


    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // IPropertyListener /////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////


    public void propertyChanged()
    {
        // Mirrors a name change made elsewhere into the selection; the flag keeps this from
        // calling setName back on the property.
        _isInitializing = true;
        setSelectedItem(_property.getName());
        _isInitializing = false;
    }

    public void fixedChanged()
    {
    }
}
