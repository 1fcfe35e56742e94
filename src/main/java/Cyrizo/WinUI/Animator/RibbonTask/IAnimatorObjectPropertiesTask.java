package Cyrizo.WinUI.Animator.RibbonTask;

import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

/**
 * Contextual ribbon task that holds the bands of the selected animator object.
 */
public interface IAnimatorObjectPropertiesTask extends IExtendedRibbonTask
{

}
