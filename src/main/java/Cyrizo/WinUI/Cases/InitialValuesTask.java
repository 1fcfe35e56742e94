package Cyrizo.WinUI.Cases;

import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;

import java.util.Vector;

/**
 * Ribbon task that sets the initial value of each differential and previous-value term, per case.
 */
public class InitialValuesTask extends TermValuesTask
{
	public InitialValuesTask(IEditorInternalFrame editorInternalFrame)
	{
		// Looked up in the titles bundle for both the task title and the band title.
		super(editorInternalFrame, "Initial_Conditions");
	}

	protected Vector<String> getTerms()
	{
		// Read again on every rebuild, so terms added by reinterpreting the model appear.
		return _model.getModelDefinition().getInitialConditionTerms();
	}
}
