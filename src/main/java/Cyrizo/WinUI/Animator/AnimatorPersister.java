/*
 * Saves and loads an animator frame under an "Animator" node in three steps, always in the same
 * order. First come the grid flag and grid settings, then the optional background image, then the
 * animation objects. Each object writes itself through its own persister. Loading reads objects
 * and then their attachments through AnimatorPersisterHelper. Both directions finish by clearing
 * the frame's changed flag, so a freshly saved or loaded animator counts as unmodified.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.PersistableHelper;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.IAnimationPanel;
import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;

import java.awt.image.BufferedImage;
import java.util.Vector;

import org.w3c.dom.Node;

public class AnimatorPersister implements IPersister
{
    PersistableHelper _persistableHelper = new PersistableHelper();
    AnimatorPersisterHelper _animatorPersisterHelper = new AnimatorPersisterHelper();
    IAnimatorInternalFrame _animatorInternalFrame;

    public AnimatorPersister(IAnimatorInternalFrame animatorInternalFrame)
    {
        _animatorInternalFrame = animatorInternalFrame;
    }

    public void save(Node parentNode)
    {
        Node headerNode = _persistableHelper.saveHeader(parentNode, "Animator");
        saveAnimationGrid(headerNode);
        saveAnimationBackground(headerNode);
        saveAnimationObjects(headerNode);
        // The frame is marked unchanged only after all three parts are written.
        _animatorInternalFrame.setChanged(false);
    }

    private void saveAnimationBackground(Node headerNode)
    {
        BufferedImage image = _animatorInternalFrame.getAnimatorContainer().getBackground();
        // The image is written only when one exists. On load, a missing image leaves the current
        // background in place.
        if(image != null)
            _persistableHelper.saveImage(headerNode, "AnimatorBackgroundImage", image);
    }

    private void saveAnimationObjects(Node parentNode)
    {
        IAnimationPanel animationPanel = _animatorInternalFrame.getAnimationPanel();
        Vector<Object> animationObjects = animationPanel.getAnimationObjects();

        for(Object animationObject : animationObjects)
        {
            // Each panel object must implement IPersistable, otherwise the cast throws and saving
            // stops partway.
            IPersister persister = ((IPersistable)animationObject).getPersister();
            persister.save(parentNode);
        }
    }

    private void saveAnimationGrid(Node parentNode)
    {
        IAnimationContainer animationContainer = _animatorInternalFrame.getAnimatorContainer();
        // ShowGrid is stored on the animator node itself, beside the grid's own "Grid" node, so
        // visibility is not part of the grid persister.
        _persistableHelper.saveBoolean(parentNode, "ShowGrid", animationContainer.getShowGrid());
        IAnimationGrid animationGrid = animationContainer.getGrid();
        IPersister animationGridPersister = animationGrid.getPersister();
        animationGridPersister.save(parentNode);
    }

    public void load(Node parentNode)
    {
        Node headerNode = _persistableHelper.loadHeader(parentNode, "Animator");
        if(headerNode == null)
            return;
        loadAnimationGrid(headerNode);
        loadAnimationBackGround(headerNode);
        loadAnimationObjects(headerNode);
        _animatorInternalFrame.setChanged(false);
    }

    private void loadAnimationBackGround(Node headerNode)
    {
        IAnimationContainer animationContainer = _animatorInternalFrame.getAnimatorContainer();
        BufferedImage image = _persistableHelper.loadImage(headerNode, "AnimatorBackgroundImage");
        if(image != null)
            animationContainer.setBackground(image);
    }

    private void loadAnimationObjects(Node parentNode)
    {
        AnimationPanel animationPanel = _animatorInternalFrame.getAnimationPanel();
        // Objects are read before attachments, both from the same animator node, and the panel is
        // repainted once at the end.
        _animatorPersisterHelper.loadAnimationObjects(parentNode, animationPanel);
        _animatorPersisterHelper.loadAttachments(parentNode, animationPanel);
        animationPanel.repaint();
    }

    private void loadAnimationGrid(Node parentNode)
    {
        IAnimationContainer animationContainer = _animatorInternalFrame.getAnimatorContainer();
        // The ShowGrid flag is applied before the grid's color and spacing are restored.
        animationContainer.setShowGrid(_persistableHelper.loadBoolean(parentNode, "ShowGrid"));
        IAnimationGrid animationGrid = animationContainer.getGrid();
        IPersister animationGridPersister = animationGrid.getPersister();
        animationGridPersister.load(parentNode);
    }
}
