package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.IRibbonBandObject;

import java.util.Vector;

/**
 * The SelectionManager class
 */

public class SelectionManager implements ISelectionManager
{

	/// <summary>
	/// Used to keep track of our current selection.
	/// </summary>
	private IRibbonBandObject _selectedComponent = null;

	/// <summary>
	/// Used to track the object under the _mouse cursor.
	/// </summary>
	private IRibbonBandObject _previewSelectionComponent = null;

	/// <summary>
	/// A list that holds the _selectionManagerListeners
	/// </summary>
	private Vector<ISelectionManagerListener> _selectionManagerListeners = new Vector<ISelectionManagerListener>();
	 
	/// <summary>
	/// Reference to the selection factory
	/// </summary>
	 ISelectionFactory _selectionFactory;

	/// <summary>
	/// Initializes a new instance of SelectionManager
	/// </summary>
	/// <param name="selectionFactory">Reference to the selection factory</param>
	public SelectionManager(ISelectionFactory selectionFactory)
	{
		// The factory's visibility check decides whether a selection is created or destroyed.
		_selectionFactory = selectionFactory;
	}

	/// <summary>
	/// This method is called to set the selected object    
	/// </summary>
	/// <param name="component">the component</param>
	@Override
	public void setSelectedComponent(IRibbonBandObject component)
	{

		// No need to go through everything if the components are the same.
		if (_selectedComponent != component)
		{

			// If we already have an object selected.
			if (_selectedComponent != null)
			{
				// Get rid of the old object's selection pattern.
				if (_selectionFactory.isSelectionCreated(_selectedComponent))
				{
					_selectionFactory.destroySelection(_selectedComponent);
				}
			}
			// Save the reference to our selected object.
			_selectedComponent = component;

			// If the selected object is not already selected.
			if (!_selectionFactory.isSelectionCreated(_selectedComponent))
			{
				 // Create a selection for the object that was clicked over.
				 _selectionFactory.createSelection(component);
			}
			
			// If component is null this throws, because getSelection is called on it. Passing null
			// is therefore not a way to clear the selection; use removePreviousSelection for that.
			_selectedComponent.getSelection().setIsDimmed( false );

			// Clean up the preview selection.
			removePreviousPreviewSelection();

			// Notify the listeners that the selected object changed.
			fireCurrentSelectedObjectChanged();
		}

	}

	/// <summary>
	/// sets the preview selection component 
	/// </summary>
	@Override
	public void setPreviewSelectionComponent(IRibbonBandObject component)
	{
		// Always make sure that a selection is created.
		_selectionFactory.createSelection(component);
		// Preview selections are dimmed so they look different from the undimmed real selection,
		// which stays undimmed while hovered.
		ISelection selection = component.getSelection();
		selection.setIsDimmed( component != _selectedComponent );

		// If the currently selected component does not match prev.
		if (_previewSelectionComponent != component)
		{
			// Check for an assigned previewSelectionObject; the current selection stays shown.
			if (_previewSelectionComponent != null && _previewSelectionComponent != _selectedComponent)
			{
				_selectionFactory.destroySelection(_previewSelectionComponent);
			}
		}
		_previewSelectionComponent = component;
	}

	/// <summary>
	/// gets the preview selection object
	/// </summary>
	/// <returns>The selection object</returns>
	@Override
	public IRibbonBandObject getPreviewSelectionObject()
	{
		return _previewSelectionComponent;
	}

	/// <summary>
	/// removes the previous preview selection
	/// </summary>
	@Override
	public void removePreviousPreviewSelection()
	{
		if (_previewSelectionComponent != null)
		{
			// The preview field is cleared so a later call does not destroy the selection twice.
			// The current selection is not the preview's to hide.
			if (_previewSelectionComponent != _selectedComponent)
				_selectionFactory.destroySelection( _previewSelectionComponent );
			_previewSelectionComponent = null;
		}
	}

	/// <summary>
	/// removes the previous selection
	/// </summary>
	@Override
	public void removePreviousSelection()
	{

		if (_selectedComponent != null)
		{
			// Listeners are notified before the field is cleared, so getSelectedComponent still
			// returns the removed component while they run.
			_selectionFactory.destroySelection( _selectedComponent );

			// Notify the listeners that the selection was removed.
			fireCurrentSelectedObjectSelectionRemoved();
			_selectedComponent = null;
		}
	}


	/// <summary>
	/// returns the current selection
	/// </summary>
	/// <returns>The current selection</returns>
	@Override
	public IRibbonBandObject getSelectedComponent()
	{

		return _selectedComponent;

	}


	/// <summary>
	/// adds to the selection manager listener
	/// </summary>
	/// <param name="listener">Listener for the current selected object</param>
	@Override
	public void addSelectionManagerListener(ISelectionManagerListener listener)
	{
		_selectionManagerListeners.add(listener);
	}

	/// <summary>
	///  fires an event when the selected object changes
	/// </summary>
	private void fireCurrentSelectedObjectChanged()
	{
		// Listeners added during notification would break this loop with a
		// ConcurrentModificationException.
		for(ISelectionManagerListener listener : _selectionManagerListeners)
		{
			listener.currentSelectedObjectChanged(this);
		}
	}


	/// <summary>
	///  fires an event when the selection removed
	/// </summary>
	private void fireCurrentSelectedObjectSelectionRemoved()
	{
		for(ISelectionManagerListener listener : _selectionManagerListeners)
		{
			listener.currentSelectedObjectSelectionRemoved(this);
		}
	}

}
