/*
 * Builds the Home ribbon task and keeps its controls in step with the model and the animation
 * container in both directions. User edits in the option, protection, grid and background controls
 * go straight to the model or the container. Change callbacks from the model and the container
 * come back through refresh, which re-reads every option while _isUpdating is set, so the
 * spinners' change listeners do not write the same values back. Protection is handled separately
 * by isProtectedChanged, which swaps the protect and unprotect buttons and locks the option
 * controls. The constructor registers both listeners and ends with modelCleared, so the controls
 * start from the model's current state.
 */
package Cyrizo.WinUI.HomeRibbonTask;

import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.Core.PersistanceData;
import Cyrizo.WinUI.Animator.Core.AnimationContainer;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.IAnimationContainerListener;
import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.CyrizoIcon.CyrizoIconResource;
import Cyrizo.WinUI.Resource.Grid.GridResource;
import Cyrizo.WinUI.Resource.Home.HomeRibbonTaskResource;
import Cyrizo.WinUI.Utils.ImageDialog;
import Cyrizo.WinUI.Utils.LocaleChooserComboBox;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.SkinChooserComboBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoLabel;
import Cyrizo.WinUI.Utils.UI.JCyrizoPasswordField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The first ribbon task: the File band (filled by the main frame), the model options, protection,
 * language and skin, the animator's grid and background, and About.
 */
public class HomeRibbonTask extends ExtendedRibbonTask implements IModelListener {
	/**
	 * Loaded once when the class loads. The static helpers and the instance field initializers
	 * below read it, and this works because static fields are set before any instance is built.
	 */
	static ResourceBundle HomeBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask");

	ICyrizoMainPanel _cyrizoMainPanel;
	IAnimationContainer _animationContainer;
	PersistanceData _persistanceData;
	IModel _model;
	IExtendedJRibbonBand _fileBand;
	/**
	 * Decimal places start at 2 and step by 1 between 0 and 15. The constructor's refresh replaces
	 * the start value with the model's.
	 */
	JSpinner _decimalPlacesSpinner = new JSpinner(new SpinnerNumberModel(2, 0, 15, 1));
	/**
	 * The exponential threshold starts at 6 and steps by 1 between 1 and 15.
	 */
	JSpinner _exponentialThresholdSpinner = new JSpinner(new SpinnerNumberModel(6, 1, 15, 1));
	JCyrizoCheckBox _degreesCheckBox = createCheckBox("Degrees_Label");
	JCyrizoCheckBox _casesCheckBox = createCheckBox("Cases_Label");
	JCyrizoPasswordField _passwordField = new JCyrizoPasswordField();
	JButton _protectButton = createButton("Protect_Button");
	JButton _unprotectButton = createButton("Unprotect_Button");
	JCyrizoCheckBox _gridCheckBox = createCheckBox("Grid_Label");
	JCyrizoCheckBox _stretchCheckBox = createCheckBox("Stretch_Background_Label");
	/**
	 * Set only while refresh runs. JSpinner.setValue fires change events, so the spinner listeners
	 * check this flag to avoid pushing the model's own values back into it.
	 */
	boolean _isUpdating;

	public HomeRibbonTask(ICyrizoMainPanel cyrizoMainPanel, IAnimationContainer animationContainer,
			PersistanceData persistanceData, IModel model) {
		super(HomeBundle.getString("Home_Task_Title"));
		_cyrizoMainPanel = cyrizoMainPanel;
		_animationContainer = animationContainer;
		_persistanceData = persistanceData;
		_model = model;

		// The File band starts empty and is handed out through getFileBand. It is passed first to
		// init, so it is the leftmost band.
		_fileBand = new ExtendedJRibbonBand(HomeBundle.getString("File_Band_Title"));
		init(_fileBand, createOptionsBand(), createProtectionBand(), createSettingsBand(), createAnimatorBand(),
				createHelpBand());
		// The model's callbacks for decimal places, threshold, degrees, active situation and
		// clearing all lead to refresh. Protection changes go to isProtectedChanged.
		_model.addListener(this);
		// A loaded document sets the background, and with it the grid and policy, after a reset.
		_animationContainer.addListener(new IAnimationContainerListener() {
			public void backgroundChanged() {
				refresh();
			}
		});
		// Runs after every control and listener exists, so values and enabled states are correct
		// before the task is first shown.
		modelCleared();
	}

	/**
	 * The controls use the program's small font, so the bands leave room for the File band's labels.
	 */
	static JCyrizoCheckBox createCheckBox(String key) {
		JCyrizoCheckBox checkBox = new JCyrizoCheckBox();
		checkBox.setText(HomeBundle.getString(key));
		return checkBox;
	}

	static JButton createButton(String key) {
		JButton button = new JButton(HomeBundle.getString(key));
		// A throwaway label is created only to borrow the font it carries, so the buttons match
		// the labels and check boxes.
		button.setFont(new JCyrizoLabel().getFont());
		return button;
	}

	static JCyrizoLabel createLabel(String key) {
		JCyrizoLabel label = new JCyrizoLabel();
		label.setText(HomeBundle.getString(key));
		return label;
	}

	/**
	 * The band where the main frame puts Open, New, Save and Save As.
	 */
	public IExtendedJRibbonBand getFileBand() {
		return _fileBand;
	}

	/**
	 * The panel is made transparent so the ribbon band's own background shows behind the controls.
	 */
	private ExtendedJRibbonBand createPanelBand(String titleKey, JPanel panel) {
		ExtendedJRibbonBand band = new ExtendedJRibbonBand(HomeBundle.getString(titleKey));
		panel.setOpaque(false);
		band.addJComponent(panel);
		return band;
	}

	private ExtendedJRibbonBand createOptionsBand() {
		// Three rows of two cells: each spinner next to its label, then the two check boxes side
		// by side.
		JPanel panel = new JPanel(new GridLayout(3, 2, 4, 2));
		panel.add(createLabel("Decimal_Places_Label"));
		panel.add(_decimalPlacesSpinner);
		panel.add(createLabel("Exponential_Threshold_Label"));
		panel.add(_exponentialThresholdSpinner);
		panel.add(_degreesCheckBox);
		panel.add(_casesCheckBox);
		_decimalPlacesSpinner.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (!_isUpdating)
					_model.setDecimalPlaces((Integer) _decimalPlacesSpinner.getValue());
			}
		});
		_exponentialThresholdSpinner.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (!_isUpdating)
					_model.setExponentialThreshold((Integer) _exponentialThresholdSpinner.getValue());
			}
		});
		// Check boxes report through action events, which setSelected in refresh does not fire.
		// So, unlike the spinners, these listeners need no _isUpdating check.
		_degreesCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_model.setUseDegrees(_degreesCheckBox.isSelected());
			}
		});
		_casesCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_model.setAreCasesEnabled(_casesCheckBox.isSelected());
			}
		});
		return createPanelBand("Options_Band_Title", panel);
	}

	private ExtendedJRibbonBand createProtectionBand() {
		JPanel panel = new JPanel(new GridLayout(3, 1, 4, 2));
		panel.add(_passwordField);
		panel.add(_protectButton);
		panel.add(_unprotectButton);
		_protectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeProtection(true);
			}
		});
		_unprotectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeProtection(false);
			}
		});
		return createPanelBand("Protection_Band_Title", panel);
	}

	/**
	 * Protects or unprotects the model with the typed password; a refusal is told to the user.
	 */
	void changeProtection(boolean protect) {
		// The password is taken as typed. For example, Protect with a password the model refuses
		// makes protect return false and shows the Protect_Refused_Message warning; Unprotect with
		// a wrong one shows Wrong_Password_Message.
		String password = new String(_passwordField.getPassword());
		boolean done = protect ? _model.protect(password) : _model.unprotect(password);
		// The field is emptied whether or not the change succeeded, so a typed password never
		// stays on screen.
		_passwordField.setText("");
		if (!done)
			JOptionPane.showMessageDialog(_cyrizoMainPanel.getComponentRepresentation(),
					HomeBundle.getString(protect ? "Protect_Refused_Message" : "Wrong_Password_Message"),
					HomeBundle.getString("Protection_Band_Title"), JOptionPane.WARNING_MESSAGE);
	}

	private ExtendedJRibbonBand createSettingsBand() {
		// The labels get a column of their own width, so the band leaves room for the Help band.
		JPanel labels = new JPanel(new GridLayout(2, 1, 4, 2));
		JPanel choosers = new JPanel(new GridLayout(2, 1, 4, 2));
		// The labels sit WEST at their preferred width, and the two combo boxes in CENTER take the
		// remaining width.
		JPanel panel = new JPanel(new BorderLayout(4, 0));
		final LocaleChooserComboBox localeChooser = new LocaleChooserComboBox();
		labels.add(createLabel("Language_Label"));
		choosers.add(localeChooser);
		labels.add(createLabel("Skin_Label"));
		choosers.add(new SkinChooserComboBox());
		labels.setOpaque(false);
		choosers.setOpaque(false);
		panel.add(labels, BorderLayout.WEST);
		panel.add(choosers, BorderLayout.CENTER);
		localeChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A null choice is ignored, so neither the locale nor the message is touched.
				if (localeChooser.getChoosenLocale() == null)
					return;
				// The bundles are read into static fields, so the language changes at the next start.
				LocaleInformation.instance().setLocale(localeChooser.getChoosenLocale());
				JOptionPane.showMessageDialog(_cyrizoMainPanel.getComponentRepresentation(),
						HomeBundle.getString("Language_Restart_Message"));
			}
		});
		return createPanelBand("Settings_Band_Title", panel);
	}

	private ExtendedJRibbonBand createAnimatorBand() {
		JPanel panel = new JPanel(new GridLayout(3, 2, 4, 2));
		JButton chooseButton = createButton("Choose_Background_Button");
		JButton removeButton = createButton("Remove_Background_Button");
		panel.add(_gridCheckBox);
		// The grid picture sits beside the grid check box in the same row.
		panel.add(new JLabel(new ResizableBufferedImage(GridResource.instance().getGridIcon())));
		panel.add(chooseButton);
		panel.add(removeButton);
		panel.add(_stretchCheckBox);
		_gridCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_animationContainer.setShowGrid(_gridCheckBox.isSelected());
			}
		});
		_stretchCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Unchecking selects CENTER, so the check box's state maps directly onto the two
				// policies.
				_animationContainer.setBackgroundPolicy(_stretchCheckBox.isSelected()
						? AnimationContainer.BackgroundPolicy.STRETCH : AnimationContainer.BackgroundPolicy.CENTER);
			}
		});
		chooseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The chooser opens in the last path stored in the persistence data. Cancelling
				// leaves the current background unchanged.
				JFileChooser fileChooser = new JFileChooser(_persistanceData.getLastFilePathUsed());
				if (fileChooser.showOpenDialog(_cyrizoMainPanel.getComponentRepresentation()) == JFileChooser.APPROVE_OPTION)
					setBackgroundImage(fileChooser.getSelectedFile());
			}
		});
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A null background removes the picture. The explicit repaint shows the change at
				// once.
				_animationContainer.setBackground(null);
				_animationContainer.repaint();
			}
		});
		return createPanelBand("Animator_Band_Title", panel);
	}

	/**
	 * Shows the picture in the file as the animator's background.
	 */
	void setBackgroundImage(File file) {
		try {
			// ImageIO.read returns null for a file it has no reader for, and that null is passed
			// to setBackground in the same way as the Remove button.
			_animationContainer.setBackground(ImageIO.read(file));
			_animationContainer.repaint();
		} catch (IOException exception) {
			// Read errors are rethrown unchecked because this is called from an action listener,
			// which cannot throw checked exceptions.
			throw new RuntimeException("Error reading the file " + file, exception);
		}
	}

	private ExtendedJRibbonBand createHelpBand() {
		ExtendedJRibbonBand band = new ExtendedJRibbonBand(HomeBundle.getString("Help_Band_Title"));
		// The button is given both the full-size and the 16-pixel version of the About image.
		ResizableBufferedImage aboutImage = new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getAboutImage(),
				HomeRibbonTaskResource.getInstance().getAboutImage16());
		band.addJRibbonCommandButton(aboutImage, HomeBundle.getString("About_Button"), new ICommand() {
			public void execute() {
				try {
					// The splash picture is read again on each click, and the dialog is centred
					// before it becomes visible.
					ImageDialog aboutDialog = new ImageDialog(ImageIO.read(CyrizoIconResource.instance().getCyrizoSplashScreen()));
					aboutDialog.center();
					aboutDialog.setVisible(true);
				} catch (IOException exception) {
					throw new RuntimeException("Error reading the splash picture", exception);
				}
			}
		});
		return band;
	}

	/**
	 * Shows the model's options without writing them back.
	 */
	void refresh() {
		_isUpdating = true;
		_decimalPlacesSpinner.setValue(_model.getDecimalPlaces());
		_exponentialThresholdSpinner.setValue(_model.getExponentialThreshold());
		_degreesCheckBox.setSelected(_model.getUseDegrees());
		_casesCheckBox.setSelected(_model.getAreCasesEnabled());
		// The grid and stretch states come from the animation container, not the model, which is
		// why backgroundChanged also calls refresh.
		_gridCheckBox.setSelected(_animationContainer.getShowGrid());
		_stretchCheckBox.setSelected(_animationContainer.getBackgroundPolicy() == AnimationContainer.BackgroundPolicy.STRETCH);
		_isUpdating = false;
	}

	public void modelChanged() {
	}

	public void modelCleared() {
		refresh();
		isProtectedChanged();
	}

	/**
	 * Each of these option callbacks re-reads all options rather than only the one that changed.
	 */
	public void decimalPlacesChanged() {
		refresh();
	}

	public void exponentialThresholdChanged() {
		refresh();
	}

	public void useDegreesChanged() {
		refresh();
	}

	public void situationActiveChanged() {
		refresh();
	}

	public void isProtectedChanged() {
		// When protected, Protect is disabled and Unprotect enabled, and the four option controls
		// are locked. The grid, background, language and skin controls stay usable.
		boolean isProtected = _model.getIsProtected();
		_protectButton.setEnabled(!isProtected);
		_unprotectButton.setEnabled(isProtected);
		_decimalPlacesSpinner.setEnabled(!isProtected);
		_exponentialThresholdSpinner.setEnabled(!isProtected);
		_degreesCheckBox.setEnabled(!isProtected);
		_casesCheckBox.setEnabled(!isProtected);
	}
}
