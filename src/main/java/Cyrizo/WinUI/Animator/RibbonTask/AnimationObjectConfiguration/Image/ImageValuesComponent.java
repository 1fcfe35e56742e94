/*
 * Lays out the image's controls on a nine-column grid through the base helpers. setupListeners
 * makes each control write into _image. loadImage decodes a chosen file before handing it over.
 * refresh, run from the base init, binds _image and copies its values into the controls while the
 * refresh flag is set.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Image;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Image;
import Cyrizo.WinUI.Animator.Controls.TermPicker;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AnimationObjectValuesComponent;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Values panel of an image: the width and height terms and their scales, the picture file, the
 * corner it grows from, axes, name and value shown, case and attach-to chooser.
 */
public class ImageValuesComponent extends AnimationObjectValuesComponent
{
	private TermPicker _widthPicker;
	private TermPicker _heightPicker;
	private ExponentialNotationTextField _widthScaleField;
	private ExponentialNotationTextField _heightScaleField;
	private JButton _loadImageButton;
	private JCyrizoComboBox _growFormComboBox;
	private JCyrizoCheckBox _axes;
	private JCyrizoCheckBox _propertyName;
	private JCyrizoCheckBox _propertyValue;

	Image _image;

	public ImageValuesComponent(IModel model)
	{
		// Nine columns: labels in 0; the width and height pickers and the width scale in 1; the
		// height scale in 2; separators in 3 and 6; the load button and grow-form combo in 4; the
		// check boxes in 5; the case picker in 7; and the attach chooser in 8.
		super(model, 9);
		addLabel(CommonBundle.getString("Width_Label"), 0, 0);
		addLabel(CommonBundle.getString("Height_Label"), 1, 0);
		addLabel(CommonBundle.getString("Scale_Label"), 2, 0);
		_widthPicker = addTermPicker(0, 1);
		_heightPicker = addTermPicker(1, 1);
		_widthScaleField = addNumberField(2, 1);
		_heightScaleField = addNumberField(2, 2);
		addSeparator(3);
		_loadImageButton = new JButton(CommonBundle.getString("Load_Image_Label"));
		_loadImageButton.setFont(new Font("Tahoma", Font.PLAIN, 9));
		add(_loadImageButton, 0, 4);
		// Items in the order of Image.GrowForm, each named in the bundle by its constant.
		_growFormComboBox = new JCyrizoComboBox();
		for (Image.GrowForm growForm : Image.GrowForm.values())
			_growFormComboBox.addItem(CommonBundle.getString(growForm.name()));
		add(_growFormComboBox, 1, 4);
		_axes = addCheckBox(CommonBundle.getString("Axes_Label"), 0, 5);
		_propertyName = addCheckBox(CommonBundle.getString("Show_Name_Label"), 1, 5);
		_propertyValue = addCheckBox(CommonBundle.getString("Show_Value_Label"), 2, 5);
		addSeparator(6);
		addSituationPicker(0, 7);
		addAttachToChooser(8);
		setupListeners();
	}

	private void setupListeners()
	{
		_widthScaleField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (!_isRefreshing)
					_image.setWidthScale(((Number) _widthScaleField.getValue()).doubleValue());
			}
		});
		_heightScaleField.addPropertyChangeListener("value", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (!_isRefreshing)
					_image.setHeightScale(((Number) _heightScaleField.getValue()).doubleValue());
			}
		});
		_loadImageButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				loadImage();
			}
		});
		_growFormComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The selected index is used as the ordinal. This holds because the items were
				// added in values() order, so index 0 is the first constant.
				if (!_isRefreshing)
					_image.setGrowForm(Image.GrowForm.values()[_growFormComboBox.getSelectedIndex()]);
			}
		});
		_axes.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_image.setIsAxesVisible(_axes.isSelected());
			}
		});
		_propertyName.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_image.setIsPropertyNameVisible(_propertyName.isSelected());
			}
		});
		_propertyValue.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_image.setIsPropertyValueVisible(_propertyValue.isSelected());
			}
		});
	}

	/**
	 * Asks for a picture file and gives it to the image; a file that is not a readable picture is
	 * reported and leaves the image as it was.
	 */
	private void loadImage()
	{
		// The chooser opens at the image's current file path. Cancelling or closing it returns
		// with nothing changed.
		JFileChooser fileChooser = new JFileChooser(_image.getImageFilePath());
		// Only suffixes that an installed ImageIO reader can decode are offered.
		fileChooser.setFileFilter(new FileNameExtensionFilter(CommonBundle.getString("Image_Files_Description"), ImageIO.getReaderFileSuffixes()));
		if (fileChooser.showOpenDialog(_topPanel) != JFileChooser.APPROVE_OPTION)
			return;
		File file = fileChooser.getSelectedFile();
		BufferedImage bufferedImage = null;
		try
		{
			// ImageIO.read gives null when no reader recognises the file and throws IOException
			// when reading fails. Both cases end as null, so the single check below reports either
			// one.
			bufferedImage = ImageIO.read(file);
		}
		catch (IOException exception)
		{
			bufferedImage = null;
		}
		if (bufferedImage == null)
		{
			JOptionPane.showMessageDialog(_topPanel, CommonBundle.getString("Image_Not_Read_Message"), CommonBundle.getString("Load_Image_Label"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The decoded picture and its path are handed over together. That path is where the next
		// dialog opens.
		_image.setImage(bufferedImage, file.getPath());
	}

	protected void refresh()
	{
		_image = (Image) _object;
		_widthPicker.init(_model, _image.getWidthProperty());
		_heightPicker.init(_model, _image.getHeightProperty());
		_widthScaleField.setValue(_image.getWidthScale());
		_heightScaleField.setValue(_image.getHeightScale());
		// The grow form's ordinal is the item index, matching the order the combo was filled in.
		_growFormComboBox.setSelectedIndex(_image.getGrowForm().ordinal());
		_axes.setSelected(_image.getIsAxesVisible());
		_propertyName.setSelected(_image.getIsPropertyNameVisible());
		_propertyValue.setSelected(_image.getIsPropertyValueVisible());
	}
}
