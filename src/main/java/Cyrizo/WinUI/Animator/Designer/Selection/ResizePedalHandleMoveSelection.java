/*
 * Gives a LevelIndicator selection four corner resize handles on top of the behaviour inherited
 * from PedalHandleMoveSelection. A change in any corner's location goes to a per-corner handler.
 * That handler turns the moved corner and its diagonal opposite into edge values for the
 * indicator's moveAndResize, and then rebuilds every handle position from the indicator's new
 * bounding rectangle. The factories construct the selection and then call repositionHandles, so a
 * selection made through them starts with its handles around the indicator.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.AnimationObject.LevelIndicator;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

public class ResizePedalHandleMoveSelection extends PedalHandleMoveSelection {
    
	/**
	 * The four corner handles shared by the handlers below; each handler reads its own sender plus
	 * the opposite corner field.
	 */
	IHandle topLeftHandle;
    IHandle topRightHandle;
    IHandle bottomLeftHandle;
    IHandle bottomRightHandle;

    /**
     * Creates one Handle per corner on the indicator's animation container and forwards them to
     * the private constructor.
     */
    protected ResizePedalHandleMoveSelection(LevelIndicator levelIndicator) {
    	this(levelIndicator, 
    			new Handle(levelIndicator.getAnimationContainer(),3),
    			new Handle(levelIndicator.getAnimationContainer(),3),
    			new Handle(levelIndicator.getAnimationContainer(),3),
    			new Handle(levelIndicator.getAnimationContainer(),3));
    }

    /**
     * The superclass constructor runs first, then the corner fields are stored, then addHandles
     * wires them up; addHandles dereferences the fields, so this order must hold. No positioning
     * happens here.
     */
    private ResizePedalHandleMoveSelection(LevelIndicator control, IHandle topLeftHandle, IHandle topRightHandle,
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
     * Without the repositionHandles call, the corner handles would keep whatever location they had
     * when created.
     */
    public static ISelection create(LevelIndicator control) {
        ResizePedalHandleMoveSelection selection = new ResizePedalHandleMoveSelection(control);
        selection.repositionHandles();
        return selection;
    }
    
    /**
     * Caller-provided handles are treated exactly like the default ones: registered, subscribed,
     * given diagonal cursors and positioned.
     */
    public static ISelection create(LevelIndicator control, IHandle topLeftHandle, IHandle topRightHandle, IHandle bottomLeftHandle, IHandle bottomRightHandle) {
        ResizePedalHandleMoveSelection selection = new ResizePedalHandleMoveSelection(control, topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle);
        selection.repositionHandles();
        return selection;
    }
    
    /**
     * Puts the corners into _components and attaches one listener to each. Every callback is empty
     * except locationChanged, which casts its sender to IHandle before dispatching to the matching
     * corner method.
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
     * Order matters: the indicator is resized first, so repositionHandles reads the updated
     * bounding rectangle when it places the handles, including the one that triggered the change.
     */
    private void repositionControl(int left, int top, int right, int bottom) {
        _ownerComponent.moveAndResize(left, top, right, bottom);
        repositionHandles();
    }

    /**
     * The moved top-left corner sets left and top, and the bottom-right handle pins right and
     * bottom. Example with margin 3: top-left at (16.0, 26.0) and bottom-right at (124.0, 74.0)
     * give left 20, top 22, right 120 and bottom 78 after rounding each value to int.
     */
    private void topLeftLocationChanged(IHandle sender) {
        ExtendedDoublePoint location = sender.getLocation();
        final int margin = sender.getMargin();

        int left = (int) Math.round(location.x + margin + 1);
        int top = (int) Math.round(location.y - margin - 1);
        int right = (int) Math.round(bottomRightHandle.getLocation().x - margin - 1);
        int bottom = (int) Math.round(bottomRightHandle.getLocation().y + margin + 1);
        repositionControl(left, top, right, bottom);
    }

    /**
     * Right and top follow the moved top-right handle; left and bottom stay with the bottom-left
     * handle.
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
     * Left and bottom follow the moved bottom-left handle; top and right stay with the top-right
     * handle.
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
     * Right and bottom follow the moved bottom-right handle, and left and top stay with the
     * top-left handle. With margin 3, top-left at (16.0, 26.0) and this handle at (130.0, 74.0)
     * give left 20, top 22, right 126 and bottom 78.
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
     * Reads the indicator's bounding rectangle, runs the inherited repositioning, then sets each
     * corner margin plus one pixel beyond the rectangle's edges. All four corners use the top-left
     * handle's margin. With x 0, y 0, width 50, height 20 and margin 3, the corners go to (-4,
     * -4), (54, -4), (-4, 24) and (54, 24). Each location is set between beginInit and endInit on
     * that handle.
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
