/*
 * Contract for a named, selectable container placed in an animation container, with positions in
 * graphics coordinates alongside the inherited ones, separate x and y scales, an integer situation
 * and listeners.
 */
package Cyrizo.WinUI.Animator.Core;

import Cyrizo.WinUI.Animator.Designer.IContainer;
import Cyrizo.WinUI.Animator.Designer.ISelectable;

import java.awt.Point;

public interface IPaintableContainer extends IContainer, ISelectable {

	Point getGraphicsLocation();

	Point getGraphicsAbsolutePosition();

	void setAbsolutePositionInGraphicsCoords(Point position);

	void setLocationInGraphicsCoords(Point point);

	void moveAndResizeInGraphicsCoords(int left, int top, int right, int bottom);

	IAnimationContainer getAnimationContainer();

	void setAnimationContainer(IAnimationContainer animationContainer);

	int getSituation();

	void setSituation(int situation);

	void setXScale(double xScale);

	double getXScale();

	void setYScale(double yScale);

	double getYScale();

	void setName(String name);

	/**
	 * AnimationContainer finds containers by this name and rejects duplicates, comparing with
	 * equals.
	 */
	String getName();

	void addPaintableContainerListener(IPaintableContainerListener listener);

	void removePaintableContainerListener(IPaintableContainerListener listener);

	void setIsNameVisible(boolean isNameVisible);

	boolean getIsNameVisible();

}
