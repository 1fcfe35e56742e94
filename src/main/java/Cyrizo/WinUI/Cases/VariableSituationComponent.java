package Cyrizo.WinUI.Cases;

import Cyrizo.Core.Model.Engine.ICalculationEngine;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jvnet.substance.SubstanceLookAndFeel;

/**
 * Edits the starting value of one term for each case, every case marked with its colour.
 */
public class VariableSituationComponent extends JPanel
{
	/**
	 * The ten case colours are listed below in SITUATION_COLORS, whose index is the situation
	 * number.
	 */
	public static final Color SITUATION0_COLOR = new Color(30, 80, 180);
	public static final Color SITUATION1_COLOR = new Color(200, 30, 30);
	public static final Color SITUATION2_COLOR = new Color(20, 130, 40);
	public static final Color SITUATION3_COLOR = new Color(220, 110, 0);
	public static final Color SITUATION4_COLOR = new Color(120, 40, 160);
	public static final Color SITUATION5_COLOR = new Color(0, 130, 140);
	public static final Color SITUATION6_COLOR = new Color(150, 80, 30);
	public static final Color SITUATION7_COLOR = new Color(200, 30, 130);
	public static final Color SITUATION8_COLOR = new Color(90, 90, 90);
	public static final Color SITUATION9_COLOR = new Color(110, 120, 0);

	/**
	 * Case colours indexed by situation, 0 to 9.
	 */
	public static final Color[] SITUATION_COLORS = { SITUATION0_COLOR, SITUATION1_COLOR, SITUATION2_COLOR,
			SITUATION3_COLOR, SITUATION4_COLOR, SITUATION5_COLOR, SITUATION6_COLOR, SITUATION7_COLOR,
			SITUATION8_COLOR, SITUATION9_COLOR };

	static ResourceBundle ParametersAndInCondTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/parametersAndInConditionsTask");

	private static final Font FONT = new Font("Tahoma", Font.PLAIN, 9);
	private static final int COLUMNS = 5;

	private IModel _model;
	private String _term;
	private ExponentialNotationTextField[] _fields;
	/**
	 * Set while the fields are filled from the engine, so that filling does not write back.
	 */
	private boolean _isRefreshing = false;

	/**
	 * One field per case: all the engine's cases while cases are enabled, otherwise only case 1.
	 */
	public VariableSituationComponent(IModel model, String term)
	{
		super(new BorderLayout());
		_model = model;
		_term = term;

		// With cases disabled only situation 0 gets a field. createCase looks up SITUATION_COLORS
		// by situation, so the engine's count must stay at 10 or below.
		int situationCount = _model.getAreCasesEnabled() ? _model.getCalculationEngine().getSituationCount() : 1;
		_fields = new ExponentialNotationTextField[situationCount];

		JLabel nameLabel = new JLabel(term);
		nameLabel.setFont(FONT.deriveFont(Font.BOLD));
		add(nameLabel, BorderLayout.NORTH);

		// At most five cases per row, and GridLayout adds rows as needed: 7 cases give 5 columns
		// and 2 rows, while 1 case gives a single column.
		JPanel casesPanel = new JPanel(new GridLayout(0, Math.min(COLUMNS, situationCount), 2, 1));
		for (int situation = 0; situation < situationCount; situation++)
			casesPanel.add(createCase(situation));
		add(casesPanel, BorderLayout.CENTER);

		// Runs after every field has been created, because refresh walks all of _fields.
		refresh();
	}

	/**
	 * Shows the values the engine starts from, at iteration 0.
	 */
	public void refresh()
	{
		// Setting a field's value fires its "value" listener, so the flag has to be up before the
		// first setValue.
		_isRefreshing = true;
		ICalculationEngine engine = _model.getCalculationEngine();
		for (int situation = 0; situation < _fields.length; situation++)
			_fields[situation].setValue(engine.get(situation, _term, 0));
		_isRefreshing = false;
	}

	/**
	 * A new value is a starting value, so a run in progress goes back to the start first.
	 */
	private void setValue(int situation, double value)
	{
		ICalculationEngine engine = _model.getCalculationEngine();
		if (engine.getIteration() != 0)
			_model.getController().reset();
		engine.set(situation, _term, value);
	}

	private JPanel createCase(final int situation)
	{
		JPanel casePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));

		// Labels count from 1, so situation 0 shows "1".
		JLabel caseLabel = new JLabel(String.valueOf(situation + 1), SwingConstants.CENTER);
		caseLabel.setFont(FONT);
		caseLabel.setOpaque(true);
		caseLabel.setBackground(SITUATION_COLORS[situation]);
		caseLabel.setForeground(Color.WHITE);
		// Substance would otherwise blend the case colour with the skin's.
		caseLabel.putClientProperty(SubstanceLookAndFeel.COLORIZATION_FACTOR, 1.0);
		caseLabel.setPreferredSize(new Dimension(14, 19));
		caseLabel.setToolTipText(ParametersAndInCondTask.getString("Case") + (situation + 1));
		casePanel.add(caseLabel);

		final ExponentialNotationTextField field = new ExponentialNotationTextField(_model);
		field.setPreferredSize(new Dimension(50, 19));
		field.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				// A cleared field has a null value and leaves the engine unchanged.
				if (_isRefreshing || field.getValue() == null)
					return;
				setValue(situation, ((Number) field.getValue()).doubleValue());
			}
		});
		// Stored at the situation's own index, which refresh relies on.
		_fields[situation] = field;
		casePanel.add(field);

		return casePanel;
	}
}
