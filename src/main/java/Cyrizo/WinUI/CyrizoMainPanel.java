/*
 * Builds the application's main window content: a top panel with the ribbon above, a desktop pane
 * in the middle holding the editor, chart, table, notes and animator frames, and the status bar
 * below. The constructor runs in a fixed order: it localizes file-chooser text, stores the frames,
 * builds the GUI, adds the frames to the desktop with activation listeners, registers with the
 * ribbon, fills the persistence list, then resets. Window activation events keep track of a single
 * current window. reset and load walk the shared persistence list in the same order, clearing or
 * reading each stateful part in turn.
 */
package Cyrizo.WinUI;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.IStatefull;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.XmlUtils;
import Cyrizo.Core.PersistanceData;
import Cyrizo.WinUI.Commands.NewCommand;
import Cyrizo.WinUI.InternalFrames.ExtendedDesktopPane;
import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.IChart2InternalFrame;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindowListener;
import Cyrizo.WinUI.InternalFrames.INotesInternalFrame;
import Cyrizo.WinUI.InternalFrames.IStatusBar;
import Cyrizo.WinUI.InternalFrames.IStatusBarListener;
import Cyrizo.WinUI.InternalFrames.ITableInternalFrame;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IJRibbonListener;
import Cyrizo.WinUI.Utils.UI.ScreenImage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import org.w3c.dom.Document;

/**
 * Acts as the status bar's listener for ribbon visibility changes and as the ribbon's listener for
 * task changes. The last instance constructed is reachable through instance().
 */
public class CyrizoMainPanel implements ICyrizoMainPanel, IStatusBarListener, IJRibbonListener {
    /**
     * Layer numbers for a layered desktop pane; JLayeredPane paints higher layer numbers in front,
     * so layer 1 sits above layer 0.
     */
    public static final int ANIMATOR_LAYER = 0;
    public static final int WINDOWS_LAYER = 1;
    /**
     * Created in setUpGUI, which must run before addInternalFrames and setupWindowsPositions
     * because both use the desktop.
     */
    ExtendedDesktopPane _desktop;
    /**
     * Null until the first activation event reaches a window listener; getSelectedFrame returns it
     * as is.
     */
    ICyrizoWindow _currentActiveWindow;

    IAnimatorInternalFrame _animatorInternalFrame;
    IChart2InternalFrame _chartInternalFrame;
    ITableInternalFrame _tableInternalFrame;
    IEditorInternalFrame _editorInternalFrame;
    INotesInternalFrame _notesInternalFrame;
    IStatusBar _statusBar;
    JComboBox _themesComboBox;
    CyrizoJRibbon _ribbon;
    HashMap<IExtendedRibbonTask, ICyrizoWindow> _ribbonTaskToInternalFrame;
    /**
     * Fixed order: editor, chart, table, notes, animator. getAllInternalFrames hands out this same
     * array, so a caller that writes into it changes this panel's list.
     */
    private ICyrizoWindow[] _cyrizoWindows;
    /**
     * Null before the first layout. AWT's removeComponentListener ignores null, so the first
     * removal in setupWindowsPositions is a no-op.
     */
    private ComponentAdapter _animatorResizer;

    /**
     * Its statefullList fixes the order in which reset clears parts and load reads them.
     */
    private PersistanceData _persistanceData = new PersistanceData();
    private IModel _model;


    private JPanel _topPanel;
    /**
     * Assigned as the constructor's last step, so instance() returns null (or the previous panel)
     * while a panel is still being built.
     */
    static CyrizoMainPanel _instance;
    /**
     * Loaded once, when the class is initialized, from the "dialogs" bundle for the locale that
     * LocaleInformation supplies.
     */
    static ResourceBundle DialogResources = LocaleInformation.instance().getBundle("Cyrizo/WinUI/dialogs");

    /**
     * Copies each FileChooser text key from the bundle into the UIManager defaults, so file
     * choosers created afterwards show the localized strings. getString throws
     * MissingResourceException if the bundle lacks any one of these keys, and that stops
     * construction.
     */
    static private void localizeStandardSwingDialogs(){
		UIManager.put("FileChooser.openDialogTitleText",DialogResources.getString("FileChooser.openDialogTitleText")); 
		UIManager.put("FileChooser.openButtonText", DialogResources.getString("FileChooser.openButtonText"));
		UIManager.put("FileChooser.openButtonToolTipText", DialogResources.getString("FileChooser.openButtonToolTipText"));
		UIManager.put("FileChooser.directoryOpenButtonText", DialogResources.getString("FileChooser.directoryOpenButtonText"));
		UIManager.put("FileChooser.directoryOpenButtonToolTipText", DialogResources.getString("FileChooser.directoryOpenButtonToolTipText"));
		UIManager.put("FileChooser.lookInLabelText", DialogResources.getString("FileChooser.lookInLabelText"));
		UIManager.put("FileChooser.saveDialogTitleText", DialogResources.getString("FileChooser.saveDialogTitleText"));
		UIManager.put("FileChooser.saveInLabelText", DialogResources.getString("FileChooser.saveInLabelText"));
		UIManager.put("FileChooser.saveButtonText", DialogResources.getString("FileChooser.saveButtonText"));
		UIManager.put("FileChooser.saveButtonToolTipText", DialogResources.getString("FileChooser.saveButtonToolTipText"));
		UIManager.put("FileChooser.upFolderToolTipText", DialogResources.getString("FileChooser.upFolderToolTipText"));
		UIManager.put("FileChooser.homeFolderToolTipText", DialogResources.getString("FileChooser.homeFolderToolTipText"));
		UIManager.put("FileChooser.newFolderToolTipText", DialogResources.getString("FileChooser.newFolderToolTipText"));
		UIManager.put("FileChooser.listViewButtonToolTipText", DialogResources.getString("FileChooser.listViewButtonToolTipText"));
		UIManager.put("FileChooser.detailsViewButtonToolTipText", DialogResources.getString("FileChooser.detailsViewButtonToolTipText"));
		UIManager.put("FileChooser.fileNameHeaderText", DialogResources.getString("FileChooser.fileNameHeaderText"));
		UIManager.put("FileChooser.fileSizeHeaderText", DialogResources.getString("FileChooser.fileSizeHeaderText"));
		UIManager.put("FileChooser.fileTypeHeaderText", DialogResources.getString("FileChooser.fileTypeHeaderText"));
		UIManager.put("FileChooser.fileDateHeaderText", DialogResources.getString("FileChooser.fileDateHeaderText"));
		UIManager.put("FileChooser.fileAttrHeaderText", DialogResources.getString("FileChooser.fileAttrHeaderText"));
		UIManager.put("FileChooser.fileNameLabelText", DialogResources.getString("FileChooser.fileNameLabelText"));
		UIManager.put("FileChooser.filesOfTypeLabelText", DialogResources.getString("FileChooser.filesOfTypeLabelText"));
		UIManager.put("FileChooser.cancelButtonText",DialogResources.getString("FileChooser.cancelButtonText"));
		UIManager.put("FileChooser.cancelButtonToolTipText",DialogResources.getString("FileChooser.cancelButtonToolTipText"));
		UIManager.put("FileChooser.newFolderErrorText",DialogResources.getString("FileChooser.newFolderErrorText"));
		UIManager.put("FileChooser.acceptAllFileFilterText",DialogResources.getString("FileChooser.acceptAllFileFilterText"));
		UIManager.put("FileChooser.saveDialogTitleText",DialogResources.getString("FileChooser.saveDialogTitleText"));
		UIManager.put("FileChooser.lookInLabelText",DialogResources.getString("FileChooser.lookInLabelText"));
		UIManager.put("FileChooser.saveInLabelText",DialogResources.getString("FileChooser.saveInLabelText"));
		UIManager.put("FileChooser.upFolderToolTipText",DialogResources.getString("FileChooser.upFolderToolTipText"));
		UIManager.put("FileChooser.homeFolderToolTipText",DialogResources.getString("FileChooser.homeFolderToolTipText"));
		UIManager.put("FileChooser.newFolderToolTipText",DialogResources.getString("FileChooser.newFolderToolTipText"));
		UIManager.put("FileChooser.listViewButtonToolTipText",DialogResources.getString("FileChooser.listViewButtonToolTipText"));
		UIManager.put("FileChooser.detailsViewButtonToolTipText",DialogResources.getString("FileChooser.detailsViewButtonToolTipText"));
		UIManager.put("FileChooser.fileNameHeaderText",DialogResources.getString("FileChooser.fileNameHeaderText"));
		UIManager.put("FileChooser.fileSizeHeaderText",DialogResources.getString("FileChooser.fileSizeHeaderText"));
		UIManager.put("FileChooser.fileTypeHeaderText",DialogResources.getString("FileChooser.fileTypeHeaderText"));
		UIManager.put("FileChooser.fileDateHeaderText",DialogResources.getString("FileChooser.fileDateHeaderText"));
		UIManager.put("FileChooser.fileAttrHeaderText",DialogResources.getString("FileChooser.fileAttrHeaderText"));
		UIManager.put("FileChooser.fileNameLabelText",DialogResources.getString("FileChooser.fileNameLabelText"));
		UIManager.put("FileChooser.filesOfTypeLabelText",DialogResources.getString("FileChooser.filesOfTypeLabelText"));
		UIManager.put("FileChooser.openButtonText",DialogResources.getString("FileChooser.openButtonText"));
		UIManager.put("FileChooser.openButtonToolTipText",DialogResources.getString("FileChooser.openButtonToolTipText"));
		UIManager.put("FileChooser.saveButtonText",DialogResources.getString("FileChooser.saveButtonText"));
		UIManager.put("FileChooser.saveButtonToolTipText",DialogResources.getString("FileChooser.saveButtonToolTipText"));
		UIManager.put("FileChooser.directoryOpenButtonText",DialogResources.getString("FileChooser.directoryOpenButtonText"));
		UIManager.put("FileChooser.directoryOpenButtonToolTipText",DialogResources.getString("FileChooser.directoryOpenButtonToolTipText"));
		UIManager.put("FileChooser.cancelButtonText",DialogResources.getString("FileChooser.cancelButtonText"));
		UIManager.put("FileChooser.cancelButtonToolTipText",DialogResources.getString("FileChooser.cancelButtonToolTipText"));
		UIManager.put("FileChooser.newFolderErrorText",DialogResources.getString("FileChooser.newFolderErrorText"));
		UIManager.put("FileChooser.acceptAllFileFilterText",DialogResources.getString("FileChooser.acceptAllFileFilterText"));
    }
    /**
     * Public constructor
     * @param model Model used throughout all the program
     * @param statusBar status bar to be used at the bottom of the window
     * @param animator animator window
     * @param chart chart window
     * @param table table window
     * @param editor equation window
     * @param notes notes windows
     */
    public CyrizoMainPanel(IModel model, IStatusBar statusBar, IAnimatorInternalFrame animator, IChart2InternalFrame chart, ITableInternalFrame table, IEditorInternalFrame editor, INotesInternalFrame notes) {
    	
    	// Runs first so that any file chooser built later, including by the frames, already sees
    	// the localized defaults.
    	localizeStandardSwingDialogs();
    	
        _ribbonTaskToInternalFrame = new HashMap<IExtendedRibbonTask, ICyrizoWindow>();
        _model = model;
        _statusBar = statusBar;
        _editorInternalFrame = editor;
        _chartInternalFrame = chart;
        _tableInternalFrame = table;
        _animatorInternalFrame = animator;
        _notesInternalFrame = notes;

        // Gives the status bar its back-reference before setUpGUI places its component and
        // subscribes to it.
        _statusBar.setCyrizoMainContainer(this);
        _cyrizoWindows = new ICyrizoWindow[]
                {
                        _editorInternalFrame,
                        _chartInternalFrame,
                        _tableInternalFrame,
                        _notesInternalFrame,
                        _animatorInternalFrame,

                };

        // setUpGUI creates _desktop and _ribbon, which addInternalFrames and getRibbon() need. The
        // persistence list must be filled before reset, because reset iterates over it.
        setUpGUI();
        addInternalFrames();
        getRibbon().addListener(this);
        setupPersistanceData();
        reset();
        _instance = this;
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#reset()
    */
    public void reset() {
        // The list includes this panel, so its clear() restores the controller and model defaults
        // here. The model itself is also cleared.
        for (IStatefull statefull : _persistanceData.statefullList)
            statefull.clear();
        _persistanceData.reset();
        // Restores the default layout of the five windows. Each call replaces the previous call's
        // resize listener on the desktop.
        setupWindowsPositions();
        // After every reset, the editor is selected again.
        initCurrentActiveFrame();
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getModel()
    */
    public IModel getModel() {
        return _model;
    }

    public static CyrizoMainPanel instance() {
        return _instance;
    }


    /**
     * Makes all five frames visible and lays them out. The editor occupies x 0 to 300 and the
     * chart x 507 to 807, both 300 high. The table spans x 809 to 1009 and is 200 wide. Notes
     * start at y 320, 300 by 150, and are then iconified. The animator is placed at 0,0 but sized
     * only when the desktop is resized, matching the desktop's full size each time.
     */
    private void setupWindowsPositions() {
        _tableInternalFrame.setVisible(true);
        _notesInternalFrame.setVisible(true);
        _animatorInternalFrame.setVisible(true);
        _editorInternalFrame.setVisible(true);
        _chartInternalFrame.setVisible(true);

        try {
            _animatorInternalFrame.setLocation(0, 0);
            // Removing the old adapter before adding a new one keeps exactly one animator resizer
            // on the desktop across repeated resets.
            _desktop.removeComponentListener(_animatorResizer);
            _animatorResizer = new ComponentAdapter() {
                public void componentResized(ComponentEvent e) {
                    _animatorInternalFrame.setSize(_desktop.getSize());
                }
            };
            _desktop.addComponentListener(_animatorResizer);
            // setIcon(false) restores a frame that the user iconified. If any step in this block
            // is vetoed, the rest of the layout is skipped and the trace is only printed.
            _editorInternalFrame.setIcon(false);
            _editorInternalFrame.setLocation(0, 0);
            _editorInternalFrame.setSize(300, 300);
            _chartInternalFrame.setIcon(false);
            _chartInternalFrame.setLocation(507, 0);
            _chartInternalFrame.setSize(300, 300);
            _tableInternalFrame.setIcon(false);
            _tableInternalFrame.setLocation(809, 0);
            _tableInternalFrame.setSize(200, 300);
            _notesInternalFrame.setLocation(0, 320);
            _notesInternalFrame.setSize(300, 150);
            // Iconifying after setting bounds means the notes frame reopens at 0,320 with size 300
            // by 150.
            _notesInternalFrame.setIcon(true);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }

    private void setupPersistanceData() {
        // Cleared first so that a second call does not register duplicates. The order added is the
        // order of clearing and loading: this panel, editor, animator, notes, chart, table, model.
        _persistanceData.statefullList.clear();
        _persistanceData.statefullList.add(this);
        _persistanceData.statefullList.add(_editorInternalFrame);
        _persistanceData.statefullList.add(_animatorInternalFrame);
        _persistanceData.statefullList.add(_notesInternalFrame);
        _persistanceData.statefullList.add(_chartInternalFrame);
        _persistanceData.statefullList.add(_tableInternalFrame);
        _persistanceData.statefullList.add(_model);
    }

    public void addChart(){

    }
    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getEditor()
    */
    public IEditorInternalFrame getEditor() {
        return _editorInternalFrame;
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getChart()
    */
    public IChart2InternalFrame getChart() {
        return _chartInternalFrame;
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getTable()
    */
    public ITableInternalFrame getTable() {
        return _tableInternalFrame;
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getAnimator()
    */
    public IAnimatorInternalFrame getAnimator() {
        return _animatorInternalFrame;
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getNotesInternalFrame()
    */
    public INotesInternalFrame getNotesInternalFrame() {
        return _notesInternalFrame;
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getStatusBar()
    */
    public IStatusBar getStatusBar() {
        return _statusBar;
    }

    /**************************************** GUI INIT **************************************************/
    private void setUpGUI() {
        _topPanel = new JPanel(new BorderLayout());
        _ribbon = createRibbon();
        // The desktop receives the ribbon and status bar; how it uses them is up to
        // ExtendedDesktopPane.
        _desktop = new ExtendedDesktopPane(_ribbon, _statusBar);
        _desktop.setBackground(Color.WHITE);
        // Live drag repaints a frame's contents while it moves, instead of dragging an outline.
        _desktop.setDragMode(JDesktopPane.LIVE_DRAG_MODE);
        _desktop.addComponentListener(new ComponentAdapter() {
            /**
             * Invoked when the component's size changes.
             */
            public void componentResized(ComponentEvent e) {
                // Runs after the other resize listeners, for the look and feel's own one moves each
                // icon down by the change in height as well.
                SwingUtilities.invokeLater(new Runnable() { public void run() {
                // Each icon keeps its x and is pinned to the bottom edge. For example, with a
                // desktop height of 600 and an icon height of 30, the icon is placed at y 570.
                Rectangle desktopBounds = _desktop.getBounds();
                JInternalFrame[] internalFrames = _desktop.getAllFrames();
                for (JInternalFrame internalFrame : internalFrames)
                    if (internalFrame.isIcon()) {
                        JInternalFrame.JDesktopIcon desktopIcon = internalFrame.getDesktopIcon();
                        desktopIcon.setLocation(desktopIcon.getLocation().x,
                                desktopBounds.height - (desktopIcon.getSize().height));
                    }
                }});
            }
        });

        JPanel desktopPanel = new JPanel(new BorderLayout());
        desktopPanel.add(_desktop, BorderLayout.CENTER);
        desktopPanel.setBorder(new EtchedBorder());
        // BorderLayout puts the ribbon at the top, the bordered desktop in the middle and the
        // status bar at the bottom.
        _topPanel.add(_ribbon.getRibbon(), BorderLayout.NORTH);
        _topPanel.add(desktopPanel, BorderLayout.CENTER);

        _topPanel.add(_statusBar.getJComponentRepresentation(), BorderLayout.SOUTH);
        _statusBar.addListener(this);
        // The ribbon starts out marked visible; ribbonCheckBoxStatusChanged applies later changes.
        _statusBar.setIsRibbonVisible(true);

    }

    /**
     * A veto is printed and ignored, leaving the selection unchanged.
     */
    private void initCurrentActiveFrame() {
        try {
            _editorInternalFrame.setSelected(true);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }


    private CyrizoJRibbon createRibbon() {
        // The ribbon gets this panel so its commands can reach the frames and the persistence
        // data.
        return new CyrizoJRibbon(this);
    }


    private void addInternalFrames() {
        // The editor is added last. How the desktop orders frames, including the animator's layer,
        // is decided inside addCyrizoWindow.
        _desktop.addCyrizoWindow(_chartInternalFrame);
        _desktop.addCyrizoWindow(_tableInternalFrame);
        _desktop.addCyrizoWindow(_animatorInternalFrame);
        _desktop.addCyrizoWindow(_notesInternalFrame);
        _desktop.addCyrizoWindow(_editorInternalFrame);

        // Each window gets its own listener, and all of them write to the shared
        // _currentActiveWindow field.
        for (ICyrizoWindow cyrizoWindow : _cyrizoWindows) {
            cyrizoWindow.addCyrizoWindowListener(new ICyrizoWindowListener() {
                /**
                 * Called after an event has occurred. If the window was activated, deactivate the current window and
                 * this becomes the current active window.
                 * @param cyrizoWindow Cyrizo window which fired the event
                 */
                public void windowActivated(ICyrizoWindow cyrizoWindow) {
                    // Deselects the previous window only when it differs, so reactivating the
                    // current window does not deselect it. A veto becomes a RuntimeException, and
                    // in that case _currentActiveWindow is not updated.
                    if (_currentActiveWindow != null && _currentActiveWindow != cyrizoWindow) {
                        try {
                            _currentActiveWindow.setSelected(false);
                        } catch (PropertyVetoException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    _currentActiveWindow = cyrizoWindow;
                }

                /**
                 * Called after a window was deactivated. Does nothing.
                 * @param cyrizoWindow Cyrizo window which fired the event
                 */
                public void windowDeactivated(ICyrizoWindow cyrizoWindow) {

                }
            });
        }
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#setSelectedWindow(Cyrizo.WinUI.InternalFrames.ICyrizoWindow)
    */
    public void setSelectedWindow(ICyrizoWindow internalFrame) {
        // Unlike the reset path, a veto here is rethrown as an unchecked exception instead of
        // being printed.
        try {
            internalFrame.setSelected(true);
        } catch (PropertyVetoException e) {
            throw new RuntimeException("Error selecting internal frame", e);
        }
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getSelectedFrame()
    */
    public ICyrizoWindow getSelectedFrame() {
        return _currentActiveWindow;
    }


    public CyrizoJRibbon getRibbon() {
        return _ribbon;
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#load(java.io.InputStream)
    */
    public void load(InputStream inputStream) {
        // Parses the whole stream first. NewCommand then runs on this panel and its persistence
        // data before any persister reads. Each stateful part in list order gets a fresh persister
        // that reads from the document's first child.
        XmlUtils xmlUtils = new XmlUtils();
        Document document = xmlUtils.loadDocument(inputStream);
        new NewCommand(this, getPersistanceData()).execute();
        for (IStatefull statefull : _persistanceData.statefullList) {
            IPersister persister = statefull.getPersister();
            persister.load(document.getFirstChild());
        }
    }

    /**
     * Called after an event has occurred. If selected task changes, change the  selected internal frame.
     * @param ribbon Ribbon which fired the event
     */
    public void selectedTaskChanged(IExtendedJRibbon ribbon) {
        // The lookup uses the ribbon's own task-to-window map. A task with no mapped window leaves
        // the selection unchanged.
        ICyrizoWindow cyrizoWindow = _ribbon._ribbonTaskToInternalFrame.get(ribbon.getSelectedTask());
        if (cyrizoWindow != null)
            setSelectedWindow(cyrizoWindow);
    }

    /**
     * Called after an event has occurred. If the _ribbon visibility changes, do the UI magic associated with that.
     */
    public void ribbonCheckBoxStatusChanged() {
        // Mirrors the status bar's checkbox state onto the ribbon each time it changes.
        _ribbon.setVisible(_statusBar.getIsRibbonVisible());
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getAllInternalFrames()
    */
    public ICyrizoWindow[] getAllInternalFrames() {
        return _cyrizoWindows;
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getComponentRepresentation()
    */
    public JComponent getComponentRepresentation() {
        return _topPanel;
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getPersister()
    */
    public IPersister getPersister() {
        // Returns a new MainPersister under the name "Main" on every call, so load uses a fresh
        // one each time.
        return new MainPersister(this, "Main");
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getPersistanceData()
    */
    public PersistanceData getPersistanceData() {
        return _persistanceData;
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getScreenShot()
    */
    public BufferedImage getScreenShot() {
        // Captures the whole top panel, including the ribbon and status bar, not only the desktop.
        return ScreenImage.createImage(_topPanel, null);
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#clear()
    */
    public void clear() {
        // Default session: the independent value runs from 0 to 50 in steps of 0.1, which is 500
        // steps. The model shows 2 decimal places.
        IController controller = _model.getController();
        controller.setMaxIndependentValue(50);
        controller.setMinIndependentValue(0);
        controller.setStep(0.1);
        _model.setDecimalPlaces(2);
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#getChanged()
    */
    public boolean getChanged() {
        // The main panel reports no unsaved changes of its own.
        return false;
    }

    /* (non-Javadoc)
    * @see Cyrizo.WinUI.ICyrizoMainPanel#setChanged(boolean)
    */
    public void setChanged(boolean b) {
    }

}
