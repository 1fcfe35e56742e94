package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.Core.IRibbonBandObject;

/**
 * An animation object whose position follows two properties.
 */
public interface IElementWithPosition extends IRibbonBandObject {
}
