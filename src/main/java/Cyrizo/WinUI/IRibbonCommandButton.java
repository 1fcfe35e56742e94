/*
 * Contract for an object that supplies a ribbon command button and lets listeners be added and
 * removed.
 */
package Cyrizo.WinUI;

import org.jvnet.flamingo.common.JCommandButton;

public interface IRibbonCommandButton {
	JCommandButton getRibbonButton();
	void addCommandButtonListener(ICommandButtonListener listener);
	void removeCommandButtonListener(ICommandButtonListener listener);
}
