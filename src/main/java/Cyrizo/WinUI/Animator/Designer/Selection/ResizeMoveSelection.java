/*
 * Adds four corner resize handles to the selection inherited from MoveSelection, so the owner can
 * be moved and also resized. When a corner handle's location changes, its handler combines that
 * corner with the diagonally opposite corner into left, top, right and bottom values. It passes
 * them to the owner's moveAndResize, and repositionHandles then snaps every handle back around the
 * owner's new bounding rectangle. The create factories build the selection and then position the
 * handles once, which the constructors alone do not do.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.PaintableContainer;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

public class ResizeMoveSelection extends MoveSelection {
    
	/**
	 * Corner handles, assigned once in the constructor; each corner's handler reads the corner
	 * diagonally opposite it, so all four must be set before any handle moves.
	 */
	IHandle topLeftHandle;
    IHandle topRightHandle;
    IHandle bottomLeftHandle;
    IHandle bottomRightHandle;

    /**
     * Builds four separate Handle instances on the owner's animation container, all with the same
     * second argument, and hands them to the private constructor.
     */
    protected ResizeMoveSelection(PaintableContainer paintableContainer) {
    	this(paintableContainer, 
    			new Handle(paintableContainer.getAnimationContainer(),3),
    			new Handle(paintableContainer.getAnimationContainer(),3),
    			new Handle(paintableContainer.getAnimationContainer(),3),
    			new Handle(paintableContainer.getAnimationContainer(),3));
    }

    /**
     * The fields must be assigned before addHandles runs, because it registers and subscribes to
     * them. Handles are not positioned here; that happens in create through repositionHandles.
     */
    @SuppressWarnings("unused")
	private ResizeMoveSelection(PaintableContainer control, IHandle topLeftHandle, IHandle topRightHandle,
            IHandle bottomLeftHandle, IHandle bottomRightHandle) {
        super(control);
        this.topLeftHandle = topLeftHandle;
        this.topRightHandle = topRightHandle;
        this.bottomLeftHandle = bottomLeftHandle;
        this.bottomRightHandle = bottomRightHandle;
        addHandles();
        _moveHandle.setCursor(new Cursor(Cursor.MOVE_CURSOR));
    }

    /**
     * Positions the handles right after construction, so the corners sit around the owner's
     * current bounds before the selection is used.
     */
    public static ISelection create(PaintableContainer control) {
        ResizeMoveSelection selection = new ResizeMoveSelection(control);
        selection.repositionHandles();
        return selection;
    }
    
    /**
     * Caller-supplied handles get the same listeners, cursors and positioning as the default ones.
     */
    public static ISelection create(PaintableContainer control, IHandle topLeftHandle, IHandle topRightHandle, IHandle bottomLeftHandle, IHandle bottomRightHandle) {
        ResizeMoveSelection selection = new ResizeMoveSelection(control, topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle);
        selection.repositionHandles();
        return selection;
    }
    
    /**
     * Registers each corner in _components and subscribes to it. Of all the listener callbacks,
     * only locationChanged does work: it casts the sender to IHandle and routes it to that
     * corner's handler.
     */
    private void addHandles() {
        _components.add(topLeftHandle);
        _components.add(topRightHandle);
        _components.add(bottomLeftHandle);
        _components.add(bottomRightHandle);

        topLeftHandle.addComponentListener(new IComponentListener() {
			public void mouseMove(Object sender) {}
			public void mouseLeftButtonPressed(Object sender) {}
			public void mouseLeftButtonRelease(Object sender) {}
			public void mouseLeftButtonClick(Object sender) {}
			public void mouseEntered(Object sender) {}
			public void mouseExited(Object sender) {}
			public void mouseLeftButtonDoubleClick(Object sender) {}
			public void locationChanged(Object sender) { topLeftLocationChanged((IHandle)sender); }
			public void positionChanged(Object sender) {}
			public void boundsChanged(Object sender) {}
		});
        topRightHandle.addComponentListener(new IComponentListener() {
			public void mouseMove(Object sender) {}
			public void mouseLeftButtonPressed(Object sender) {}
			public void mouseLeftButtonRelease(Object sender) {}
			public void mouseLeftButtonClick(Object sender) {}
			public void mouseEntered(Object sender) {}
			public void mouseExited(Object sender) {}
			public void mouseLeftButtonDoubleClick(Object sender) {}
			public void locationChanged(Object sender) { topRightLocationChanged((IHandle)sender); }
			public void positionChanged(Object sender) {}
			public void boundsChanged(Object sender) {}
		});
        bottomLeftHandle.addComponentListener(new IComponentListener() {
			public void mouseMove(Object sender) {}
			public void mouseLeftButtonPressed(Object sender) {}
			public void mouseLeftButtonRelease(Object sender) {}
			public void mouseLeftButtonClick(Object sender) {}
			public void mouseEntered(Object sender) {}
			public void mouseExited(Object sender) {}
			public void mouseLeftButtonDoubleClick(Object sender) {}
			public void locationChanged(Object sender) { bottomLeftLocationChanged((IHandle)sender); }
			public void positionChanged(Object sender) {}
			public void boundsChanged(Object sender) {}
		});
        
        bottomRightHandle.addComponentListener(new IComponentListener() {
			public void mouseMove(Object sender) {}
			public void mouseLeftButtonPressed(Object sender) {}
			public void mouseLeftButtonRelease(Object sender) {}
			public void mouseLeftButtonClick(Object sender) {}
			public void mouseEntered(Object sender) {}
			public void mouseExited(Object sender) {}
			public void mouseLeftButtonDoubleClick(Object sender) {}
			public void locationChanged(Object sender) { bottomRightLocationChanged((IHandle)sender); }
			public void positionChanged(Object sender) {}
			public void boundsChanged(Object sender) {}
		});

        
        topLeftHandle.setCursor(new Cursor(Cursor.NW_RESIZE_CURSOR));
        topRightHandle.setCursor(new Cursor(Cursor.NE_RESIZE_CURSOR));
        bottomLeftHandle.setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
        bottomRightHandle.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
    }

    /**
     * Applies the new edges, then re-snaps every handle, including the one that moved, so handle
     * positions follow the owner's resulting bounds rather than where the handle was left.
     */
    private void repositionControl(int left, int top, int right, int bottom) {
        _ownerComponent.moveAndResize(left, top, right, bottom);
        repositionHandles();
    }

    /**
     * The top-left corner supplies left and top, while the bottom-right handle supplies right and
     * bottom, so the opposite corner stays fixed. With margin 3, this handle at (10.0, 50.0) and
     * bottom-right at (130.0, 90.0) give left 14, top 46, right 126 and bottom 94. Each value is
     * rounded to the nearest int, and the moved handle's margin is applied to both corners.
     */
    private void topLeftLocationChanged(IHandle handle) {
        ExtendedDoublePoint location = handle.getLocation();
        final int margin = handle.getMargin();

        int left = (int) Math.round(location.x + margin + 1);
        int top = (int) Math.round(location.y - margin - 1);
        int right = (int) Math.round(bottomRightHandle.getLocation().x - margin - 1);
        int bottom = (int) Math.round(bottomRightHandle.getLocation().y + margin + 1);
        repositionControl(left, top, right, bottom);
    }

    /**
     * The top-right corner supplies right and top, and the bottom-left handle supplies left and
     * bottom, with the same margin offsets as the other corners.
     */
    private void topRightLocationChanged(IHandle handle) {
        ExtendedDoublePoint location = handle.getLocation();
        final int margin = handle.getMargin();

        int left = (int)Math.round(bottomLeftHandle.getLocation().x + margin + 1);
        int top = (int)Math.round(location.y - margin - 1);
        int right = (int)Math.round(location.x - margin - 1);
        int bottom = (int)Math.round(bottomLeftHandle.getLocation().y + margin + 1);
        repositionControl(left, top, right, bottom);
    }

    /**
     * The bottom-left corner supplies left and bottom, and the top-right handle keeps top and
     * right.
     */
    private void bottomLeftLocationChanged(IHandle handle) {
        ExtendedDoublePoint location = handle.getLocation();
        final int margin = handle.getMargin();

        int left = (int)Math.round(location.x + margin + 1);
        int top = (int)Math.round(topRightHandle.getLocation().y - margin - 1);
        int right = (int)Math.round(topRightHandle.getLocation().x - margin - 1);
        int bottom = (int)Math.round(location.y + margin + 1);
        repositionControl(left, top, right, bottom);
    }

    /**
     * The bottom-right corner supplies right and bottom, and the top-left handle keeps left and
     * top.
     */
    private void bottomRightLocationChanged(IHandle handle) {
        ExtendedDoublePoint location = handle.getLocation();
        final int margin = handle.getMargin();

        int left = (int)Math.round(topLeftHandle.getLocation().x + margin + 1);
        int top = (int)Math.round(topLeftHandle.getLocation().y - margin - 1);
        int right = (int)Math.round(location.x - margin - 1);
        int bottom = (int)Math.round(location.y + margin + 1);
        repositionControl(left, top, right, bottom);
    }

    /**
     * Runs the inherited repositioning first, then places each corner margin plus one pixel
     * outside the owner's bounding rectangle, in graphics coordinates. The margin is read from the
     * top-left handle and used for all four corners. For bounds x 20, y 30, width 100, height 40
     * and margin 3, the corners land at (16, 26), (124, 26), (16, 74) and (124, 74). Every
     * placement is wrapped in a beginInit/endInit pair.
     */
    protected void repositionHandles() {
        Rectangle controlBoundsArea = _ownerComponent.getBoundingAreaRectangle();
        final int margin = topLeftHandle.getMargin();
        super.repositionHandles();
       
        topLeftHandle.beginInit();
        topLeftHandle.setLocationInGraphicsCoords(new Point(controlBoundsArea.x - margin - 1, controlBoundsArea.y - margin - 1));
        topLeftHandle.endInit();
        
        topRightHandle.beginInit();
        topRightHandle.setLocationInGraphicsCoords(new Point(controlBoundsArea.x + controlBoundsArea.width + margin + 1, controlBoundsArea.y - margin - 1));
        topRightHandle.endInit();

        bottomLeftHandle.beginInit();
        bottomLeftHandle.setLocationInGraphicsCoords(new Point(controlBoundsArea.x - margin - 1, controlBoundsArea.y + controlBoundsArea.height + margin + 1));
        bottomLeftHandle.endInit(); 
        
        bottomRightHandle.beginInit();
        bottomRightHandle.setLocationInGraphicsCoords(new Point(controlBoundsArea.x + controlBoundsArea.width + margin + 1, controlBoundsArea.y + controlBoundsArea.height + margin + 1));
        bottomRightHandle.endInit();     
    }
}
