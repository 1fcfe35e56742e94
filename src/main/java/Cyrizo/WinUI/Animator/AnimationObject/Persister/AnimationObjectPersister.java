/*
 * Writes the shared state of a paintable container as child values of one named element, and reads
 * it back. That state is its name, colors, scales, attachment, location, position, bounds, name
 * visibility and a situation code. save creates the element under the given parent and keeps it in
 * _header, and subclasses add to it after calling super.save. load instead receives the element
 * itself and assigns it to _header. The type string passed to the constructor becomes the
 * element's name.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.Core.IPersister;
import Cyrizo.Core.PersistableHelper;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Rectangle;

import org.w3c.dom.Node;

public class AnimationObjectPersister implements IPersister {
	
    /**
     * Helper shared with subclasses for writing and reading typed values under a node.
     */
    PersistableHelper _persistableHelper = new PersistableHelper();

    private String _type;

    /**
     * Set by save or load and then used by subclass overrides, so those overrides must call the
     * base method first.
     */
    protected Node _header;

    private IPaintableContainer _paintableContainer;

    public AnimationObjectPersister(IPaintableContainer paintableContainer, String type)
    {
    	_type = type;
    	_paintableContainer = paintableContainer;
    }
    
    public void save(Node parentNode) {        	    
        _header = _persistableHelper.saveHeader(parentNode, _type);
        _persistableHelper.saveString(_header, "Name", _paintableContainer.getName());
        _persistableHelper.saveColor(_header, "Background", _paintableContainer.getBackgroundColor());
        _persistableHelper.saveColor(_header, "Foreground", _paintableContainer.getForegroundColor());
        _persistableHelper.saveDouble(_header, "XScale", _paintableContainer.getXScale());
        _persistableHelper.saveDouble(_header, "YScale", _paintableContainer.getYScale());

        // The attachment target is stored by its name, and a container that is not attached stores
        // an empty string.
        IPaintableContainer attachedTo = (IPaintableContainer) _paintableContainer.getComponentToAttachTo();
        
        String attachedToName = "";
        
        if(attachedTo != null)
        	attachedToName = attachedTo.getName();
        
        _persistableHelper.saveString(_header, "AttachedTo",  attachedToName);
        
        _persistableHelper.saveDouble(_header, "LocationX", _paintableContainer.getLocation().getX());
        _persistableHelper.saveDouble(_header, "LocationY", _paintableContainer.getLocation().getY());

        _persistableHelper.saveDouble(_header, "PositionXValue", _paintableContainer.getPosition().getX());
        _persistableHelper.saveDouble(_header, "PositionYValue", _paintableContainer.getPosition().getY());

        // Bounds are converted to an integer Rectangle and stored as four integers, so any
        // fractional part is not kept.
        Rectangle bounds = _paintableContainer.getBounds().getBounds();
        _persistableHelper.saveInteger(_header, "BoundsX", bounds.x);
        _persistableHelper.saveInteger(_header, "BoundsY", bounds.y);
        _persistableHelper.saveInteger(_header, "BoundsWidth", bounds.width);
        _persistableHelper.saveInteger(_header, "BoundsHeight", bounds.height);
        _persistableHelper.saveBoolean(_header, "IsNameVisible", _paintableContainer.getIsNameVisible());
        _persistableHelper.saveInteger(_header, "Case", _paintableContainer.getSituation());
    }

    public void load(Node parentNode) {        	    
        
        // The node passed to load is the element that save created, not its parent.
        _header = parentNode;
    	
        // Every setter below runs between beginInit and endInit, which bracket the whole restore.
        _paintableContainer.beginInit();

        _paintableContainer.setName(_persistableHelper.loadString(_header, "Name"));
        _paintableContainer.setBackgroundColor(_persistableHelper.loadColor(_header, "Background"));
        _paintableContainer.setForegroundColor(_persistableHelper.loadColor(_header, "Foreground"));
        _paintableContainer.setXScale(_persistableHelper.loadDouble(_header, "XScale"));
        _paintableContainer.setYScale(_persistableHelper.loadDouble(_header, "YScale"));        
        ExtendedDoublePoint point = new ExtendedDoublePoint();        
        point.x = _persistableHelper.loadDouble(_header, "LocationX");
        point.y = _persistableHelper.loadDouble(_header, "LocationY");
        _paintableContainer.setLocation(point);
        point.x = _persistableHelper.loadDouble(_header, "PositionXValue");
        point.y = _persistableHelper.loadDouble(_header, "PositionYValue");        
        _paintableContainer.setPosition(point);
        // The current bounds serve as defaults, so a missing bound field keeps that coordinate.
        // For example, a stored width with no stored height keeps the existing height.
        Rectangle originalBounds = _paintableContainer.getBounds().getBounds();
        int boundsX = _persistableHelper.loadInteger(_header, "BoundsX", originalBounds.x);
        int boundsY = _persistableHelper.loadInteger(_header, "BoundsY", originalBounds.y);
        int boundsWidth = _persistableHelper.loadInteger(_header, "BoundsWidth", originalBounds.width);
        int boundsHeight = _persistableHelper.loadInteger(_header, "BoundsHeight", originalBounds.height);    
        _paintableContainer.setIsNameVisible(_persistableHelper.loadBoolean(_header, "IsNameVisible"));
        // Bounds are applied only after location, position and name visibility have been set.
        _paintableContainer.setBounds(new Area(boundsX, boundsY, boundsWidth, boundsHeight) ); 

        // A missing situation code loads as 0.
        _paintableContainer.setSituation(_persistableHelper.loadInteger(_header, "Case", 0));
        
        _paintableContainer.endInit();
    }

	
}
