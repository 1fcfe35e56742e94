/*
 * Builds the application's main panel on the Swing event thread and then runs caller-supplied work
 * there. run blocks its caller until the skin is set, a fresh model named "Model" is made and
 * every internal frame is built around that one shared model.
 */
package Cyrizo.WinUI;

import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Editor.EditorInternalFrame;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.Chart2InternalFrame;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;
import Cyrizo.WinUI.InternalFrames.StatusBar;
import Cyrizo.WinUI.InternalFrames.TableInternalFrame;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.jvnet.substance.SubstanceLookAndFeel;
import org.jvnet.substance.skin.MistAquaSkin;

public abstract class CyrizoBaseApplet extends JApplet {
	protected ICyrizoMainPanel _cyrizoMainPanel;

	/**
	 * The callback runs last, so it can rely on _cyrizoMainPanel being set; an exception thrown
	 * inside arrives wrapped in InvocationTargetException.
	 */
	public void run(final Runnable doSomething) throws InvocationTargetException, InterruptedException {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The skin is applied before any component exists, so every frame built next takes
				// it up.
				setLookAndFeel();
				IModel model = new Model("Model");
				createCyrizoPanel(model);
				doSomething.run();
			}
		});

	}

	private void createCyrizoPanel(IModel model) {
		_cyrizoMainPanel = new CyrizoMainPanel(model, new StatusBar(model), new AnimatorInternalFrame(model),
				new Chart2InternalFrame(model), new TableInternalFrame(model), new EditorInternalFrame(model),
				new NotesInternalFrame(model));
	}

	protected void setLookAndFeel() {
		SubstanceLookAndFeel.setSkin(new MistAquaSkin());
	}
}
