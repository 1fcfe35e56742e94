/*
 * Presents a combo box of the names of other paintable containers that the given object could
 * attach to, with a blank first entry meaning none. init records the object, clears the items and
 * rebuilds them from the object's animation container. Items are skipped when they are the object
 * itself or already in its attach list. A selected name is turned back into a container by looking
 * it up in the same animation container. While the items are being rebuilt, action events are
 * suppressed.
 */
package Cyrizo.WinUI.Animator.Controls;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

public class AttachToChooserComboBox extends JCyrizoComboBox
{
    IPaintableContainer _animationObject;
    boolean _isActionEventToBeFired;
    /**
     * True only while the items are being rebuilt, so listeners never see the selection changes
     * this causes.
     */
    private boolean _isInitialising = false;

    public AttachToChooserComboBox()
    {
        setPrototypeDisplayValue("WWWWWWW");
    }

    public void init(IPaintableContainer animationObject)
    {
        _animationObject = animationObject;
        _isActionEventToBeFired = true;
        resetUI();
        updateUI(animationObject);
    }

    private void resetUI()
    {
        _isInitialising = true;
        removeAllItems();
        _isInitialising = false;
    }

    /**
     * Swallows action events during programmatic list changes; user picks still fire normally.
     */
    protected void fireActionEvent()
    {
        if (!_isInitialising)
            super.fireActionEvent();
    }

    private void updateUI(IPaintableContainer paintableContainer)
    {
        _isInitialising = true;
        // The blank entry stays at index 0 and is how "not attached" is chosen.
        addItem("");

        for (IPaintableContainer paintableContainerInAnimationContainer : _animationObject.getAnimationContainer().getPaintableContainers())
        {
            // Excludes the object itself and any container already in its attach list. For
            // example, with containers A, B and C, where the object is A and B is already
            // attached, the items are "" and C.
            if (paintableContainerInAnimationContainer != paintableContainer
                && !paintableContainer.isInComponentAttachList(paintableContainerInAnimationContainer))
            {
                addItem(paintableContainerInAnimationContainer.getName());
            }
        }

        _isInitialising = false;
    }

    public IPaintableContainer getSelectedComponent()
    {
        // The blank entry maps to null; any other text is resolved by name.
        if (getSelectedItem().equals(""))
            return null;
        else
            return _animationObject.getAnimationContainer().getPaintableContainer((String) getSelectedItem());
    }

    public void setSelectedPaintableContainer(IPaintableContainer paintableContainer)
    {
        if (paintableContainer == null)
            setSelectedItem("");
        else
        {
            // Selection is by name, so a container is matched by its name string.
            setSelectedItem(paintableContainer.getName());
        }
    }
}
