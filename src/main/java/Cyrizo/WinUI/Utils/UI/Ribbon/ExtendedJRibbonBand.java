/*
 * Wraps a JRibbonBand and fills it with panels and command buttons, defaulting to TOP priority
 * when none is given. Command buttons are RibbonCommandButton wrappers tied to an ICommand; plain
 * buttons are returned bare so the caller can attach behaviour. A static helper builds a command
 * button from an image URL without adding it to any band.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.IRibbonCommandButton;
import Cyrizo.WinUI.RibbonCommandButton;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.jvnet.flamingo.common.JCommandButton;
import org.jvnet.flamingo.common.icon.ResizableIcon;
import org.jvnet.flamingo.ribbon.JRibbonBand;
import org.jvnet.flamingo.ribbon.RibbonElementPriority;

public class ExtendedJRibbonBand implements IExtendedJRibbonBand
{
	protected JRibbonBand _ribbonBand;
	/**
	 * The last panel given to addJComponent, used to skip repeated adds. It is null after
	 * removeAll.
	 */
	JPanel _currentAddedPanel;
	
	public ExtendedJRibbonBand(String title) {
		// With only a title, the band is given a SimpleResizableIcon built with LOW priority and
		// 32, 32.
		this(new JRibbonBand(title, new SimpleResizableIcon(RibbonElementPriority.LOW, 32, 32)));
	}
	
	public ExtendedJRibbonBand(JRibbonBand ribbonBand) {
		_ribbonBand = ribbonBand;
	}
	

	@Override
	public JRibbonBand getRibbonBand() {
		return _ribbonBand;
	}

	@Override
	public void removeAll() {
		_ribbonBand.removeAll();
		_currentAddedPanel = null;
	}

	/**
	 * A panel is added only when it differs from the last added one, so adding the same panel
	 * again does nothing; removeAll resets that memory.
	 */
	@Override
	public void addJComponent(JPanel panel) {
		// The comparison is by reference and only against the last panel, so adding A, then B,
		// then A again adds A twice.
		if(_currentAddedPanel != panel) {
			_currentAddedPanel = panel;
			_ribbonBand.addPanel(_currentAddedPanel);
		}
	}
	
	public Component[] getComponents() {
		return _ribbonBand.getComponents();
	}

	@Override
	public void repaint() {
		// Repaints the band's control panel rather than the band component itself.
		_ribbonBand.getControlPanel().repaint();
	}	
	
	@Override
	public IRibbonCommandButton addJRibbonCommandButton(ResizableIcon resizableIcon,String title, ICommand command) {
		// This convenience overload places the button at TOP priority.
		return addJRibbonCommandButton(resizableIcon, title, command, RibbonElementPriority.TOP);
	}

	@Override
	public IRibbonCommandButton addJRibbonCommandButton(ResizableIcon resizableIcon,String title, ICommand command, RibbonElementPriority priority) {
		// The wrapper's underlying button goes into the band, and the wrapper is returned so the
		// caller keeps access to it.
		IRibbonCommandButton ribbonCommandButton = new RibbonCommandButton(title, resizableIcon, command);
		_ribbonBand.addCommandButton(ribbonCommandButton.getRibbonButton(), priority);
		return ribbonCommandButton;
	}
	
	@Override
	public JCommandButton addJRibbonButton(ResizableIcon resizableIcon, String title, RibbonElementPriority priority) {
		// A bare button with no command attached.
		JCommandButton ribbonButton = new JCommandButton(title, resizableIcon);
		_ribbonBand.addCommandButton(ribbonButton, priority);
		return ribbonButton;
	}
	
	@Override
	public JCommandButton addJRibbonButton(ResizableIcon resizableIcon, String title) {
		return addJRibbonButton(resizableIcon, title, RibbonElementPriority.TOP);
	}


	
	/**
	 * Not part of the interface; it places an already built button, such as one from
	 * createRibbonButton, at TOP priority.
	 */
	public void addJRibbonButton(JCommandButton galleryButton) {
		_ribbonBand.addCommandButton(galleryButton, RibbonElementPriority.TOP);
	}
	
	
	/*
	 * Creates a command button with the image read from the given URL
	 */
	public static JCommandButton createRibbonButton(URL iconPath, String title, ICommand command) {
		BufferedImage bufferedImage = null;
		// A read failure is only printed to standard output, and the button is still built.
		try {
	    	bufferedImage = ImageIO.read(iconPath);
	    } catch (IOException ioExpection) {
	    	System.out.println("Erro ao ler o ficheiro: " + iconPath);
	    }
	    ResizableBufferedImage resizableImage = new ResizableBufferedImage(bufferedImage);
	    IRibbonCommandButton ribbonCommandButton = new RibbonCommandButton(title, resizableImage, command);
	    return ribbonCommandButton.getRibbonButton();
	}


	@Override
	public String getTitle() {
		// ExtendedRibbonTask keys its band map by this title.
		return _ribbonBand.getTitle();
	}
}
