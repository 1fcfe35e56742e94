/*
 * Extends MoveSelection for a LevelIndicator with a second transparent handle that drags the
 * indicator's pedal. Moving the pedal handle sets the pedal's position as the handle's location
 * minus the owner's location, then repositions all handles. Because repositionHandles is
 * overridden, dragging the owner's move handle also re-places the pedal handle. _pedal is assigned
 * only after the super constructor returns, so repositionHandles must not run before construction
 * finishes; the factories call it afterwards.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.AnimationObject.IPedal;
import Cyrizo.WinUI.Animator.AnimationObject.LevelIndicator;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;

import java.awt.Cursor;
import java.awt.Rectangle;

public class PedalHandleMoveSelection extends MoveSelection {

    /**
     * Sized from the pedal, not from the owner component.
     */
    IHandle _pedalHandle;

    IPedal _pedal;

    public PedalHandleMoveSelection(LevelIndicator levelIndicatorBase) {
        // The default pedal handle is built on the indicator's animation container with a
        // different argument than the default move handle.
        this(levelIndicatorBase, new MoveHandle(levelIndicatorBase.getAnimationContainer(), 6));
    }

    /**
     * The pedal handle is added to the selection only after super has added the move handle.
     */
    private PedalHandleMoveSelection(LevelIndicator levelIndicatorBase, IHandle pedalHandle) {
        super(levelIndicatorBase);
        _pedalHandle = pedalHandle;
        _pedal = levelIndicatorBase.getPedal();
        addHandle();
    }

    public static ISelection create(LevelIndicator levelIndicator) {
        PedalHandleMoveSelection selection = new PedalHandleMoveSelection(levelIndicator);
        selection.repositionHandles();
        return selection;
    }

    public static ISelection create(LevelIndicator levelIndicator, IHandle pedalHandle) {
        PedalHandleMoveSelection selection = new PedalHandleMoveSelection(levelIndicator, pedalHandle);
        selection.repositionHandles();
        return selection;
    }

    private void addHandle() {
        _pedalHandle.setBackgroundColor(_transparentColor);
        _components.add(_pedalHandle);

        _pedalHandle.addComponentListener(new IComponentListener() {

            public void mouseMove(Object sender) {}
            public void mouseLeftButtonPressed(Object sender) {}
            public void mouseLeftButtonRelease(Object sender) {}
            public void mouseLeftButtonClick(Object sender) {}
            public void mouseLeftButtonDoubleClick(Object sender) {}

            public void locationChanged(Object sender) {
                // The pedal's position is relative to the owner. Example: a handle at (120, 80)
                // with the owner at (100, 50) gives a pedal position of (20, 30).
                _pedal.setPosition(new ExtendedDoublePoint(
                    _pedalHandle.getLocation().x - _ownerComponent.getLocation().x,
                    _pedalHandle.getLocation().y - _ownerComponent.getLocation().y)
                );
                repositionHandles();
            }
            public void positionChanged(Object sender) {}
            public void boundsChanged(Object sender) {}

            public void mouseEntered(Object sender) {}
            public void mouseExited(Object sender) {}
        });

        _pedalHandle.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    @Override
    protected void repositionHandles() {

        Area moveHandleBounds;
        // The pedal's bounding rectangle and the margin are read before the move handle is laid
        // out.
        Rectangle controlBounds = _pedal.getBoundingAreaRectangle();
        int margin = _pedalHandle.getMargin();

        // Lays out the base handles and the owner's move handle before the pedal handle.
        super.repositionHandles();

        _pedalHandle.beginInit();

        _pedalHandle.setLocationInGraphicsCoords(_pedal.getGraphicsAbsolutePosition());

        Rectangle boundstemp = _pedal.getBounds().getBounds();
        // Example: pedal bounds x 0 and width 8, pedal bounding height 8, margin 6 give Area(-6,
        // -10, 20, 20).
        moveHandleBounds = new Area(boundstemp.x - margin, -(controlBounds.height / 2 + margin), boundstemp.width + 2 * margin,
                                    controlBounds.height + margin * 2);
        _pedalHandle.setBounds(moveHandleBounds);

        _pedalHandle.endInit();
    }
}
