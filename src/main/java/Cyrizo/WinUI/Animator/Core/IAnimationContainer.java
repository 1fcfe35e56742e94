/*
 * Contract for the container that hosts an animation: a grid, a Swing component that supplies its
 * size, uniquely named paintable containers, a transform into user space, a background image with
 * a fitting policy, and listeners for background changes.
 */
package Cyrizo.WinUI.Animator.Core;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.Core.Transform.IPointTransformer;
import Cyrizo.WinUI.Animator.Designer.IContainer;
import Cyrizo.WinUI.Animator.Exceptions.PaintableContainerAllreadyExistsException;
import Cyrizo.WinUI.Animator.IAnimationGrid;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JComponent;

public interface IAnimationContainer extends IContainer {
	// region Properties
	
	void setGrid(IAnimationGrid grid);

	IAnimationGrid getGrid();

	// endregion
	
	void setJComponentToPaint(JComponent containingComponent);

	JComponent getJComponentToPaint();
	
	/**
	 * Throws when a paintable container with the same name is already present.
	 */
	void addPaintableContainer(IPaintableContainer paintableContainer) throws PaintableContainerAllreadyExistsException;
	
	IPointTransformer getUserSpaceTransform();
	
	void setComponentsContainer(IContainer container);
	
	Vector<IPaintableContainer> getPaintableContainers();

	/**
	 * Returns null when no container has that name.
	 */
	IPaintableContainer getPaintableContainer(String paintableContainerName);
	
	void setShowGrid(boolean showGrid);

	boolean getShowGrid();

	void setBackground(BufferedImage background);

	BufferedImage getBackground();

	void clear();

	IModel getModel();
	
	void addListener(IAnimationContainerListener listener);
	
	void removeListener(IAnimationContainerListener listener);

	void setBackgroundPolicy(AnimationContainer.BackgroundPolicy backgroundPolicy);

	AnimationContainer.BackgroundPolicy getBackgroundPolicy();
}
