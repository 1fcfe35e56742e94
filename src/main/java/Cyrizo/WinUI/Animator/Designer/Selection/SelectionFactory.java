package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;

/**
 * Adds and removes each component's own selection object on the animation container.
 */
public class SelectionFactory implements ISelectionFactory
{
	/// <summary>
	/// A reference to the _animationContainer.
	/// </summary>
	IAnimationContainer _animationContainer;

	/// <summary>
	/// Initializes a new instance of SelectionFactory
	/// </summary>
	/// <param name="animationContainer">The animation container</param>
	public SelectionFactory(IAnimationContainer animationContainer)
	{
		_animationContainer = animationContainer;
	}

	/// <summary>
	/// This method creates a selection
	/// </summary>
	/// <param name="component">the component</param>
	@Override
	public void createSelection(IPaintableContainer component) 
	{
		// A selection counts as already created when it is visible, so a hidden one is added
		// again.
		if(isSelectionCreated(component))
		{
			return;
		}
		
		ISelection selection = component.getSelection(); 
		_animationContainer.add(selection);
		// The selection shares the container's mouse so it can forward presses to its owner.
		selection.setMouse(_animationContainer.getMouse());
		selection.setVisible(true);
	}

	/// <summary>
	/// Destroys a selection
	/// </summary>
	/// <param name="component">the component</param>
	@Override
	public void destroySelection(IPaintableContainer component) 
	{
		// The selection object is kept on the component and only hidden, so a later create can
		// reuse it.
		ISelection selection = component.getSelection();
		_animationContainer.remove(selection);
		selection.setVisible(false);
	}


	@Override
	public boolean isSelectionCreated(IPaintableContainer component)
	{
		// Returns false for a null component or for one with no selection.
		return (component != null && component.getSelection() != null && component.getSelection().isVisible());
	}
}
