/*
 * A move-and-resize selection with one extra handle for dragging the selected component. By
 * default this is a size-9 move handle, and it gets a transparent background and a move cursor.
 * When the handle reports a location change, the owner is set to the handle's graphics location
 * and all handles are repositioned around it. Repositioning puts this handle back on the owner's
 * location. Instances come only from the create methods, which place the handles once before
 * returning.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.PaintableContainer;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;

import java.awt.Cursor;

public class LocationMoveResizeSelection extends MoveResizeSelection {
    IHandle _locationHandle;

    /*****Constructors********************************************************/

    private LocationMoveResizeSelection(PaintableContainer ownerComponent) {
        this(ownerComponent, new MoveHandle(ownerComponent.getAnimationContainer(), 9));
    }

    private LocationMoveResizeSelection(PaintableContainer ownerComponent, IHandle locationHandle) {
        super(ownerComponent);

        _locationHandle = locationHandle;
        addHandle();
    }

    /*****ISelection methods**************************************************/

    public static ISelection create(PaintableContainer selectedComponent) {
        LocationMoveResizeSelection selection = new LocationMoveResizeSelection(selectedComponent);
        // Places the handles against the selected component straight after construction, since the
        // constructor only adds the location handle.
        selection.repositionHandles();

        return selection;
    }

    public static ISelection create(PaintableContainer selectedComponent, IHandle locationHandle) {
        LocationMoveResizeSelection selection = new LocationMoveResizeSelection(selectedComponent, locationHandle);
        selection.repositionHandles();

        return selection;
    }

    /*****Operations**********************************************************/

    private void addHandle() {
        // Background set to the inherited _transparentColor before the handle joins the
        // selection's components.
        _locationHandle.setBackgroundColor(_transparentColor);
        _components.add(_locationHandle);

        _locationHandle.addComponentListener(
                new IComponentListener() {
                    public void mouseMove(Object sender) {
                    }

                    public void mouseLeftButtonPressed(Object sender) {
                    }

                    public void mouseLeftButtonRelease(Object sender) {
                    }

                    public void mouseLeftButtonClick(Object sender) {
                    }

                    public void mouseLeftButtonDoubleClick(Object sender) {
                    }

                    public void locationChanged(Object sender) {
                        // The owner moves first, so repositionHandles lays the handles out around
                        // its new location.
                        _ownerComponent.setLocationInGraphicsCoords(_locationHandle.getGraphicsLocation());
                        repositionHandles();
                    }

                    public void mouseEntered(Object sender) {
                    }

                    public void mouseExited(Object sender) {
                    }

                    public void positionChanged(Object sender) {
                    }

                    public void boundsChanged(Object sender) {
                    }
                }
        );

        _locationHandle.setCursor(new Cursor(Cursor.MOVE_CURSOR));
    }

    /*****AnimationContainer overload*****************************************/

    protected void repositionHandles() {
        // Inherited handles are placed first, then the location handle goes onto the owner's
        // graphics location inside a beginInit/endInit pair. This method also runs from the
        // handle's locationChanged listener, where the owner has just been set to that same
        // location.
        super.repositionHandles();

        _locationHandle.beginInit();
        _locationHandle.setLocationInGraphicsCoords(_ownerComponent.getGraphicsLocation());
        _locationHandle.endInit();
    }
}
