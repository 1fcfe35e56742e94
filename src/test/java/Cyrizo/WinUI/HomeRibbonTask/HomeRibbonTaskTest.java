/*
 * Builds the full main panel with all its internal frames on an interpreted model, then works the
 * Home ribbon task's controls on the event thread. Each test checks that a control reaches the
 * model, the table, the animator, the skin or the locale. Actions that raise a dialog go through
 * closeDialogOf, whose Swing timer polls every 50 ms for a showing dialog, records its message and
 * disposes it so the blocking call can return. Tests that change the global skin or locale restore
 * them in a finally block.
 */
package Cyrizo.WinUI.HomeRibbonTask;

import static Cyrizo.WinUI.InternalFrames.FrameTestSupport.all;
import static Cyrizo.WinUI.InternalFrames.FrameTestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Cyrizo.Core.Editor.Interpreter;
import Cyrizo.Core.Editor.MathEditor;
import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Animator.Core.AnimationContainer;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.Editor.EditorInternalFrame;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.Chart2InternalFrame;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;
import Cyrizo.WinUI.InternalFrames.StatusBar;
import Cyrizo.WinUI.InternalFrames.TableInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.LocaleChooserComboBox;
import Cyrizo.WinUI.Utils.SkinChooserComboBox;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.SubstanceEdt;

import java.awt.Component;
import java.awt.Window;
import java.util.List;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.Timer;

import org.junit.Test;
import org.jvnet.flamingo.common.JCommandButton;
import org.jvnet.substance.SubstanceLookAndFeel;
import org.jvnet.substance.skin.MistAquaSkin;

public class HomeRibbonTaskTest
{
	/**
	 * The main panel with every window on a model of the given lines, as the program starts it.
	 */
	static CyrizoMainPanel panel(String text)
	{
		Model model = new Model("Model");
		CyrizoMainPanel panel = new CyrizoMainPanel(model, new StatusBar(model), new AnimatorInternalFrame(model),
				new Chart2InternalFrame(model), new TableInternalFrame(model), new EditorInternalFrame(model), new NotesInternalFrame(model));
		MathEditor editor = new MathEditor();
		editor.paste(text);
		model.getModelDefinition().setDefinition(new Interpreter().convertToModelDefinition(editor.getXml()));
		return panel;
	}

	/**
	 * Runs the action, closing the modal dialog it shows; returns the dialog's message, or its class
	 * name when it is not a message.
	 */
	static String closeDialogOf(Runnable action)
	{
		final String[] shown = { null };
		// A modal dialog blocks inside action.run() while still pumping events, so this timer,
		// firing on the event thread, is what finds and disposes it; every showing JDialog is
		// closed and the last one seen is reported.
		Timer timer = new Timer(50, e ->
		{
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing())
				{
					List<JOptionPane> optionPanes = all((JDialog) window, JOptionPane.class);
					shown[0] = optionPanes.isEmpty() ? window.getClass().getSimpleName() : optionPanes.get(0).getMessage().toString();
					window.dispose();
				}
		});
		timer.start();
		action.run();
		timer.stop();
		// Null when no dialog appeared while the action ran.
		return shown[0];
	}

	@Test
	public void optionsReachTheModelAndTheTable() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			CyrizoMainPanel panel = panel("y = sin(90)");
			HomeRibbonTask home = panel.getRibbon().getHomeRibbonTask();
			Model model = (Model) panel.getModel();
			// With degrees off, sin(90) is taken in radians, about 0.894.
			assertEquals(Math.sin(90), model.getCalculationEngine().get(0, "y"), 1e-9);

			home._degreesCheckBox.doClick();
			home._decimalPlacesSpinner.setValue(4);
			home._casesCheckBox.doClick();

			// After the degrees box is ticked the same line gives sin 90° = 1, so the option
			// recomputes the engine.
			assertEquals(1, model.getCalculationEngine().get(0, "y"), 1e-9);
			assertEquals(4, model.getDecimalPlaces());
			assertFalse(model.getAreCasesEnabled());
			JTable table = ((TableInternalFrame) panel.getTable()).getTable();
			Component cell = table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
			// Row 0, column 0 is t = 0 rendered with the four decimal places just set.
			assertEquals("0.0000", ((JLabel) cell).getText());
			// The File band's wrapped ribbon band must be the first band of the task.
			assertSame(((ExtendedJRibbonBand) home.getFileBand()).getRibbonBand(), home.getRibbonTask().getBands().get(0));
		});
	}

	@Test
	public void protectionNeedsThePassword() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			CyrizoMainPanel panel = panel("y = t");
			HomeRibbonTask home = panel.getRibbon().getHomeRibbonTask();
			Model model = (Model) panel.getModel();

			home._passwordField.setText("secret");
			home._protectButton.doClick();
			assertTrue(model.getIsProtected());
			// Protecting disables the decimal places spinner, and unprotecting enables it again.
			assertFalse(home._decimalPlacesSpinner.isEnabled());

			home._passwordField.setText("wrong");
			// A wrong password raises a modal message that closeDialogOf dismisses, and the model
			// stays protected.
			assertEquals("Wrong password.", closeDialogOf(() -> home._unprotectButton.doClick()));
			assertTrue(model.getIsProtected());

			home._passwordField.setText("secret");
			home._unprotectButton.doClick();
			assertFalse(model.getIsProtected());
			assertTrue(home._decimalPlacesSpinner.isEnabled());
		});
	}

	@Test
	public void animatorGridAndBackgroundPolicy() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			CyrizoMainPanel panel = panel("y = t");
			HomeRibbonTask home = panel.getRibbon().getHomeRibbonTask();
			IAnimationContainer container = panel.getAnimator().getAnimatorContainer();

			// Each click toggles the setting on the animator container; the grid is clicked a
			// second time to show that it turns back off.
			home._gridCheckBox.doClick();
			home._stretchCheckBox.doClick();
			assertTrue(container.getShowGrid());
			assertEquals(AnimationContainer.BackgroundPolicy.STRETCH, container.getBackgroundPolicy());
			home._gridCheckBox.doClick();
			assertFalse(container.getShowGrid());
		});
	}

	@Test
	public void skinAppliesAtOnceAndLanguageAtTheNextStart() throws Throwable
	{
		SubstanceEdt.run(() ->
		{
			CyrizoMainPanel panel = panel("y = t");
			HomeRibbonTask home = panel.getRibbon().getHomeRibbonTask();
			// The locale is global, so it is saved here and restored in finally to keep later
			// tests on the same locale.
			Locale locale = LocaleInformation.instance().getLocale();
			try
			{
				all(home, SkinChooserComboBox.class).get(0).setSelectedItem("Sahara");
				assertEquals("Sahara", SubstanceLookAndFeel.getCurrentSkin().getDisplayName());

				// Picking a language sets the locale at once, and a modal message announces that
				// it applies after a restart.
				String message = closeDialogOf(() -> all(home, LocaleChooserComboBox.class).get(0).setSelectedItem("Nederlands (NL)"));
				assertEquals(new Locale("nl", "NL"), LocaleInformation.instance().getLocale());
				assertEquals(HomeRibbonTask.HomeBundle.getString("Language_Restart_Message"), message);

				// The About command opens a dialog that is not a message, so closeDialogOf reports
				// its class name.
				assertEquals("ImageDialog", closeDialogOf(() -> press(all(home, JCommandButton.class), "About")));
			}
			finally
			{
				LocaleInformation.instance().setLocale(locale);
				// Resets the look and feel to Mist Aqua after the Sahara check.
				SubstanceLookAndFeel.setSkin(new MistAquaSkin());
			}
		});
	}
}
