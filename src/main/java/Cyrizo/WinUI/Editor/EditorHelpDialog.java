/*
 * Lazily creates one shared dialog showing the editor help image from EditorResource, with the
 * common help icon as its window icon. A failed read of either image surfaces as a
 * RuntimeException.
 */
package Cyrizo.WinUI.Editor;

import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Resource.Editor.EditorResource;
import Cyrizo.WinUI.Utils.ImageDialog;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Dialog which shows information for the EditorUI
 */
public class EditorHelpDialog extends ImageDialog {
	
	/**
	 * Null until the first successful getInstance call; later calls return the same dialog.
	 */
	static EditorHelpDialog _editorHelpDialog;

	/**
	 * Gets an instance of EditorHelpDialog
	 * @return instance of EditorHelpDialog
	 */
	public static EditorHelpDialog getInstance() {
		if (_editorHelpDialog == null) {
			BufferedImage image = null;
			try {
				image = ImageIO.read(EditorResource.getInstance().getEditorHelpImage());
			} catch (IOException e) {
				// A failed read leaves the field null, so the next call tries again.
				throw new RuntimeException("Error when reading image file");
			}
			_editorHelpDialog = new EditorHelpDialog(image);
		}
		return _editorHelpDialog;
	}

	private EditorHelpDialog(BufferedImage image) {
		super(image);
		URL url = CommonResource.instance().getHelpIconImage();

		BufferedImage helpIcon = null;
		try {
			helpIcon = ImageIO.read(url);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load help dialog icon");
		}
		setIconImage(helpIcon);
	}
}
