/*
 * Implements each of its eight listener methods with an empty body, so a subclass can override
 * only the mouse or change events it handles and let the rest do nothing.
 */
package Cyrizo.WinUI.Animator.Designer;

public class ComponentListenerAdapter implements IComponentListener
{
    public void mouseMove(Object sender)
    {        
    }
    
    public void mouseLeftButtonPressed(Object sender)
    {        
    }
    
    public void mouseLeftButtonRelease(Object sender)
    {    
    }
    
    public void mouseLeftButtonClick(Object sender)
    {    
    }
    
    public void mouseLeftButtonDoubleClick(Object sender)
    {    
    }
    
    public void locationChanged(Object sender)
    {    
    }
    
    public void positionChanged(Object sender)
    {    
    }
    
    public void boundsChanged(Object sender)
    {        
    }        
}
