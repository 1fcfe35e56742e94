import Cyrizo.WinUI.CyrizoApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Does a browser's part for CyrizoApplet: puts it in a window, hands it the "model" parameter and
 * calls init and start. Run from the project folder after the build:
 * java --add-exports java.desktop/sun.swing=ALL-UNNAMED -cp target/cyrizo.jar examples/AppletExample.java model.cyrizo
 */
@SuppressWarnings("removal")
public class AppletExample {
	public static void main(final String[] args) throws Exception {
		final CyrizoApplet applet = new CyrizoApplet();
		// The stub stands in for a browser; the applet asks it for its parameters, its bases and
		// whether it is active.
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				try {
					return new File(".").toURI().toURL();
				} catch (MalformedURLException e) {
					throw new RuntimeException(e);
				}
			}

			public URL getCodeBase() {
				return getDocumentBase();
			}

			public String getParameter(String name) {
				// The model path is given only when there is exactly one argument; any other count
				// or parameter name gives null.
				return (args.length == 1 && CyrizoApplet.MODEL_PARAMETER.equals(name)) ? args[0] : null;
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(int width, int height) {
			}
		});
		applet.init();
		applet.start();
		// Waits until the frame is shown; init and start have already run before this, on the main
		// thread.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JFrame frame = new JFrame("Cyrizo applet");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(applet);
				frame.setSize(1024, 768);
				frame.setVisible(true);
			}
		});
	}
}
