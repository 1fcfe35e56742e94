package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.Core.RibbonBandObject;

import javax.swing.JPanel;

/**
 * Panel shown inside a values band. The band adds its top panel once; init rebinds the panel to
 * the object being shown without rebuilding it.
 */
public interface IAnimationObjectConfigurationPanel
{

	JPanel getTopPanel();

	void init(RibbonBandObject ribbonBandObject, IModel model);
}
