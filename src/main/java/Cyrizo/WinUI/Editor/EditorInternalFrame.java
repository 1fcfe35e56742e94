package Cyrizo.WinUI.Editor;

import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelDefinition;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.WinUI.Cases.InitialValuesTask;
import Cyrizo.WinUI.Cases.ParametersTask;
import Cyrizo.WinUI.Editor.RibbonTask.EditorRibbonTask;
import Cyrizo.WinUI.Editor.RibbonTask.IEditorTaskListener;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;
import Cyrizo.WinUI.InternalFrames.CyrizoInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.util.ResourceBundle;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

/**
 * Internalframe that holds a IEditoruI
 */
public class EditorInternalFrame extends CyrizoInternalFrame implements IEditorInternalFrame, IModelListener {
	
	protected IEditorUI _editorUI;
	
	protected IModel _model;

    private static String TASK_TITLE = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").
								getString("Model");


	private ParametersTask _parametersTask;
    private InitialValuesTask _initialValuesTask;
	
	static ResourceBundle ModelTask =
	  LocaleInformation.instance().getBundle("Cyrizo/WinUI/modelTask");

	public EditorInternalFrame(IModel model) {
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").
                        getString("Model_Window"), TASK_TITLE, true);

		// Size and location are set before addEditor, whose pack resizes the frame to the editor.
		setSize(300, 300);
		setLocation(0, 0);

		_editorUI = new EditorUI();

		_model = model;
		_model.addListener(this);

		// _model must be assigned before this, since the editor is bound to it.
		_editorUI.setModel(_model);

		addEditor();

		setLayer(CyrizoMainPanel.WINDOWS_LAYER);

        final InterpretFeedBackLayer interpretFeedBackLayer = new InterpretFeedBackLayer();
                
        // Glass pane overlay shows whether the model currently interprets; it only paints once
        // made visible.
        getInternalFrameRepresentation().setGlassPane(interpretFeedBackLayer);
        getInternalFrameRepresentation().getGlassPane().setVisible(true);

		// Runs after each model change to switch the overlay between correct and incorrect.
		model.addListener(new IModelListener() {
            public void modelChanged() {
                if (_model.isValid())
                    interpretFeedBackLayer.setCorrect();
                else
                    interpretFeedBackLayer.setIncorrect();
            }
            public void modelCleared() {}
            public void decimalPlacesChanged() {}
            public void exponentialThresholdChanged() {}
            public void useDegreesChanged() {}

        	public void situationActiveChanged() {}

   			public void isProtectedChanged() {

			}
        });
	}

	/**
	 * Interprets the editor text before deactivation propagates, so leaving the window applies
	 * pending edits.
	 */
	protected void fireWindowDeactivated() {
		_editorUI.interpret();
		
		super.fireWindowDeactivated();
	}

	/**
	 * Adds an editor to this internalframe
	 */
	private void addEditor() {
		// Cast requires _editorUI to be an EditorUI, which the constructor guarantees.
		JScrollPane scrollPane = new JScrollPane((EditorUI)_editorUI);

		JInternalFrame internalFrame = (JInternalFrame)_componentRepresentation;

		// Add editor ui inside a scroll pane
		internalFrame.add(scrollPane);

		internalFrame.pack();

		// Register the editor as a handler of the keyboard and mouse
		internalFrame.addKeyListener((EditorUI)_editorUI);
		internalFrame.addMouseListener((EditorUI)_editorUI);
	}
	/**
	 * Gets the underlying editor ui
	 * @return the underlying editor ui
	 */
	public IEditorUI getEditorUI() {
		return _editorUI;
	}
	
	/**
	 * Clears the editor
	 */
	public void clear() {
		_editorUI.clear();
	}
	
	/**
	 * Gets whether the editor has changed
	 * @return whether the editor has changed
	 */
	public boolean getChanged() {
		return _editorUI.getChanged();
	}
	/**
	 * Sets whether the editor has changed
	 * @param value new value
	 */
	public void setChanged(boolean value) {
		_editorUI.setChanged(value);
	}

    /**
     * Creates the tasks that appear in the ribbon
     * @return the main ribbon task of the editor
     */
    protected IExtendedRibbonTask createRibbonTasks() {
        EditorRibbonTask editorRibbonTask = new EditorRibbonTask(_editorUI);

		// These tasks stay null until this runs, and getRibbonTasks returns them as they are.
		_parametersTask = new ParametersTask(this);
		_initialValuesTask = new InitialValuesTask(this);

        editorRibbonTask.addListener(new IEditorTaskListener() {
            public void interpretButtonPressed() {
                maybeChangeSelectedRibbonTask();
            }
        });

        return editorRibbonTask;
    }

	/**
	 * Parameters take priority over initial conditions; with neither, the selected task is left
	 * unchanged.
	 */
	public void maybeChangeSelectedRibbonTask() {
		IModelDefinition modelDefinition = _model.getModelDefinition();

		if(modelDefinition.hasParameters()) {
			CyrizoMainPanel.instance().getRibbon().setSelectedTask(_parametersTask);
		} else if(modelDefinition.hasInitialConditions()) {
			CyrizoMainPanel.instance().getRibbon().setSelectedTask(_initialValuesTask);
		}
	}

	/**
	 * Gets the model associated with this internalframe
	 * @return the model associated with this internalframe
	 */
	public IModel getModel() {
		return _model;
	}

	/**
	 * Gets an instance of the persister, given the internal frame
	 * @return the persister to this internal frame
	 */
	public IPersister getPersister() {	
		// A new persister is created on every call.
		return new EditorPersister(this, "Editor");
	}

	public IExtendedRibbonTask[] getRibbonTasks() {
		return new IExtendedRibbonTask[] { getMainRibbonTask(), _parametersTask, _initialValuesTask };
	}

	// interface Cyrizo.Core.Model.IModelListener
	public void modelChanged() {
		
	}
	
	public void modelCleared() {

	}
	public void decimalPlacesChanged() {}
	
	public void exponentialThresholdChanged() {}
	public void useDegreesChanged() {}
	public void situationActiveChanged() {}

    public void isProtectedChanged() {
        final JInternalFrame internalFrame = (JInternalFrame)_componentRepresentation;

        // Iconifying stays allowed unless the frame is already iconified and the model is
        // protected.
        internalFrame.setIconifiable(!internalFrame.isIcon() || !_model.getIsProtected());

    }
}
