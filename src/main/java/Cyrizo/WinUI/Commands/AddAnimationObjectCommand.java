/*
 * Command that adds an animation object of a given type at a mouse position on an animation panel.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Animator.Core.IAnimationPanel;
import Cyrizo.WinUI.Animator.Core.IRibbonBandObject;

import java.awt.Point;

public class AddAnimationObjectCommand implements ICommand {
    private Point _mousePosition;
    private IAnimationPanel _animationPanel;
    private String _type;

    public AddAnimationObjectCommand(IAnimationPanel animationPanel, Point mousePosition, String type) {
        _animationPanel = animationPanel;
        _mousePosition = mousePosition;
        _type = type;
    }

    public void execute() {
        IRibbonBandObject ribbonBandObject = _animationPanel.addObject(_type, _mousePosition);
        // The object returned by addObject is selected at once, so the newly placed item becomes
        // the panel's current selection.
        _animationPanel.getSelectionManager().setSelectedComponent(ribbonBandObject);
    }
}
