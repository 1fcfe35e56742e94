/*
 * Wraps a Flamingo JCommandButton so that pressing the mouse on it runs a command and then tells
 * every registered listener the command ran.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Commands.ICommand;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.jvnet.flamingo.common.JCommandButton;
import org.jvnet.flamingo.common.icon.ResizableIcon;

public class RibbonCommandButton implements IRibbonCommandButton {
    JCommandButton _button;
    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    Vector<ICommandButtonListener> _listeners = new Vector<ICommandButtonListener>();

    public RibbonCommandButton(String title, ResizableIcon icon, final ICommand command) {
        _button = new JCommandButton(title, icon);
        _button.addMouseListener(new MouseAdapter() {
            // Fires on mouse press rather than on release or action. Listeners run only after
            // execute returns normally.
            public void mousePressed(MouseEvent e) {
                command.execute();
                onCommandExecuted();
            }
        });
    }

    /**
     * Adds command button listener
     *
     * @param listener command button listener
     */
    public void addCommandButtonListener(ICommandButtonListener listener) {
        _listeners.add(listener);
    }

    /**
     * Remove command button listener
     */
    public void removeCommandButtonListener(ICommandButtonListener listener) {
        _listeners.remove(listener);
    }

    /**
     * Called when command is executed
     */
    private void onCommandExecuted() {
        for (ICommandButtonListener listener : _listeners)
            listener.commandExecuted();
    }

    public JCommandButton getRibbonButton() {
        return _button;
    }

}
