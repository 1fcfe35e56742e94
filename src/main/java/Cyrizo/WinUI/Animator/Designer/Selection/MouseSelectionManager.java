/*
 * Turns mouse events from an animation container and its paintable children into selection changes
 * on a wrapped ISelectionManager, which holds the actual selection state. The constructor
 * subscribes to the container. Each IPaintableContainer later added to it gets this object as a
 * component listener. Moving over a child sets the preview selection, and moving over the bare
 * container clears it. Pressing a child makes it the selection and notifies mouse-selection
 * listeners, while pressing the bare container clears the selection.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.Core.IRibbonBandObject;
import Cyrizo.WinUI.Animator.Designer.ComponentAddedEventArgs;
import Cyrizo.WinUI.Animator.Designer.ComponentListenerAdapter;
import Cyrizo.WinUI.Animator.Designer.IComponent;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;
import Cyrizo.WinUI.Animator.Designer.IContainerListener;
import Cyrizo.WinUI.Animator.Designer.IMouse;

import java.util.Vector;

public class MouseSelectionManager implements ISelectionManager, IComponentListener {

    IMouse _mouse;

    /**
     * Nearly every ISelectionManager method here forwards to this object, so this class only maps
     * mouse events onto it.
     */
    ISelectionManager _selectionManager;

    /**
     * Receives press notifications only; selection listeners go to the wrapped manager instead
     * (see addSelectionManagerListener).
     */
    Vector<IMouseSelectionManagerListener> _listeners;

    public MouseSelectionManager(ISelectionManager selectionManager, IAnimationContainer animationContainer) {
        _selectionManager = selectionManager;
        setAnimationContainer(animationContainer);
        _listeners = new Vector<IMouseSelectionManagerListener>();
    }

    /**
     * Each call adds two new listeners to the given container, and listeners added to containers
     * passed in earlier calls stay registered.
     */
    public void setAnimationContainer(IAnimationContainer animationContainer) {

        animationContainer.addContainerListener(new IContainerListener() {
            public void componentAdded(ComponentAddedEventArgs args) {
                processComponentAdded(args.getComponent());
            }
        });

        animationContainer.addComponentListener(new ComponentListenerAdapter() {
            @Override
            public void mouseMove(Object sender) {
                mouseMoveOnAnimationContainer();
            }

            @Override
            public void mouseLeftButtonPressed(Object sender) {
                mousePressedOnAnimationContainer();
            }
        });
    }

    private void processComponentAdded(IComponent component) {
        // Only paintable containers are subscribed, so mouse events on other added components
        // never reach this manager.
        if (component instanceof IPaintableContainer) {
            component.addComponentListener(this);
        }
    }

    public IRibbonBandObject getSelectedComponent() {
        return _selectionManager.getSelectedComponent();
    }

    public void setSelectedComponent(IRibbonBandObject component) {
        _selectionManager.setSelectedComponent(component);
    }

    public void mouseMoveOnComponent(IRibbonBandObject sender) {
        setPreviewSelectionComponent(sender);
    }

    public void setPreviewSelectionComponent(IRibbonBandObject component) {
        _selectionManager.setPreviewSelectionComponent(component);
    }

    public IRibbonBandObject getPreviewSelectionObject() {
        return _selectionManager.getPreviewSelectionObject();
    }

    public void removePreviousPreviewSelection() {
        _selectionManager.removePreviousPreviewSelection();
    }

    public void removePreviousSelection() {
        _selectionManager.removePreviousSelection();
    }

    /**
     * Reached when the pointer moves over the container itself, so the preview highlight is
     * dropped.
     */
    public void mouseMoveOnAnimationContainer() {
        _selectionManager.removePreviousPreviewSelection();
    }

    public void mousePressedOnComponent(IRibbonBandObject sender) {
        IRibbonBandObject previouslySelectedComponent = _selectionManager.getSelectedComponent();
        // The old selection is removed only when one exists and differs from the pressed
        // component. Pressing the current selection again still re-sets it and notifies listeners.
        if (previouslySelectedComponent != sender && previouslySelectedComponent != null) {
            removePreviousSelection();
        }
        setSelectedComponent(sender);
        // Listeners run after the selection is updated, so getSelectedComponent already returns
        // the pressed component.
        fireMousePressedOnComponent(sender);
    }

    private void fireMousePressedOnComponent(IRibbonBandObject component) {
        for (IMouseSelectionManagerListener listener : _listeners) {
            listener.mousePressedOnComponent(component);
        }
    }


    /**
     * A press on empty container area clears the selection and, unlike a press on a component,
     * fires no mouse-selection notification.
     */
    public void mousePressedOnAnimationContainer() {
        removePreviousSelection();
    }

    public void addSelectionManagerListener(ISelectionManagerListener listener) {
        _selectionManager.addSelectionManagerListener(listener);
    }

    /**
     * The sender must be an IRibbonBandObject, or this cast throws ClassCastException.
     */
    public void mouseMove(Object sender) {
        mouseMoveOnComponent((IRibbonBandObject) sender);
    }

    public void mouseLeftButtonPressed(Object sender) {
        mousePressedOnComponent((IRibbonBandObject) sender);
    }

    /**
     * Release, click, hover and geometry events are ignored; only move and press drive selection.
     */
    public void mouseLeftButtonRelease(Object sender) {
    }

    public void mouseLeftButtonClick(Object sender) {
    }

    public void mouseLeftButtonDoubleClick(Object sender) {
    }

    public void mouseEntered(Object sender) {
    }

    public void mouseExited(Object sender) {
    }

    public void locationChanged(Object sender) {
        
    }

    public void positionChanged(Object sender) {
        
    }

    public void boundsChanged(Object sender) {
        
    }

    public void addMouseSelectionManagerListener(IMouseSelectionManagerListener listener) {
        // Vector accepts duplicates, so a listener added twice is notified twice, and remove drops
        // only one occurrence.
        _listeners.add(listener);
    }

    public void removeMouseSelectionManagerListener(IMouseSelectionManagerListener listener) {
        _listeners.remove(listener);
    }
}
