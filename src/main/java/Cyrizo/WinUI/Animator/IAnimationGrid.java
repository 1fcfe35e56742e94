package Cyrizo.WinUI.Animator;

import Cyrizo.Core.IPersistable;
import Cyrizo.WinUI.Animator.Core.Transform.IGridTransform;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Grid drawn behind the animation objects, with the transform that snaps them to it.
 */
public interface IAnimationGrid extends IPersistable
{
    Color getColor();

    void setColor(Color color);

    /**
     * Distance between grid lines, positive by the rule of setSpacing.
     */
    int getSpacing();

    /**
     * Throws when the spacing is not positive.
     */
    void setSpacing(int spacing);

    IGridTransform getTransform();

    void paint(Graphics2D graphics);

    void clear();

    /**
     * Each listener added through addListener is told through visibleStateChanged.
     */
    void setVisible(boolean visible);

    boolean isVisible();

    void addListener(IAnimationGridListener animationGridListener);

    void removeListener(IAnimationGridListener animationGridListener);
}
