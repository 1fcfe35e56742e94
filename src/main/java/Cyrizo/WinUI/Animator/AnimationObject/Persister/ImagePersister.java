/*
 * Persists an image element alongside the base container fields: the picture and its file path,
 * width and height properties, scales, axes and property-label visibility, and grow form. Loading
 * applies the picture first, then the base fields, then the rest.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.Image;

import java.awt.image.BufferedImage;

import org.w3c.dom.Node;

public class ImagePersister extends AnimationObjectPersister {

	private Image _image;

	public ImagePersister(Image image) {
		super(image, "image");
		_image = image;
	}

	public void save(Node parentNode) {
		super.save(parentNode);

		_persistableHelper.saveImage(_header, "Image_Button_Label",
				_image.getImage());
		
		_persistableHelper.saveProperty(_header, "WidthProperty", _image.getWidthProperty());
		_persistableHelper.saveProperty(_header, "HeightProperty", _image.getHeightProperty());
		
		_persistableHelper.saveString(_header, "ImageFilePath", _image.getImageFilePath());
		
		_persistableHelper.saveBoolean(_header, "AxesVisible", 
				_image.getIsAxesVisible());
		_persistableHelper.saveBoolean(_header, "PropertyNameVisible",
				_image.getIsPropertyNameVisible());
		_persistableHelper.saveBoolean(_header, "PropertyValueVisible",
				_image.getIsPropertyValueVisible());		

		// Grow form is stored as its toString text, which load passes to valueOf.
		_persistableHelper.saveString(_header, "GrowForm", 
				_image.getGrowForm().toString());
		
		_persistableHelper.saveDouble(_header, "WidthScale", _image.getWidthScale());
		_persistableHelper.saveDouble(_header, "HeightScale", _image.getHeightScale());
	}

	public void load(Node parentNode) {
		// Image and path are read from parentNode because _header is assigned only inside
		// super.load, which runs afterwards.
		BufferedImage image = _persistableHelper.loadImage(parentNode, "Image_Button_Label");

		// With no stored image, the element keeps its current picture and the file path is not
		// read.
		if (image != null)
			_image.setImage(image, _persistableHelper.loadString(parentNode, "ImageFilePath"));

		super.load(parentNode);

		_persistableHelper.loadProperty(_header, "WidthProperty", _image.getWidthProperty());
		_persistableHelper.loadProperty(_header, "HeightProperty", _image.getHeightProperty());
				
		_image.setWidthScale(_persistableHelper.loadDouble(_header, "WidthScale"));
		_image.setHeightScale(_persistableHelper.loadDouble(_header, "HeightScale"));
		
		_image.setIsAxesVisible(_persistableHelper.loadBoolean(_header,
				"AxesVisible"));
		_image.setIsPropertyNameVisible(_persistableHelper.loadBoolean(_header,
				"PropertyNameVisible"));
		_image.setIsPropertyValueVisible(_persistableHelper.loadBoolean(_header,
				"PropertyValueVisible"));

		String growFormString = _persistableHelper.loadString(_header, "GrowForm");
		// An empty stored grow form falls back to GROW_FROM_LOWER_LEFT. A non-empty string that
		// names no constant makes valueOf throw IllegalArgumentException.
		Image.GrowForm growForm = Image.GrowForm.GROW_FROM_LOWER_LEFT;

		if (!growFormString.equals(""))
			growForm = Image.GrowForm.valueOf(growFormString);

		_image.setGrowForm(growForm);
	}

}
