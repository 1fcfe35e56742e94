/*
 * Base selection kept around an owner container: it holds handle components, paints them, dims
 * them and reports the union of their bounds as its own. The constructor copies the owner's layer
 * and subscribes to the owner's location, position and bounds changes, each of which calls the
 * overridable repositionHandles, which is empty here. The selection starts hidden, and showing it
 * repositions the handles.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.ComponentListenerAdapter;
import Cyrizo.WinUI.Animator.Designer.Container;
import Cyrizo.WinUI.Animator.Designer.IArea;
import Cyrizo.WinUI.Animator.Designer.IComponent;

import java.awt.Graphics2D;
import java.awt.Point;

public class Selection extends Container implements ISelection
{
	protected IPaintableContainer _ownerComponent;

	public static final int SELECTION_LAYER = 9;

	private int _layer;
	
	public Selection(IPaintableContainer control)
	{
		this._ownerComponent = control;
		// Copied once, so getLayer keeps this value even if the owner's layer changes later.
		_layer = control.getLayer();
		
		/*
		 * We must reposition all handles, each time the control is repositioned
		 */
		_ownerComponent.addComponentListener(new ComponentListenerAdapter(){			
			public void locationChanged(Object sender)
			{
				repositionHandles();
			}
			
			public void positionChanged(Object sender)
			{
				repositionHandles();
			}

			public void boundsChanged(Object sender)
			{
				repositionHandles();
			}			
		});
		
		_isVisible = false;
	}
	
	
	public IArea getBounds(){

		// Starts from a fresh Area, so with no components the result is that starting value.
		IArea area = new Area();
		for(int i = 0; i < this.getComponents().size(); i++)
		{
			IComponent component = this.getComponents().get(i);
			area.union(component.getBounds()); // union di tutte le bound delle componenti di selection
			
		}
		return area;
	}
	
	public void setBounds(IArea area){
		super.setBounds(area);
	}
	
	public boolean isVisible()
	{
		return super.isVisible();
	}
	
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		
		// Repositioning on show catches up with any owner change; the owner listener also keeps
		// repositioning while hidden.
		if(this.isVisible())
		{	
			repositionHandles();
		}
	}
	
	protected void repositionHandles()
	{
	}
	
	
	public boolean onMouseLeftButtonPressed()
	{
		// A press accepted by the selection is passed on to the owner at the current mouse
		// position.
		boolean wasMouseLeftButtonPressed =  super.onMouseLeftButtonPressed();
		if(wasMouseLeftButtonPressed) //The object must be selected immediately, in order to have a priority
									  //over other existing control
			_ownerComponent.mouseLeftButtonPressed(new Point(_mouse.getX(), _mouse.getY()));
		return wasMouseLeftButtonPressed;
	}
	
	public void paint(Graphics2D graphics)
	{
		for(int i = 0; i < getComponents().size(); i++)
		{
			IComponent handle = getComponents().get(i);
			handle.paint(graphics);
				
		}	
	}
	
	public void setIsDimmed(boolean isDimmed)
	{
		for(int i = 0; i < _components.size(); i++)
		{
			IComponent component = _components.get(i);
			if(component instanceof IHandle)
			{
				((IHandle)component).setIsColorDimmed(isDimmed);
			}
		}
		// One repaint after every handle is updated, not one per handle.
		repaint();
	}


	public int getLayer() {
		
		return _layer;
	}

}
