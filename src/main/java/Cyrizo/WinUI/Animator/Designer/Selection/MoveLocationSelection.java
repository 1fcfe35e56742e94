/*
 * Adds a draggable, transparent move handle to a LocationSelection. When the handle's location
 * changes, the owner component is moved to the handle's graphics location and all handles are laid
 * out again. repositionHandles places the handle over the owner, widened by the handle's margin on
 * each side. The factory methods run that layout once after construction, so a returned selection
 * already has its handles placed.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.PaintableContainer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;

import java.awt.Cursor;
import java.awt.Rectangle;

public class MoveLocationSelection extends LocationSelection {

    protected IHandle _moveHandle;

    /**
     * Use these factories rather than the constructors, which do not position any handle.
     */
    public static ISelection create(PaintableContainer control) {
        MoveLocationSelection selection = new MoveLocationSelection(control);
        selection.repositionHandles();
        return selection;
    }

    public static ISelection create(PaintableContainer control, IHandle moveHandle) {
        MoveLocationSelection selection = new MoveLocationSelection(control, moveHandle);
        selection.repositionHandles();
        return selection;
    }

    protected MoveLocationSelection(PaintableContainer paintableContainer) {
        // The default handle is built on the owner's animation container.
        this(paintableContainer, new MoveHandle(paintableContainer.getAnimationContainer(), 4));
    }

    private MoveLocationSelection(PaintableContainer control, IHandle moveHandle) {
        super(control);
        _moveHandle = moveHandle;
        addHandle();
    }

    private void addHandle() {
        // Joining _components makes the handle part of this selection alongside the handles
        // inherited from LocationSelection.
        _moveHandle.setBackgroundColor(_transparentColor);
        _components.add(_moveHandle);

        _moveHandle.addComponentListener(new IComponentListener() {

            public void mouseMove(Object sender) {}
            public void mouseLeftButtonPressed(Object sender) {}
            public void mouseLeftButtonRelease(Object sender) {}
            public void mouseLeftButtonClick(Object sender) {}
            public void mouseLeftButtonDoubleClick(Object sender) {}

            public void locationChanged(Object sender) {
                // The owner is moved first because repositionHandles reads the owner's new
                // position to place every handle, this one included.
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

        // The inherited handles are placed before the move handle.
        super.repositionHandles();

        Rectangle controlBounds = _ownerComponent.getBoundingAreaRectangle();
        int margin = _moveHandle.getMargin();


        _moveHandle.beginInit();

        _moveHandle.setLocationInGraphicsCoords(_ownerComponent.getGraphicsAbsolutePosition());
        Area moveHandleBounds;
        
        Rectangle boundstemp = _ownerComponent.getBounds().getBounds();
        // Example: owner bounds x 10 and width 50, bounding height 20, margin 4 give Area(6, -14,
        // 58, 28), centred vertically on y 0. The height is halved with integer division, so a
        // height of 21 gives 10.
        moveHandleBounds = new Area(boundstemp.x - margin, -(controlBounds.height / 2 + margin), boundstemp.width + 2 * margin,
                                    controlBounds.height + margin * 2);
        _moveHandle.setBounds(moveHandleBounds);

        _moveHandle.endInit();
    }
}
