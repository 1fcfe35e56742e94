package Cyrizo.WinUI.Cases;

import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;

import java.util.Vector;

/**
 * Ribbon task that sets the value of each parameter of the model, per case.
 */
public class ParametersTask extends TermValuesTask
{
	public ParametersTask(IEditorInternalFrame editorInternalFrame)
	{
		// Looked up in the titles bundle for both the task title and the band title.
		super(editorInternalFrame, "Parameters");
	}

	protected Vector<String> getTerms()
	{
		// Read again on every rebuild, so terms added by reinterpreting the model appear.
		return _model.getModelDefinition().getParameterTerms();
	}
}
