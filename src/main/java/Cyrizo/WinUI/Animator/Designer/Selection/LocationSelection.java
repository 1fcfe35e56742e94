/*
 * A plain selection extended with a location handle that drags the selected component. By default
 * this is a size-4 move handle, and it is given a transparent background and a move cursor.
 * Whenever the handle reports a location change, the owner is set to the handle's graphics
 * location and the handles are laid out again. That layout returns this handle to the owner's
 * location. The create methods build the selection and position its handles; the protected
 * constructors leave positioning to the caller.
 */
package Cyrizo.WinUI.Animator.Designer.Selection;

import Cyrizo.WinUI.Animator.Core.PaintableContainer;
import Cyrizo.WinUI.Animator.Designer.IComponentListener;

import java.awt.Cursor;

public class LocationSelection extends Selection {
    protected IHandle _locationHandle;

    /*****Constructors********************************************************/

    protected LocationSelection(PaintableContainer ownerComponent) {
        // The default handle is a move handle of size 4, matching LocationMoveSelection.
        this(ownerComponent, new MoveHandle(ownerComponent.getAnimationContainer(), 4));
    }

    protected LocationSelection(PaintableContainer ownerComponent, IHandle locationHandle) {
        super(ownerComponent);

        _locationHandle = locationHandle;
        addHandle();
    }

    /*****ISelection methods**************************************************/

    public static ISelection create(PaintableContainer selectedComponent) {
        LocationSelection selection = new LocationSelection(selectedComponent);
        // The constructor only adds the handle, so the handles are positioned against the selected
        // component here before the selection is handed out.
        selection.repositionHandles();

        return selection;
    }

    public static ISelection create(PaintableContainer selectedComponent, IHandle locationHandle) {
        LocationSelection selection = new LocationSelection(selectedComponent, locationHandle);
        selection.repositionHandles();

        return selection;
    }

    /*****Operations**********************************************************/

    private void addHandle() {
        // Background set to the inherited _transparentColor before the handle is added to the
        // components.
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
                        // Moving the owner before repositionHandles lets the handles follow the
                        // owner's new location.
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
        // The base class places its handles first, then the location handle is set to the owner's
        // graphics location within beginInit and endInit. The handle's own locationChanged
        // listener calls this method after it has already moved the owner there.
        super.repositionHandles();

        _locationHandle.beginInit();
        _locationHandle.setLocationInGraphicsCoords(_ownerComponent.getGraphicsLocation());
        _locationHandle.endInit();
    }
}
