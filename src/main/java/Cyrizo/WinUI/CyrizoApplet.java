package Cyrizo.WinUI;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.SwingUtilities;

/**
 * The program as an applet. The parameter "model" names a model file, relative to the document
 * base, that is opened at start.
 */
public class CyrizoApplet extends CyrizoBaseApplet {
	public static final String MODEL_PARAMETER = "model";

	public void init() {
		try {
			// An exception thrown inside the runnable arrives wrapped in
			// InvocationTargetException, and its cause is rethrown.
			run(new Runnable() {
				public void run() {
					// The applet was built before the skin was set, so its own root pane takes the skin now.
					SwingUtilities.updateComponentTreeUI(CyrizoApplet.this);
					getContentPane().add(_cyrizoMainPanel.getComponentRepresentation());
					String model = getParameter(MODEL_PARAMETER);
					// Without the parameter the applet starts with no model loaded.
					if (model == null)
						return;
					try {
						// Resolved against the document base. A failed read is rethrown with the
						// model's name.
						_cyrizoMainPanel.load(new URL(getDocumentBase(), model).openStream());
					} catch (IOException e) {
						throw new RuntimeException("Error opening the model " + model, e);
					}
				}
			});
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
