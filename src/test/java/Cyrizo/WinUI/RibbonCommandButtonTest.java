/*
 * Checks that pressing a command button made by ExtendedJRibbonBand runs its command before its
 * listeners.
 */
package Cyrizo.WinUI;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.SimpleResizableIcon;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import org.jvnet.flamingo.common.JCommandButton;
import org.jvnet.flamingo.ribbon.RibbonElementPriority;

public class RibbonCommandButtonTest
{
	@Test
	public void pressRunsTheCommandThenTheListeners() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			final List<String> calls = new ArrayList<String>();
			ExtendedJRibbonBand band = new ExtendedJRibbonBand("File");
			IRibbonCommandButton button = band.addJRibbonCommandButton(
					new SimpleResizableIcon(RibbonElementPriority.TOP, 32, 32), "Save", () -> calls.add("execute"));
			button.addCommandButtonListener(() -> calls.add("listener"));

			JCommandButton ribbonButton = button.getRibbonButton();
			// A left-button press at (5, 5) is dispatched straight to the flamingo button, with no
			// window, and both callbacks append to calls, so the list records their order.
			ribbonButton.dispatchEvent(new MouseEvent(ribbonButton, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));

			assertEquals(Arrays.asList("execute", "listener"), calls);
		});
	}
}
