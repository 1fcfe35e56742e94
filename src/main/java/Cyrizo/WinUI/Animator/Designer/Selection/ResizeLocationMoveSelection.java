/*
 * Extends a move selection with four corner handles so that dragging any corner resizes the owner
 * container. Each handle's locationChanged event goes to a method for that corner. The method
 * combines the dragged handle's position with the position of the diagonally opposite handle,
 * turns them into left, top, right and bottom edges, and passes them to the owner's moveAndResize.
 * After each resize, repositionHandles snaps all four handles to the owner's new bounding area, so
 * the opposite corner read on the next drag matches the current bounds. The static create methods
 * place the handles right after construction; the constructors alone do not.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.PaintableContainer;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

public class ResizeLocationMoveSelection extends LocationMoveSelection {
	/**
	 * The four corner handles. Each drag handler reads the diagonally opposite one, so all four
	 * must be non-null and stay at the owner's current corners.
	 */
	protected IHandle topLeftHandle;
	protected IHandle topRightHandle;
	protected IHandle bottomLeftHandle;
	protected IHandle bottomRightHandle;
	
	/**
	 * Builds four new Handle objects on the owner's animation container, each given the value 3,
	 * and hands them to the private constructor. The handles are not positioned yet.
	 */
	protected ResizeLocationMoveSelection(PaintableContainer paintableContainer) {
		this(paintableContainer, 
		       new Handle(paintableContainer.getAnimationContainer(), 3) , 
		       new Handle(paintableContainer.getAnimationContainer(), 3) , 
		       new Handle(paintableContainer.getAnimationContainer(), 3) , 
		       new Handle(paintableContainer.getAnimationContainer(), 3)
		);
	}

	/**
	 * The fields are assigned before addHandles runs because addHandles registers listeners and
	 * cursors through these fields. Positioning is left to the create methods.
	 */
	private ResizeLocationMoveSelection(PaintableContainer control, IHandle topLeftHandle, IHandle topRightHandle, IHandle bottomLeftHandle, IHandle bottomRightHandle) {
		super(control);
		this.topLeftHandle = topLeftHandle;
		this.topRightHandle = topRightHandle;
		this.bottomLeftHandle = bottomLeftHandle;
		this.bottomRightHandle = bottomRightHandle;
		addHandles();
	}
	
	/**
	 * Builds a selection with default handles and then snaps them to the owner's corners. A
	 * selection made through the constructor alone keeps unplaced handles until repositionHandles
	 * is called.
	 */
	public static ISelection create(PaintableContainer control) {
		ResizeLocationMoveSelection selection = new ResizeLocationMoveSelection(control); 
		selection.repositionHandles();
		return selection;
	}
	
	/**
	 * Works like the other factory but with handles supplied by the caller, which receive
	 * listeners and cursors in addHandles. None of them may be null.
	 */
	public static ISelection create(PaintableContainer control, IHandle topLeftHandle, IHandle topRightHandle, IHandle bottomLeftHandle, IHandle bottomRightHandle) {
		ResizeLocationMoveSelection selection = new ResizeLocationMoveSelection(control, topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle); 
		selection.repositionHandles();
		return selection;
	}
	
	/**
	 * Adds each handle to the inherited _components list and reacts only to its locationChanged
	 * callback; all other callbacks are empty. Each handle also gets the diagonal resize cursor
	 * for its corner. The casts to IHandle assume the sender is the handle itself.
	 */
	private void addHandles() {
		_components.add(topLeftHandle);
		_components.add(topRightHandle);
		_components.add(bottomLeftHandle);
		_components.add(bottomRightHandle);

		topLeftHandle.addComponentListener(new IComponentListener() {
			public void mouseMove(Object sender)              {}
			public void mouseLeftButtonPressed(Object sender) {}
			public void mouseLeftButtonRelease(Object sender) {}
			public void mouseLeftButtonClick(Object sender)   {}
			public void mouseLeftButtonDoubleClick(Object sender)   {}
			public void mouseEntered(Object sender)           {}
			public void mouseExited(Object sender)            {}
			public void locationChanged(Object sender)        { topLeftLocationChanged((IHandle) sender);}
			public void positionChanged(Object sender)        {}
			public void boundsChanged(Object sender)          {}			
		});
		topRightHandle.addComponentListener(new IComponentListener() {
			public void mouseMove(Object sender)              {}
			public void mouseLeftButtonPressed(Object sender) {}
			public void mouseLeftButtonRelease(Object sender) {}
			public void mouseLeftButtonClick(Object sender)   {}
			public void mouseLeftButtonDoubleClick(Object sender)   {}
			public void mouseEntered(Object sender)           {}
			public void mouseExited(Object sender)            {}
			public void locationChanged(Object sender)        {topRightLocationChanged((IHandle) sender);}
			public void positionChanged(Object sender)        {}
			public void boundsChanged(Object sender)          {}			
		});
		bottomLeftHandle.addComponentListener(new IComponentListener() {
			public void mouseMove(Object sender)              {}
			public void mouseLeftButtonPressed(Object sender) {}
			public void mouseLeftButtonRelease(Object sender) {}
			public void mouseLeftButtonClick(Object sender)   {}
			public void mouseLeftButtonDoubleClick(Object sender)   {}
			public void mouseEntered(Object sender)           {}
			public void mouseExited(Object sender)            {}
			public void locationChanged(Object sender)        {bottomLeftLocationChanged((IHandle) sender);}
			public void positionChanged(Object sender)        {}
			public void boundsChanged(Object sender)          {}			
		});
		bottomRightHandle.addComponentListener(new IComponentListener() {
			public void mouseMove(Object sender)              {}
			public void mouseLeftButtonPressed(Object sender) {}
			public void mouseLeftButtonRelease(Object sender) {}
			public void mouseLeftButtonClick(Object sender)   {}
			public void mouseLeftButtonDoubleClick(Object sender)   {}
			public void mouseEntered(Object sender)           {}
			public void mouseExited(Object sender)            {}
			public void locationChanged(Object sender)        {bottomRightLocationChanged((IHandle) sender);}
			public void positionChanged(Object sender)        {}
			public void boundsChanged(Object sender)          {}			
		});
		topLeftHandle.setCursor(new Cursor(Cursor.NW_RESIZE_CURSOR));
		topRightHandle.setCursor(new Cursor(Cursor.NE_RESIZE_CURSOR));
		bottomLeftHandle.setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
		bottomRightHandle.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
	}
	
	/**
	 * Applies the new edges to the owner first and only then re-snaps every handle to the
	 * resulting bounding area, so a later drag of another corner reads an up-to-date opposite
	 * corner.
	 */
	private void repositionControl(int left, int top, int right, int bottom) {
		_ownerComponent.moveAndResize(left, top, right, bottom);
		repositionHandles();
	}

	/**
	 * Treats the dragged handle as the new top-left corner and the bottom-right handle as the
	 * fixed corner. Horizontally, adding margin+1 undoes the offset that repositionHandles
	 * applies: with margin 3, a handle at x=46 gives left 50. All values are rounded to the
	 * nearest integer before the cast.
	 */
	private void topLeftLocationChanged(IHandle sender) {
		ExtendedDoublePoint location = sender.getLocation();
		int margin = sender.getMargin();
		int left   = (int) Math.round(location.x +                    margin +1);
		int top    = (int) Math.round(location.y -                    margin -1);
		int right  = (int) Math.round(bottomRightHandle.getLocation().x -       margin -1);
		int bottom = (int) Math.round(bottomRightHandle.getLocation().y +       margin +1);
		
		repositionControl(left, top, right, bottom);		
	}

	/**
	 * Pairs the dragged top-right handle with the bottom-left handle. Left and bottom come from
	 * bottom-left, top and right come from the dragged handle, and the sender's margin is applied
	 * to both corners.
	 */
	private void topRightLocationChanged(IHandle sender) {
		ExtendedDoublePoint location = sender.getLocation();
		int margin = sender.getMargin();
		int left   = (int) Math.round(bottomLeftHandle.getLocation().x +               margin +1);
		int top    = (int) Math.round(location.y -                    margin -1);
		int right  = (int) Math.round(location.x -                    margin -1);
		int bottom = (int) Math.round(bottomLeftHandle.getLocation().y +                 margin +1);
		
		repositionControl(left, top, right, bottom);		
	}

	/**
	 * Pairs the dragged bottom-left handle with the top-right handle, which supplies top and
	 * right; left and bottom follow the drag.
	 */
	private void bottomLeftLocationChanged(IHandle sender) {
		ExtendedDoublePoint location = sender.getLocation();
		int margin = sender.getMargin();
		int left   = (int) Math.round(location.x                    + margin +1);
		int top    = (int) Math.round(topRightHandle.getLocation().y -                   margin -1);
		int right  = (int) Math.round(topRightHandle.getLocation().x -                   margin -1);
		int bottom = (int) Math.round(location.y +                    margin +1);
		
		repositionControl(left, top, right, bottom);		
	}

	/**
	 * Pairs the dragged bottom-right handle with the top-left handle, which supplies left and top.
	 * For example, with margin 3 a handle at x=114 gives right 110.
	 */
	private void bottomRightLocationChanged(IHandle sender) {
		ExtendedDoublePoint location = sender.getLocation();
		int margin = sender.getMargin();
		int left   = (int) Math.round(topLeftHandle.getLocation().x +                margin +1);
		int top    = (int) Math.round(topLeftHandle.getLocation().y -                margin -1);
		int right  = (int) Math.round(location.x -                    margin -1);
		int bottom = (int) Math.round(location.y +                    margin +1);
		
		repositionControl(left, top, right, bottom);		
	}
	
	/** 
	 * Places each corner handle just outside the owner's bounding area.
	 */
	protected void repositionHandles() {
		// The bounds are read before super.repositionHandles runs, and the top-left handle's
		// margin is used for all four corners. With x=10, y=20, width 100, height 50 and margin 3,
		// the corners land at (6,16), (114,16), (6,74) and (114,74).
		Rectangle controlBoundsArea = _ownerComponent.getBoundingAreaRectangle();
		int margin = topLeftHandle.getMargin();
		
		super.repositionHandles();
		topLeftHandle.beginInit();
		topLeftHandle.setLocationInGraphicsCoords(
				new Point(controlBoundsArea.x - margin -1, controlBoundsArea.y - margin -1));
		topLeftHandle.endInit();

		topRightHandle.beginInit();
		topRightHandle.setLocationInGraphicsCoords(
				new Point(1 + controlBoundsArea.x + controlBoundsArea.width + margin, controlBoundsArea.y - margin -1));
		topRightHandle.endInit();

		bottomLeftHandle.beginInit();
		bottomLeftHandle.setLocationInGraphicsCoords(
				new Point(controlBoundsArea.x - margin -1, 1 + controlBoundsArea.y + controlBoundsArea.height + margin));
		bottomLeftHandle.endInit();

		bottomRightHandle.beginInit();
		bottomRightHandle.setLocationInGraphicsCoords(
				new Point(1 + controlBoundsArea.x + controlBoundsArea.width + margin, 1 + controlBoundsArea.y + controlBoundsArea.height + margin));
		bottomRightHandle.endInit();
	}
}
