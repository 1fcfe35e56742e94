/*
 * Puts four corner handles around an owner container and turns a drag on any one of them into a
 * resize of that owner. addHandles registers each handle as a component and hooks only its
 * locationChanged event to a corner method. That method reads the dragged handle and the
 * diagonally opposite handle, turns both into edge values and calls moveAndResize on the owner.
 * repositionHandles then snaps all four handles back onto the owner's new bounding rectangle; the
 * base class also calls it when the owner moves or the selection is shown. The constructors leave
 * the handles unplaced, and the create methods place them at once.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

public class ResizeSelection extends Selection
{


	/**
	 * Corner handles; a drag on one keeps the diagonally opposite handle as the fixed corner of
	 * the new bounds.
	 */
	IHandle _topLeftHandle;

	IHandle _topRightHandle;

	IHandle _bottomLeftHandle;

	IHandle _bottomRightHandle;

	
	public ResizeSelection(IPaintableContainer paintableContainer)
	{
		// Each default handle is built on the owner's animation container with the same second
		// argument, passed in the order top-left, top-right, bottom-left, bottom-right.
		this(paintableContainer, new Handle(paintableContainer.getAnimationContainer(), 3)
				, new Handle(paintableContainer.getAnimationContainer(), 3)
				, new Handle(paintableContainer.getAnimationContainer(), 3)
				, new Handle(paintableContainer.getAnimationContainer(), 3)) ;


	}

	private ResizeSelection(IPaintableContainer control
			, IHandle topLeftHandle
			, IHandle topRightHandle
			, IHandle bottomLeftHandle
			, IHandle bottomRightHandle)
	{
		super(control);
		
		// Initialize all handles.
		_topLeftHandle = topLeftHandle;
		_topRightHandle = topRightHandle;
		_bottomLeftHandle = bottomLeftHandle;
		_bottomRightHandle = bottomRightHandle;

		// Must run after the four assignments, since addHandles dereferences every handle field.
		addHandles();
	}
	
	public static ISelection create(IPaintableContainer control)
	{
		ResizeSelection selection = new ResizeSelection(control);
		// Places the handles on the owner's current bounds right away; otherwise they stay
		// unplaced until the owner raises a change or the selection is made visible.
		selection.repositionHandles();
		return selection;
	}
	
	public static ISelection create(IPaintableContainer control, IHandle topLeftHandle, IHandle topRightHandle, IHandle bottomLeftHandle, IHandle bottomRightHandle)
	{
		ResizeSelection selection = new ResizeSelection(control, topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle);
		selection.repositionHandles();
		return selection;
	}

	private void addHandles()
	{
		// Add the handles to the selection.
		_components.add(_topLeftHandle);
		_components.add(_topRightHandle);
		_components.add(_bottomLeftHandle);
		_components.add(_bottomRightHandle);
		
		
		// Of all the events, only locationChanged does anything; the cast assumes the sender is a
		// handle, so any other sender would throw ClassCastException.
		_topLeftHandle.addComponentListener(new IComponentListener()
		{
			
			@Override
			public void mouseMove(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonPressed(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonRelease(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonClick(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonDoubleClick(Object sender) {
				
			}
			
			@Override
			public void locationChanged(Object sender) {
				topLeftLocationChanged((IHandle)sender);
				
			}
			
			@Override
			public void positionChanged(Object sender) {
				
			}
			
			@Override
			public void boundsChanged(Object sender) {
				
			}

			public void mouseEntered(Object sender) {
				
			}

			public void mouseExited(Object sender) {
				
			}
		});

		_topRightHandle.addComponentListener(new IComponentListener()
		{
			
			@Override
			public void mouseMove(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonPressed(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonRelease(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonClick(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonDoubleClick(Object sender) {
				
			}
			
			@Override
			public void locationChanged(Object sender) {
				topRightLocationChanged((IHandle)sender);
				
			}
			
			@Override
			public void positionChanged(Object sender) {
				
			}
			
			@Override
			public void boundsChanged(Object sender) {
				
			}

			public void mouseEntered(Object sender) {
				
			}

			public void mouseExited(Object sender) {
				
			}
		});		
		
		_bottomLeftHandle.addComponentListener(new IComponentListener()
		{
			
			@Override
			public void mouseMove(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonPressed(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonRelease(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonClick(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonDoubleClick(Object sender) {
				
			}
			
			@Override
			public void locationChanged(Object sender) {
				bottomLeftLocationChanged((IHandle)sender);
				
			}
			
			@Override
			public void positionChanged(Object sender) {
				
			}
			
			@Override
			public void boundsChanged(Object sender) {
				
			}

			public void mouseEntered(Object sender) {
				
			}

			public void mouseExited(Object sender) {
				
			}
		});
		
		_bottomRightHandle.addComponentListener(new IComponentListener()
		{
			
			@Override
			public void mouseMove(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonPressed(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonRelease(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonClick(Object sender) {
				
			}
			
			@Override
			public void mouseLeftButtonDoubleClick(Object sender) {
				
			}
			
			@Override
			public void locationChanged(Object sender) {
				bottomRightLocationChanged((IHandle)sender);
				
			}
			
			@Override
			public void positionChanged(Object sender) {
				
			}
			
			@Override
			public void boundsChanged(Object sender) {
				
			}

			public void mouseEntered(Object sender) {
				
			}

			public void mouseExited(Object sender) {
				
			}
		});
		
		
		// Each corner gets the diagonal resize cursor that matches the direction it drags.
		_topLeftHandle.setCursor(new Cursor(Cursor.NW_RESIZE_CURSOR));
		_topRightHandle.setCursor(new Cursor(Cursor.NE_RESIZE_CURSOR));
		_bottomLeftHandle.setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
		_bottomRightHandle.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
		
		
	}
	
	
	/**
	 * Move the control corners and reposition handles
	 */
	private void repositionHandles(int left, int top, int right, int bottom)
	{
		// The owner is changed first, so the no-argument repositionHandles reads the new bounding
		// rectangle.
		_ownerComponent.moveAndResize(left, top, right, bottom);
		repositionHandles();
	}
	
	
	/**
	 * Rebuilds the owner's edges when the top-left handle moves, taking right and bottom from the
	 * bottom-right handle so that corner stays fixed. Example: margin 3, dragged handle at (40,
	 * 60) and bottom-right at (200, 150) give left 44, top 56, right 196, bottom 154. The x
	 * offsets undo the margin + 1 shift used in repositionHandles, while the y offsets carry the
	 * reverse sign. The dragged handle's margin is used for both corners, and each value is
	 * rounded to the nearest integer before the cast.
	 */
	private void topLeftLocationChanged(IHandle handle)
	{ 	
		ExtendedDoublePoint location = handle.getLocation();
		int margin = handle.getMargin();
		
		int left = (int)Math.round(location.x + margin + 1.0);
		int top = (int)Math.round(location.y - margin - 1.0);
		int right = (int)Math.round(_bottomRightHandle.getLocation().x - margin - 1.0);
		int bottom = (int)Math.round(_bottomRightHandle.getLocation().y + margin + 1.0); 	
		repositionHandles(left, top, right, bottom);
	
	}
	
	/**
	 * Same scheme with bottom-left as the fixed corner: left and bottom come from it, top and
	 * right from the dragged handle.
	 */
	private void topRightLocationChanged(IHandle handle)
	{ 	
		ExtendedDoublePoint location = handle.getLocation();
		int margin = handle.getMargin();
		
		int left = (int)Math.round(_bottomLeftHandle.getLocation().x + margin + 1.0);
		int top = (int)Math.round(location.y - margin - 1.0);
		int right = (int)Math.round(location.x - margin - 1.0);
		int bottom = (int)Math.round(_bottomLeftHandle.getLocation().y + margin + 1.0); 	
		repositionHandles(left, top, right, bottom);	
	}
	
	/**
	 * Same scheme with top-right as the fixed corner: top and right come from it, left and bottom
	 * from the dragged handle.
	 */
	private void bottomLeftLocationChanged(IHandle handle)
	{ 	
		ExtendedDoublePoint location = handle.getLocation();
		int margin = handle.getMargin();

		int left = (int)Math.round(location.x + margin + 1.0);
		int top = (int)Math.round(_topRightHandle.getLocation().y - margin - 1.0);
		int right = (int)Math.round(_topRightHandle.getLocation().x - margin - 1.0);
		int bottom = (int)Math.round(location.y + margin + 1.0); 	
		repositionHandles(left, top, right, bottom);	
	}
	
	/**
	 * Same scheme with top-left as the fixed corner: left and top come from it, right and bottom
	 * from the dragged handle.
	 */
	private void bottomRightLocationChanged(IHandle handle)
	{ 	
		ExtendedDoublePoint location = handle.getLocation();
		int margin = handle.getMargin();
		
		int left = (int)Math.round(_topLeftHandle.getLocation().x + margin + 1.0);
		int top = (int)Math.round(_topLeftHandle.getLocation().y - margin - 1.0);
		int right = (int)Math.round(location.x - margin - 1.0);
		int bottom = (int)Math.round(location.y + margin + 1.0); 	
		repositionHandles(left, top, right, bottom);
		
	}
	
		
	/**
	 * Move all handles according to Container size
	 */
	protected void repositionHandles()
	{
		// Each handle is placed margin + 1 pixels outside its corner of this rectangle. Example: x
		// 10, y 20, width 100, height 50 and margin 3 give top-left (6, 16), top-right (114, 16),
		// bottom-left (6, 74), bottom-right (114, 74).
		Rectangle controlBoundsArea = _ownerComponent.getBoundingAreaRectangle();
		// Only the top-left margin is read and it is used for all four handles, so all four are
		// expected to share one margin.
		int margin = _topLeftHandle.getMargin();
		super.repositionHandles();
	
		// Each move sits between beginInit and endInit; a locationChanged event from a handle
		// would reach the listener from addHandles and resize the owner again.
		_topLeftHandle.beginInit();
		_topLeftHandle.setLocationInGraphicsCoords(new Point(controlBoundsArea.x - margin - 1, controlBoundsArea.y - margin - 1));
		_topLeftHandle.endInit();
		
		_topRightHandle.beginInit();
		_topRightHandle.setLocationInGraphicsCoords(new Point(controlBoundsArea.x + controlBoundsArea.width + margin + 1, controlBoundsArea.y - margin - 1));
		_topRightHandle.endInit();
		
		_bottomLeftHandle.beginInit();
		_bottomLeftHandle.setLocationInGraphicsCoords(new Point(controlBoundsArea.x - margin - 1, controlBoundsArea.y + controlBoundsArea.height + margin + 1));
		_bottomLeftHandle.endInit();
		
		_bottomRightHandle.beginInit();
		_bottomRightHandle.setLocationInGraphicsCoords(new Point(controlBoundsArea.x + controlBoundsArea.width + margin + 1, controlBoundsArea.y + controlBoundsArea.height + margin + 1 ));
		_bottomRightHandle.endInit();
	}
	
			
}
