package Cyrizo.WinUI.InternalFrames;

import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimatorPersister;
import Cyrizo.WinUI.Animator.Core.AnimationPanel;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.IAnimationPanel;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.Core.IRibbonBandObject;
import Cyrizo.WinUI.Animator.Designer.Selection.ISelectionManager;
import Cyrizo.WinUI.Animator.Designer.Selection.ISelectionManagerListener;
import Cyrizo.WinUI.Animator.IAnimationPanelListener;
import Cyrizo.WinUI.Animator.RibbonTask.AnimatorAddObjectsTask;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JInternalFrame;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * The animation window. It is the desktop's backdrop: it lies on the animator layer, behind the
 * other windows, and has no title bar, so the user cannot move, close or iconify it. The
 * selected animation object's properties task is shown in the ribbon while it is selected.
 */
public class AnimatorInternalFrame extends CyrizoInternalFrame implements IAnimatorInternalFrame, ISelectionManagerListener
{
	static ResourceBundle TitlesBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles");

	IModel _model;
	AnimationPanel _animationPanel;
	/**
	 * Set by any press on the panel and cleared by clear or setChanged(false).
	 */
	boolean _changed;

	public AnimatorInternalFrame(IModel model)
	{
		// False: the backdrop can be neither resized nor iconified.
		super(TitlesBundle.getString("Animator_Window"), TitlesBundle.getString("AddObjects"), false);
		_model = model;

		_animationPanel = new AnimationPanel(model);
		_animationPanel.getSelectionManager().addSelectionManagerListener(this);
		// Every edit in the window starts with a press on the panel.
		_animationPanel.addListener(new IAnimationPanelListener()
		{
			public void animatorModelChanged()
			{
			}

			public void componentAdded(IPaintableContainer paintableContainer)
			{
			}

			public void mousePressed(IAnimationPanel animationPanel, MouseEvent e)
			{
				// A press alone, even one that edits nothing, also marks the window changed.
				_changed = true;
			}
		});

		JInternalFrame internalFrame = getInternalFrameRepresentation();
		internalFrame.add(_animationPanel);
		// Removed after the panel is added. The listener below removes it again after every UI
		// change.
		removeTitleBar();
		// A new look and feel brings the title bar back.
		internalFrame.addPropertyChangeListener("UI", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				removeTitleBar();
			}
		});

		// The animator layer keeps this window behind the others on the desktop.
		setLayer(CyrizoMainPanel.ANIMATOR_LAYER);
	}

	private void removeTitleBar()
	{
		JInternalFrame internalFrame = getInternalFrameRepresentation();
		// Only a BasicInternalFrameUI has a north pane to remove; with other UIs the title bar
		// stays.
		if (internalFrame.getUI() instanceof BasicInternalFrameUI)
			((BasicInternalFrameUI) internalFrame.getUI()).setNorthPane(null);
	}

	public IAnimationContainer getAnimatorContainer()
	{
		return _animationPanel.getAnimationContainer();
	}

	public AnimationPanel getAnimationPanel()
	{
		return _animationPanel;
	}

	/**
	 * The Add Objects task, bound to this window.
	 */
	protected IExtendedRibbonTask createRibbonTasks()
	{
		AnimatorAddObjectsTask addObjectsTask = new AnimatorAddObjectsTask(_model);
		addObjectsTask.setAnimatorInternalFrameAnimationContainer(this);
		return addObjectsTask;
	}

	public IPersister getPersister()
	{
		// A new persister is made on each call.
		return new AnimatorPersister(this);
	}

	/**
	 * Deletes every object and resets the background and the grid.
	 */
	public void clear()
	{
		_animationPanel.clear();
		// A cleared window counts as unchanged.
		_changed = false;
	}

	public boolean getChanged()
	{
		return _changed;
	}

	public void setChanged(boolean changed)
	{
		_changed = changed;
	}

	/*****ISelectionManagerListener*******************************************/

	public void currentSelectedObjectChanged(ISelectionManager selectionManager)
	{
		IRibbonBandObject selectedObject = selectionManager.getSelectedComponent();
		// Does nothing while there is no main panel instance or no object is selected.
		if (CyrizoMainPanel.instance() != null && selectedObject != null)
			selectedObject.showPropertiesTask(CyrizoMainPanel.instance().getRibbon());
	}

	/**
	 * The removed object is still the selected one while this runs.
	 */
	public void currentSelectedObjectSelectionRemoved(ISelectionManager selectionManager)
	{
		IRibbonBandObject selectedObject = selectionManager.getSelectedComponent();
		if (CyrizoMainPanel.instance() != null && selectedObject != null)
			selectedObject.hidePropertiesTask(CyrizoMainPanel.instance().getRibbon());
	}
}
