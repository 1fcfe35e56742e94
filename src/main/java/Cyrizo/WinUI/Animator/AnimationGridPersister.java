/*
 * Writes a grid's color and spacing under a "Grid" child node and reads them back through the
 * grid's setters. Because of that, loading repaints the container and applies the spacing check.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.Core.IPersister;
import Cyrizo.Core.PersistableHelper;

import org.w3c.dom.Node;

public class AnimationGridPersister implements IPersister
{
    PersistableHelper _persistableHelper = new PersistableHelper();
    private IAnimationGrid _animationGrid;

    public AnimationGridPersister(IAnimationGrid animationGrid)
    {
        _animationGrid = animationGrid;
    }

    public void save(Node parentNode)
    {
        Node headerNode = _persistableHelper.saveHeader(parentNode, "Grid");
        _persistableHelper.saveColor(headerNode, "Color", _animationGrid.getColor());
        _persistableHelper.saveInteger(headerNode, "Spacing", _animationGrid.getSpacing());
    }

    public void load(Node parentNode)
    {
        Node headerNode = _persistableHelper.loadHeader(parentNode, "Grid");
        // Without a saved "Grid" node, the grid keeps its current color and spacing.
        if(headerNode == null)
            return;
        _animationGrid.setColor(_persistableHelper.loadColor(headerNode, "Color"));
        // A missing spacing value falls back to 1. A stored value of zero or less makes setSpacing
        // throw.
        _animationGrid.setSpacing(_persistableHelper.loadInteger(headerNode, "Spacing", 1));
    }
}
