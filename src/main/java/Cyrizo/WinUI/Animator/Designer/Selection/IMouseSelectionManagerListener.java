/*
 * Callback that receives the ribbon band object a mouse press landed on.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.IRibbonBandObject;

public interface IMouseSelectionManagerListener {
    void mousePressedOnComponent(IRibbonBandObject component);
}
