/*
 * Look and feel that is the Substance look and feel built with the application's own skin.
 */
package Cyrizo.WinUI;

import org.jvnet.substance.SubstanceLookAndFeel;

public class CyrizoLookAndFeel extends SubstanceLookAndFeel {
	public CyrizoLookAndFeel() {
		super(new CyrizoSkin());
	}
}
