/*
 * Same move-handle behaviour as MoveLocationSelection, layered on a ResizeSelection so one
 * selection both resizes and drags its owner. Dragging the transparent handle moves the owner to
 * the handle's graphics location, then repositions every handle. The handle spans the owner's
 * bounds plus a margin on each side. Only the static factories run the first layout.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.PaintableContainer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;

import java.awt.Cursor;
import java.awt.Rectangle;

public class MoveResizeSelection extends ResizeSelection {

    protected IHandle _moveHandle;

    /**
     * The constructors leave the handles unplaced, so create performs the initial
     * repositionHandles.
     */
    public static ISelection create(PaintableContainer control) {
        MoveResizeSelection selection = new MoveResizeSelection(control);
        selection.repositionHandles();
        return selection;
    }

    public static ISelection create(PaintableContainer control, IHandle moveHandle) {
        MoveResizeSelection selection = new MoveResizeSelection(control, moveHandle);
        selection.repositionHandles();
        return selection;
    }

    protected MoveResizeSelection(PaintableContainer paintableContainer) {
        // The default handle is built on the owner's animation container.
        this(paintableContainer, new MoveHandle(paintableContainer.getAnimationContainer(), 4));
    }

    private MoveResizeSelection(PaintableContainer control, IHandle moveHandle) {
        super(control);
        _moveHandle = moveHandle;
        addHandle();
    }

    private void addHandle() {
        _moveHandle.setBackgroundColor(_transparentColor);
        // Added to the same component list that holds the resize handles from ResizeSelection.
        _components.add(_moveHandle);

        _moveHandle.addComponentListener(new IComponentListener() {

            public void mouseMove(Object sender) {}
            public void mouseLeftButtonPressed(Object sender) {}
            public void mouseLeftButtonRelease(Object sender) {}
            public void mouseLeftButtonClick(Object sender) {}
            public void mouseLeftButtonDoubleClick(Object sender) {}

            public void locationChanged(Object sender) {
                // The owner takes the handle's new position, and then every handle, the resize
                // ones included, is laid out again around it.
                _ownerComponent.setAbsolutePositionInGraphicsCoords(_moveHandle.getGraphicsLocation());
                repositionHandles();
            }
            public void positionChanged(Object sender) {}
            public void boundsChanged(Object sender) {}

            public void mouseEntered(Object sender) {}
            public void mouseExited(Object sender) {}
        });

        _moveHandle.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    @Override
    protected void repositionHandles() {

        // The resize handles are placed first, and the move handle afterwards.
        super.repositionHandles();

        Rectangle controlBounds = _ownerComponent.getBoundingAreaRectangle();
        int margin = _moveHandle.getMargin();


        _moveHandle.beginInit();

        _moveHandle.setLocationInGraphicsCoords(_ownerComponent.getGraphicsAbsolutePosition());
        Area moveHandleBounds;
        Rectangle boundstemp = _ownerComponent.getBounds().getBounds();
        // Example: bounds x 0 and width 40, bounding height 30, margin 4 give Area(-4, -19, 48,
        // 38). The top sits half the bounding height plus the margin above y 0.
        moveHandleBounds = new Area(boundstemp.x - margin, -(controlBounds.height / 2 + margin), boundstemp.width + 2 * margin,
                                    controlBounds.height + margin * 2);
        _moveHandle.setBounds(moveHandleBounds);

        _moveHandle.endInit();
    }
}
