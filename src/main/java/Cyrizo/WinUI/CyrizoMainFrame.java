/*
 * Starts the application and builds its main window. main reads CyrizoConfig.xml into a static
 * document, applies the stored locale and builds the new-document title. It then, on the Swing
 * event thread, installs an error handler, picks the skin, creates the model and frame, and loads
 * a file if one was given as the only argument. The frame wraps a CyrizoMainPanel, puts file
 * commands on the ribbon's file band that share the panel's PersistanceData, and keeps the title
 * in step with the current file path. quit writes the locale and skin back before exiting; errors
 * are printed, copied to the clipboard and shown in a dialog.
 */
package Cyrizo.WinUI;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.IStatefull;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.Model;
import Cyrizo.Core.Model.XmlUtils;
import Cyrizo.Core.PersistableHelper;
import Cyrizo.Core.PersistanceData;
import Cyrizo.WinUI.Commands.CloseCommand;
import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.Commands.ICommandExecutionListener;
import Cyrizo.WinUI.Commands.LoadCommand;
import Cyrizo.WinUI.Commands.NewCommand;
import Cyrizo.WinUI.Commands.SaveAsCommand;
import Cyrizo.WinUI.Commands.SaveCommand;
import Cyrizo.WinUI.Editor.EditorInternalFrame;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.Chart2InternalFrame;
import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.IChart2InternalFrame;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;
import Cyrizo.WinUI.InternalFrames.ICyrizoMainWindow;
import Cyrizo.WinUI.InternalFrames.INotesInternalFrame;
import Cyrizo.WinUI.InternalFrames.IStatusBar;
import Cyrizo.WinUI.InternalFrames.ITableInternalFrame;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;
import Cyrizo.WinUI.InternalFrames.StatusBar;
import Cyrizo.WinUI.InternalFrames.TableInternalFrame;
import Cyrizo.WinUI.Resource.Home.HomeRibbonTaskResource;
import Cyrizo.WinUI.Resource.CyrizoIcon.CyrizoIconResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jvnet.substance.SubstanceLookAndFeel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CyrizoMainFrame extends JFrame implements ICyrizoMainWindow,
	ActionListener {
    /**
     * Set once in the constructor. Supplies the content pane, the ribbon, the model and the
     * PersistanceData that every file command and load share.
     */
    ICyrizoMainPanel _cyrizoMainPanel;
    public static final String TITLE_ON_TITLEBAR = "Cyrizo";
    /**
     * Not final because main builds it from the locale bundle after the stored locale is applied.
     * It must be set before the constructor runs, since the constructor passes it to super as the
     * initial title.
     */
    public static String NEW_DOCUMENT_TITLE;
    public static final String CYRIZO_CONFIGURATION_FILE = "CyrizoConfig.xml";
    /**
     * Assigned in createAndShowGUI and returned by instance(), which yields null until the frame
     * has been built.
     */
    static CyrizoMainFrame mainFrame;
    /**
     * Read once by main from CyrizoConfig.xml. The readers test it for null before use and then
     * fall back to defaults.
     */
    static Document CyrizoConfigurationDocument;
    /**
     * Within this class a dotted use of the name PersistableHelper resolves to this shared field,
     * because Java prefers a variable over a type of the same name; declarations such as the one
     * in saveCyrizoConfiguration still refer to the type.
     */
    private static PersistableHelper PersistableHelper = new PersistableHelper();

    public CyrizoMainFrame(IModel model, IStatusBar statusBar,
	    IAnimatorInternalFrame animator, IChart2InternalFrame chart,
	    ITableInternalFrame table, IEditorInternalFrame editor,
	    INotesInternalFrame notes) {
	// NEW_DOCUMENT_TITLE is already set here because main assigns it before scheduling
	// createAndShowGUI.
	super(NEW_DOCUMENT_TITLE); // Window title
	Rectangle maximumWindowBounds = GraphicsEnvironment
		.getLocalGraphicsEnvironment().getMaximumWindowBounds();
	// Caps the window at 1024x768 only when the usable area is wider than 1024 and at least 768
	// tall; otherwise the window takes the whole usable area. For example, 1366x728 fails the
	// height test, so both sizes become 1366x728. An area of exactly 1024x768 fails the width test
	// but still yields 1024x768.
	if ((maximumWindowBounds.width > 1024 && maximumWindowBounds.height >= 768)) {
	    this.setPreferredSize(new Dimension(1024, 768));
	    this.setMinimumSize(new Dimension(1024, 768));
	} else {
	    this.setPreferredSize(new Dimension(maximumWindowBounds.width,
		    maximumWindowBounds.height));
	    this.setMinimumSize(new Dimension(maximumWindowBounds.width,
		    maximumWindowBounds.height));
	}
	this.setLocation(0, 0);
	// pack applies the preferred size before the content pane exists; the content is set further
	// down.
	pack();

	_cyrizoMainPanel = new CyrizoMainPanel(model, statusBar, animator,
		chart, table, editor, notes);

	// Needs _cyrizoMainPanel from the previous step, since the file band and the persistence
	// data come from the panel.
	fillFileBand();

	setContentPane(_cyrizoMainPanel.getComponentRepresentation());

	// The frame is set to DO_NOTHING_ON_CLOSE in createAndShowGUI, so closing the window has no
	// effect of its own. This CloseCommand, given the panel's shared PersistanceData, is the only
	// path that reacts to the close box.
	this.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		CloseCommand closeCommand = new CloseCommand(CyrizoMainFrame.this, CyrizoMainFrame.this._cyrizoMainPanel.getPersistanceData());
		closeCommand.execute();
	    }
	});

	this.setIcon(CyrizoIconResource.instance().getCyrizoEarthIcon());
    }

    /**
     * Reads the image at the URL and sets it as the frame icon. A read failure becomes a
     * RuntimeException naming the URL, which escapes the constructor.
     */
    private void setIcon(URL iconImage) {
	BufferedImage bufferedImage = null;
	try {
	    bufferedImage = ImageIO.read(iconImage);
	} catch (IOException ioExpection) {
	    throw new RuntimeException("Erro ao ler o ficheiro: "
		    + iconImage);
	}
	setIconImage(bufferedImage);
    }

    /**
     * Adds Open, New, Save and Save As buttons in that order, each with a large and a 16-pixel
     * image and a label from the homeTask bundle. All four commands get the same PersistanceData
     * object, so a path set by one is seen by the others.
     */
    private void fillFileBand() {
	IExtendedJRibbonBand fileBand = _cyrizoMainPanel.getRibbon().getHomeRibbonTask().getFileBand();
	PersistanceData persistanceData = _cyrizoMainPanel.getPersistanceData();
	NewCommand newCommand = new NewCommand(_cyrizoMainPanel, persistanceData);
	LoadCommand loadCommand = new LoadCommand(this, persistanceData);
	SaveAsCommand saveAsCommand = new SaveAsCommand(_cyrizoMainPanel, persistanceData);
	SaveCommand saveCommand = new SaveCommand(_cyrizoMainPanel, persistanceData);
	
	ResourceBundle homeTaskResourceBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask");
	ResizableBufferedImage resizableBufferedImage = new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getOpenFileImage(), HomeRibbonTaskResource.getInstance().getOpenFile16Image());
	fileBand.addJRibbonCommandButton(resizableBufferedImage, homeTaskResourceBundle.getString("Open_Button"), loadCommand);
	
	resizableBufferedImage = new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getNewImage(), HomeRibbonTaskResource.getInstance().getNew16Image());
	fileBand.addJRibbonCommandButton(resizableBufferedImage, homeTaskResourceBundle.getString("New_Button"), newCommand);
	
	resizableBufferedImage = new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getSaveFileImage(), HomeRibbonTaskResource.getInstance().getSaveFile16Image());
	fileBand.addJRibbonCommandButton(resizableBufferedImage, homeTaskResourceBundle.getString("Save_Button"), saveCommand);
	
	resizableBufferedImage = new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getSaveAsFileImage(), HomeRibbonTaskResource.getInstance().getSaveAsFile16Image());
	fileBand.addJRibbonCommandButton(resizableBufferedImage, homeTaskResourceBundle.getString("Save_As_Button"), saveAsCommand);
	
	// After Save As or Save runs, the title shows the file path held in PersistanceData. After
	// New, it returns to NEW_DOCUMENT_TITLE.
	saveAsCommand.addCommandExecutionListener(new ICommandExecutionListener() {
	    public void commandExecuted(ICommand executedCommand) {
		CyrizoMainFrame.this.setTitle(TITLE_ON_TITLEBAR + " - " + CyrizoMainFrame.this._cyrizoMainPanel.getPersistanceData().getFilePath());
	    }
	});
	saveCommand.addCommandExecutionListener(new ICommandExecutionListener() {
	    public void commandExecuted(ICommand executedCommand) {
		CyrizoMainFrame.this.setTitle(TITLE_ON_TITLEBAR + " - " + CyrizoMainFrame.this._cyrizoMainPanel.getPersistanceData().getFilePath());
	    }
	});
	newCommand.addCommandExecutionListener(new ICommandExecutionListener() {
	    public void commandExecuted(ICommand executedCommand) {
		CyrizoMainFrame.this.setTitle(NEW_DOCUMENT_TITLE);
	    }
	});
    }

    /**
     * Listens to the quit menu item
     */
    public void actionPerformed(ActionEvent e) {
	// Calling equals on the constant keeps a null action command from throwing. Any other command
	// is ignored.
	if ("quit".equals(e.getActionCommand())) {
	    quit();
	}
    }

    public ICyrizoMainPanel getCyrizoMainPanel() {
	return _cyrizoMainPanel;
    }

    /**
     * Exits the application, saving configuration
     */
    public void quit() {
	// The configuration is written first because System.exit ends the program right after.
	saveCyrizoConfiguration();
	System.exit(0);
    }

    /**
     * Writes the program configuration to the "CyrizoConfig.xml" file
     */
    private static void saveCyrizoConfiguration() {
	// A relative name, so the file is written to the process working directory, the same place
	// main reads it from.
	String filePath = CYRIZO_CONFIGURATION_FILE;
	XmlUtils xmlUtils = new XmlUtils();
	// Declares the type by its real name and uses a fresh local helper, not the shared static
	// field.
	PersistableHelper persisterHelper = new PersistableHelper();
	// Create a new document to write to.
	Document document = xmlUtils.getEmptyDocument();
	// Builds a root CyrizoConfiguration element holding a LocaleSettings section (Language,
	// Country) and a SkinInformation section (SkinName). loadLocaleSettingsConfiguration and
	// loadSkinFromFile read back exactly these names.
	xmlUtils.createRootNode(document, "CyrizoConfiguration");

	// locale configuration
	Node localeNode = persisterHelper.saveHeader(document.getFirstChild(), "LocaleSettings");
	Locale currentLocale = LocaleInformation.instance().getLocale();
	persisterHelper.saveString(localeNode, "Language", currentLocale.getLanguage());
	persisterHelper.saveString(localeNode, "Country", currentLocale.getCountry());

	// skin configuration
	Node skinNode = persisterHelper.saveHeader(document.getFirstChild(), "SkinInformation");
	// Stores the class name of the active Substance skin, which configureLookAndFeel later passes
	// to SubstanceLookAndFeel.setSkin as a qualified name.
	String substanceSkinQualifiedName = SubstanceLookAndFeel.getCurrentSkin().getClass().getName();
	persisterHelper.saveString(skinNode, "SkinName", substanceSkinQualifiedName);
	
	File file = new File(filePath);
	xmlUtils.saveDocument(document, file);
    }

    /**
     * Loads the locale from the "LocaleSettings" section on CyrizoConfig.xml.
     */
    private static void loadLocaleSettingsConfiguration() {
	// With no configuration document, or no LocaleSettings section, the locale held by
	// LocaleInformation stays unchanged.
	if(CyrizoConfigurationDocument != null){
	    Node localeSettingsNode = CyrizoMainFrame.PersistableHelper.loadHeader(CyrizoMainFrame.CyrizoConfigurationDocument.getFirstChild(), "LocaleSettings");
	    if(localeSettingsNode != null){
		String country = CyrizoMainFrame.PersistableHelper.loadString(localeSettingsNode, "Country");
		String language = CyrizoMainFrame.PersistableHelper.loadString(localeSettingsNode, "Language");
		Locale locale = new Locale(language,country);
		LocaleInformation.instance().setLocale(locale);
	    }
	}
    }

    /**
     * Runs on the event dispatch thread, because main schedules it with invokeLater. An empty
     * filePath means no document is loaded at startup.
     */
    private static void createAndShowGUI(final String filePath)  {
	try {

	    // The handler is attached to the current thread, which is the event thread here. It
	    // reposts handleException through invokeLater, so the dialog is built on the event thread.
	    Thread.currentThread().setUncaughtExceptionHandler(
		    new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(final Thread t, final Throwable e) {
			    SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
				    handleException(e);
				}
			    });
			}
		    });

	    // Must precede creating any frame, because the decoration flags and the skin apply to
	    // windows made afterwards.
	    configureLookAndFeel();

	    IModel model = new Model("Model"); // it's a model with the name Model

	    mainFrame = new CyrizoMainFrame(model, new StatusBar(model),
		    new AnimatorInternalFrame(model), new Chart2InternalFrame(model),
		    new TableInternalFrame(model), new EditorInternalFrame(model),
		    new NotesInternalFrame(model));

	    // Closing is handled by the CloseCommand in the window listener
	    mainFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	    
	    mainFrame.setVisible(true);
	    
	    // Loading happens only after the frame is visible. Any exception from it lands in the
	    // catch below and shows the error dialog.
	    if(!filePath.equals("")) {
		mainFrame.load(filePath);
	    }
	} catch (Exception e) {
	    handleException(e);
	}

    }

    /**
     * Writes the error to standard output and the stack trace to standard error. It puts the same
     * details on the clipboard, then shows a modal dialog whose only option is OK, owned by the
     * first visible frame.
     */
    private static void handleException(Throwable e) {
	System.out.println(e.toString());
	e.printStackTrace();

	copyToClipboard(e);

	final String errorMessage = "A critical error has occured. The details have been copied to the clipboard.";
	final String windowTitle = "Exception Occurred";
	final int messageType = JOptionPane.ERROR_MESSAGE;
	final String[] options = { "OK" };
	final String defaultOption = options[0];

	int choosenOption = JOptionPane.showOptionDialog(findActiveFrame(), errorMessage, windowTitle, JOptionPane.DEFAULT_OPTION, messageType, null, options, defaultOption);
	if (choosenOption == 1) {
	    System.exit(-1);
	}
    }
    
    /**
     * Order matters here. The panel is reset before any persister runs. Each stateful part in
     * statefullList then reads from the root element of the loaded document. The file path and
     * title are updated, and protection is reapplied with the loaded password. Last, the
     * controller is reset and started only if auto-play is set.
     */
    public void load(String filePath) {
	XmlUtils xmlUtils = new XmlUtils();
	PersistanceData persistanceData = _cyrizoMainPanel.getPersistanceData();
	_cyrizoMainPanel.reset();
	Document document = xmlUtils.loadDocument(filePath);
	for (IStatefull statefull : persistanceData.statefullList) {
	    IPersister persister = statefull.getPersister();
	    persister.load(document.getFirstChild());
	}
	persistanceData.setFilePath(filePath);
	IController controller = _cyrizoMainPanel.getModel().getController();
	setTitle(TITLE_ON_TITLEBAR + " - " + _cyrizoMainPanel.getPersistanceData().getFilePath());
	IModel model = _cyrizoMainPanel.getModel();
	
	if(model.getIsProtected())
	    model.protect(model.getPassword());
		
	controller.reset();
	if (controller.getAutoPlay())
	    controller.start();
    }

    private static void configureLookAndFeel() {
	JDialog.setDefaultLookAndFeelDecorated(true);
	JFrame.setDefaultLookAndFeelDecorated(true);
	
	// A null from loadSkinFromFile selects the built-in CyrizoSkin; any other value is used as a
	// skin class name.
	String skinQualifiedName = loadSkinFromFile();
	// No configuration or no SkinInformation section means the built-in CyrizoSkin is used.
	if(skinQualifiedName == null)
	    SubstanceLookAndFeel.setSkin(new CyrizoSkin());
	else
	    SubstanceLookAndFeel.setSkin(skinQualifiedName);
    }

    /**
     * Loads the skin's qualified name from the “SkinInformation” section on CyrizoConfig.xml, or null if there is none.
     */
    private static String loadSkinFromFile() {
	if(CyrizoConfigurationDocument != null) {
	    // Here PersistableHelper resolves to the shared static field, not to a static method of
	    // the type.
	    Node skinNode = PersistableHelper.loadHeader(CyrizoConfigurationDocument.getFirstChild(), "SkinInformation");
	    if(skinNode != null) {
		return PersistableHelper.loadString(skinNode, "SkinName");
	    }
	}
	return null;
    }

    /**
     * Produces the exception's toString, a blank line, then one tab-indented "at" line per stack
     * frame of this throwable only, for example "\tat pkg.Cls.method(File.java:10)".
     */
    private static void copyToClipboard(Throwable e) {
	Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

	StringBuilder stringBuilder = new StringBuilder();
	stringBuilder.append(e.toString());
	stringBuilder.append("\n\n");
	StackTraceElement[] stackTrace = e.getStackTrace();
	for (StackTraceElement trace : stackTrace) {
	    stringBuilder.append("\tat ");
	    stringBuilder.append(trace);
	    stringBuilder.append("\n");
	}
	StringSelection contents = new StringSelection(stringBuilder.toString());

	clipboard.setContents(contents, null);
    }

    /**
     * Find the first visible Frame
     * @return Frame The first visible frame, or null if there is none
     */
    private static Frame findActiveFrame() {
	// getFrames returns every frame the application has created, including ones that are hidden.
	// When none is visible, null is returned and JOptionPane falls back to its default owner
	// frame.
	Frame[] frames = JFrame.getFrames();
	for (Frame frame : frames) {
	    if (frame.isVisible()) {
		return frame;
	    }
	}
	return null;
    }

    public IPersister getPersister() {
	// Builds a new MainPersister over the main panel under the name "Main" each time it is called,
	// so no persister is kept between calls.
	return new MainPersister(getCyrizoMainPanel(), "Main");
    }

    public static JFrame instance() {
	return CyrizoMainFrame.mainFrame;
    }

    public static void main(final String[] args) {
	// A path is taken only when exactly one argument is given. Zero or two or more arguments give
	// "", so no file is loaded.
	final String filePath = (args.length == 1) ? args[0] : "";
	// These three steps run on the main thread in this order: read the config, apply its locale,
	// then build the title from the bundle for that locale. All must finish before the GUI is
	// scheduled.
	loadInitialConfigurationFile();
	CyrizoMainFrame.loadLocaleSettingsConfiguration();
	CyrizoMainFrame.NEW_DOCUMENT_TITLE = TITLE_ON_TITLEBAR + " - " + LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("New_Document_Title");
	SwingUtilities.invokeLater(new Runnable() {
		@Override
		public void run() {
		    createAndShowGUI(filePath);
		}
	    });
    }
    
    private static void loadInitialConfigurationFile(){
	XmlUtils xmlUtils = new XmlUtils();
	// The document is read by relative name from the working directory. The readers treat a null
	// result as having no stored configuration.
	CyrizoMainFrame.CyrizoConfigurationDocument = xmlUtils.loadDocument(CYRIZO_CONFIGURATION_FILE);
    }
}
