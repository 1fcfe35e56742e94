package Cyrizo.WinUI.Cases;

import Cyrizo.Core.Model.Engine.ICalculationEngineIterationChangedListener;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Ribbon task with one VariableSituationComponent per term of the model. The terms are taken again
 * whenever the model is interpreted or cleared and whenever cases are switched on or off.
 */
public abstract class TermValuesTask extends ExtendedRibbonTask implements IModelListener,
		ICalculationEngineIterationChangedListener
{
	protected IModel _model;
	private JPanel _termsPanel;
	private Vector<VariableSituationComponent> _components = new Vector<VariableSituationComponent>();

	public TermValuesTask(IEditorInternalFrame editorInternalFrame, String titleKey)
	{
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString(titleKey));
		_model = editorInternalFrame.getModel();

		ExtendedJRibbonBand band = new ExtendedJRibbonBand(
				LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString(titleKey));
		_termsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
		band.addJComponent(_termsPanel);
		init(band);

		_model.addListener(this);
		_model.getCalculationEngine().addIterationChangedListener(this);
		// Runs from this constructor, before any subclass fields are set, so getTerms may rely
		// only on _model.
		rebuild();
	}

	/**
	 * The terms whose values this task edits.
	 */
	protected abstract Vector<String> getTerms();

	private void rebuild()
	{
		// Both are cleared together so _components holds exactly the components shown.
		_termsPanel.removeAll();
		_components.clear();
		for (String term : getTerms())
		{
			VariableSituationComponent component = new VariableSituationComponent(_model, term);
			_components.add(component);
			_termsPanel.add(component);
		}
		// Needed after removeAll and add on a panel that may already be on screen.
		_termsPanel.revalidate();
		_termsPanel.repaint();
	}

	public void modelChanged()
	{
		rebuild();
	}

	public void modelCleared()
	{
		rebuild();
	}

	public void situationActiveChanged()
	{
		rebuild();
	}

	/**
	 * These changes leave the set of terms as it is.
	 */
	public void decimalPlacesChanged() {}

	public void exponentialThresholdChanged() {}

	public void useDegreesChanged() {}

	public void isProtectedChanged() {}

	/**
	 * Starting values change only at iteration 0 (a value set, a reset, a load).
	 */
	public void calculationEngineIterationChanged()
	{
		// Later iterations are skipped, so running the model does not refresh every component each
		// step.
		if (_model.getCalculationEngine().getIteration() != 0)
			return;
		for (VariableSituationComponent component : _components)
			component.refresh();
	}

	public void calculationStopped() {}
}
