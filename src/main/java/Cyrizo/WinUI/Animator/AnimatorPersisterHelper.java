package Cyrizo.WinUI.Animator;

import Cyrizo.Core.IPersistable;
import Cyrizo.Core.PersistableHelper;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.RibbonBandObject;
import Cyrizo.WinUI.Animator.Exceptions.ComponentCyclicAttachException;
import Cyrizo.WinUI.Animator.Exceptions.PaintableContainerAllreadyExistsException;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads the animation objects saved under the "Animator" node. Each object's tag is its type, the
 * same string the Add task uses. Attachments name other objects, so they are read in a second
 * pass, once every object exists.
 */
public class AnimatorPersisterHelper
{
    PersistableHelper _persistableHelper = new PersistableHelper();

    /**
     * Children that are not animation objects (the grid, the background image) are skipped. An
     * object is named by its persister before it is added, so a name already taken is refused
     * and the object is left out.
     */
    public void loadAnimationObjects(Node animatorNode, AnimationPanel animationPanel)
    {
        NodeList children = _persistableHelper.loadChildren(animatorNode);
        for(int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            // Whitespace and other non-element nodes between the objects are skipped.
            if(child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            RibbonBandObject animationObject = animationPanel.createObject(child.getNodeName());
            // An unknown tag makes createObject return null, and that child is skipped.
            if(animationObject == null)
                continue;
            // The persister restores the location while notifications are held back, so it is set
            // once before, when children such as a level indicator's pedal still move with it.
            animationObject.setLocation(new ExtendedDoublePoint(_persistableHelper.loadDouble(child, "LocationX"), _persistableHelper.loadDouble(child, "LocationY")));
            // The persister takes the object's own node as its header.
            ((IPersistable)animationObject).getPersister().load(child);
            try
            {
                // The object is added after loading, so add checks the saved name.
                animationPanel.add(animationObject);
            }
            catch(PaintableContainerAllreadyExistsException e)
            {
                // An object whose name is already taken is left out, and loading goes on with the
                // rest.
                e.printStackTrace();
            }
        }
    }

    /**
     * An object attached to one that would close a loop stays unattached.
     */
    public void loadAttachments(Node animatorNode, AnimationPanel animationPanel)
    {
        IAnimationContainer animationContainer = animationPanel.getAnimationContainer();
        NodeList children = _persistableHelper.loadChildren(animatorNode);
        for(int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            if(child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            String attachedTo = _persistableHelper.loadString(child, "AttachedTo");
            // An empty AttachedTo means the object is not attached.
            if(attachedTo.length() == 0)
                continue;
            String name = _persistableHelper.loadString(child, "Name");
            try
            {
                // Names resolve by lookup because the first pass has already added every accepted
                // object.
                animationContainer.getPaintableContainer(name).attachToComponent(animationContainer.getPaintableContainer(attachedTo));
            }
            catch(ComponentCyclicAttachException e)
            {
                // A cyclic attachment is refused, and the remaining attachments are still read.
                e.printStackTrace();
            }
        }
    }
}
