/*
 * Gives a plain Selection a single transparent move handle that drags its owner. A location change
 * on the handle sets the owner's absolute graphics position from the handle, then re-runs the
 * handle layout. The layout wraps the owner's bounds in the handle's margin and centres the box
 * vertically on y 0. The factories perform that first layout, and PedalHandleMoveSelection builds
 * on this class.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.PaintableContainer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;

import java.awt.Cursor;
import java.awt.Rectangle;

public class MoveSelection extends Selection {

    protected IHandle _moveHandle;

    /**
     * These factories construct the selection and then perform the first layout; the constructors
     * alone do not.
     */
    public static ISelection create(PaintableContainer control) {
        MoveSelection selection = new MoveSelection(control);
        selection.repositionHandles();
        return selection;
    }

    public static ISelection create(PaintableContainer control, IHandle moveHandle) {
        MoveSelection selection = new MoveSelection(control, moveHandle);
        selection.repositionHandles();
        return selection;
    }

    protected MoveSelection(PaintableContainer paintableContainer) {
        // The default handle is built on the owner's animation container.
        this(paintableContainer, new MoveHandle(paintableContainer.getAnimationContainer(), 4));
    }

    private MoveSelection(PaintableContainer control, IHandle moveHandle) {
        super(control);
        _moveHandle = moveHandle;
        addHandle();
    }

    private void addHandle() {
        _moveHandle.setBackgroundColor(_transparentColor);
        // The handle joins the selection's component list next to the handles of the base
        // Selection.
        _components.add(_moveHandle);

        _moveHandle.addComponentListener(new IComponentListener() {

            public void mouseMove(Object sender) {}
            public void mouseLeftButtonPressed(Object sender) {}
            public void mouseLeftButtonRelease(Object sender) {}
            public void mouseLeftButtonClick(Object sender) {}
            public void mouseLeftButtonDoubleClick(Object sender) {}

            public void locationChanged(Object sender) {
                // repositionHandles dispatches to the subclass override, so a subclass's extra
                // handles are re-placed on every drag as well.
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

        // The base handles are laid out before the move handle.
        super.repositionHandles();

        Rectangle controlBounds = _ownerComponent.getBoundingAreaRectangle();
        int margin = _moveHandle.getMargin();


        _moveHandle.beginInit();

        _moveHandle.setLocationInGraphicsCoords(_ownerComponent.getGraphicsAbsolutePosition());
        Area moveHandleBounds;
        Rectangle boundstemp = _ownerComponent.getBounds().getBounds();
        // Example: bounds x 5 and width 20, bounding height 10, margin 4 give Area(1, -9, 28, 18).
        moveHandleBounds = new Area(boundstemp.x - margin, -(controlBounds.height / 2 + margin), boundstemp.width + 2 * margin,
                                    controlBounds.height + margin * 2);
        _moveHandle.setBounds(moveHandleBounds);

        _moveHandle.endInit();
    }
}
