/*
 * Ribbon task for placing new animation objects and measurers on the animator and for copying its
 * image. setAnimatorInternalFrameAnimationContainer builds three bands and records each placement
 * button with a type string. Clicking a button arms it and switches the container cursor. The next
 * mouse press on the animation panel then creates an object of that type at the press point,
 * disarms the button and restores the cursor. The model's protected flag enables or disables the
 * placement buttons through enableFeatures.
 */
package Cyrizo.WinUI.Animator.RibbonTask;

import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.IAnimationPanel;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.IAnimationPanelListener;
import Cyrizo.WinUI.Animator.IAnimatorModel;
import Cyrizo.WinUI.Commands.AddAnimationObjectCommand;
import Cyrizo.WinUI.Commands.CopyImageCommand;
import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.AddRibbonTask.AddRibbonTaskResource;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Cursor;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.jvnet.flamingo.common.JCommandButton;
import org.jvnet.flamingo.ribbon.RibbonElementPriority;

public class AnimatorAddObjectsTask extends ExtendedRibbonTask implements IModelListener {
	/**
	 * Bands built in setAnimatorInternalFrameAnimationContainer; they are null until then.
	 */
	IExtendedJRibbonBand _addObjectsBand, _clipboardBand, _measurementsBand;
	IAnimatorModel _animatorModel;
	IAnimatorInternalFrame _animatorInternalFrame;	  
	IAnimationContainer _animationContainer;	
	
	/**
	 * Armed placement button; while it is null, a mouse press on the panel adds nothing.
	 */
	JCommandButton _currentSelectedButton;	
	/**
	 * Maps each placement button to the type string handed to AddAnimationObjectCommand; the copy
	 * button is not in it, so protection does not disable it.
	 */
	Hashtable<JCommandButton, String> _objects = new Hashtable<JCommandButton, String>();
	
	/**
	 * Cursor the container had when the frame was supplied, restored after each placement.
	 */
	private Cursor _originalAnimationContainerCursor;
	
	static ResourceBundle AnimatorAddObjectsBundle =  LocaleInformation.instance().getBundle("Cyrizo/WinUI/addObjects");
	
	private IModel _model;

	public AnimatorAddObjectsTask(IModel model) {  		
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("AddObjects"));		
		_model = model;
		// Registers for protected-flag changes, which re-run enableFeatures.
		_model.addListener(this);
		
		// _objects is still empty here because the buttons are only added in
		// setAnimatorInternalFrameAnimationContainer, which applies the state again once they exist.
		enableFeatures();
	}	
	public void setAnimatorInternalFrameAnimationContainer(final IAnimatorInternalFrame animatorInternalFrame) {
		//Animation objects band
		_animatorInternalFrame = animatorInternalFrame;
		// Captured before any button can switch the cursor, so the restore returns to the
		// container's own cursor.
		_originalAnimationContainerCursor = _animatorInternalFrame.getAnimatorContainer().getCursor();
		
		_addObjectsBand = new ExtendedJRibbonBand(AnimatorAddObjectsBundle.getString("Animation_Objects_Band_Title"));
		_measurementsBand = new ExtendedJRibbonBand(AnimatorAddObjectsBundle.getString("Measurements_Band_Title"));
		
		
		// Each type string, such as "particle" or "origin", is stored against its button and
		// passed unchanged to AddAnimationObjectCommand when that button's placement happens.
		addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddParticleImage()), AnimatorAddObjectsBundle.getString("Particle_Button_Label"), "particle", _addObjectsBand);
		addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddVectorImage()), AnimatorAddObjectsBundle.getString("Vector_Button_Label"), "vector", _addObjectsBand);
		addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddPenImage()), AnimatorAddObjectsBundle.getString("Pen_Button_Label"), "pen", _addObjectsBand);
		addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddTextImage()), AnimatorAddObjectsBundle.getString("Text_Button_Label"), "text", _addObjectsBand);
		addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddLevelIndicatorImage()), AnimatorAddObjectsBundle.getString("Level_Indicator_Button_Label"), "bar", _addObjectsBand);
		addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddAnalogImage()), AnimatorAddObjectsBundle.getString("Analog_Button_Label"), "circle", _addObjectsBand);
		addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddVariableImage()), AnimatorAddObjectsBundle.getString("Variable_Button_Label"), "variable", _addObjectsBand);
		addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddImageObjectImage()), AnimatorAddObjectsBundle.getString("Image_Button_Label"), "image", _addObjectsBand);
		addButton(new ResizableBufferedImage( AddRibbonTaskResource.instance().getAddGeometricObjectImage()), AnimatorAddObjectsBundle.getString("Geometric_Object_Button_Label"), "geometricObject", _addObjectsBand);
		addButton(new ResizableBufferedImage( AddRibbonTaskResource.instance().getOriginImage()), AnimatorAddObjectsBundle.getString("Origin_Button_Label"), "origin", _addObjectsBand);
				
		//Measurements Band	
		ResizableBufferedImage resizableImage;				
		resizableImage = new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddCoordinateMeasurerImage(), AddRibbonTaskResource.instance().getAddCoordinateMeasurerImage16());
		// Measurers use MEDIUM priority with a separate small icon, while the object buttons get
		// TOP through the shorter addButton overload.
		addButton(resizableImage, AnimatorAddObjectsBundle.getString("Measure_Coordinates_Button_Label"), "measureCoordinates", _measurementsBand, RibbonElementPriority.MEDIUM);
		
		resizableImage = new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddDistanceMeasurerImage(), AddRibbonTaskResource.instance().getAddDistanceMeasurerImage16());
		addButton(resizableImage, AnimatorAddObjectsBundle.getString("Measure_Distance_Button_Label"), "measureDistance", _measurementsBand, RibbonElementPriority.MEDIUM);
		
		//Clipboard band		
		_clipboardBand = new ExtendedJRibbonBand(AnimatorAddObjectsBundle.getString("Clipboard_Band_Title"));
		
		resizableImage = new ResizableBufferedImage( CommonResource.instance().getCopyImage(), CommonResource.instance().getCopy16Image());			
		// The copy button runs its command directly and is not added through addButton, so it
		// never arms a placement.
		_clipboardBand.addJRibbonCommandButton(resizableImage, AnimatorAddObjectsBundle.getString("Copy_Image_Button_Label"), new CopyImageCommand(animatorInternalFrame.getComponentRepresentation()), RibbonElementPriority.MEDIUM);

		
		
		animatorInternalFrame.getAnimationPanel().addListener(new IAnimationPanelListener() {
			public void animatorModelChanged() {			
			}
			public void componentAdded(IPaintableContainer paintableContainer) {			
			}

			public void mousePressed(IAnimationPanel animationPanel, MouseEvent e) {
				// With nothing armed, the press is ignored here.
				if(_currentSelectedButton == null)//no button has been selected
					return;										
				String type = _objects.get(_currentSelectedButton);				
	            
	            // The object is created at the press point, using the armed button's type.
	            ICommand addObjectCommand = new AddAnimationObjectCommand(animatorInternalFrame.getAnimationPanel(), e.getPoint(), type);             	
	            addObjectCommand.execute();
            																	            				    	 
	            // Disarming after one placement means each further object needs another button
	            // click.
	            _currentSelectedButton.getActionModel().setSelected(false);
	            _currentSelectedButton = null;
	            _animatorInternalFrame.getAnimatorContainer().setCursor(_originalAnimationContainerCursor);//sets the cursor previous to the change
				// The cursor is restored on both the container and its mouse, while arming set it
				// only on the container.
				_animatorInternalFrame.getAnimatorContainer().getMouse().setCursor(_originalAnimationContainerCursor);				
			}  
		});
		        						
		init(_addObjectsBand, _measurementsBand, _clipboardBand);//adds the bands to the task				
		// The buttons start disabled when the model is already protected.
		enableFeatures();
	}
	
	private JCommandButton addButton(ResizableBufferedImage resizableIcon, String title, String type, IExtendedJRibbonBand band) {
		return addButton(resizableIcon, title, type, band, RibbonElementPriority.TOP);
	}
	
	private JCommandButton addButton(ResizableBufferedImage resizableIcon, String title, String type, IExtendedJRibbonBand band, RibbonElementPriority priority) {		
		JCommandButton ribbonButton = band.addJRibbonButton(resizableIcon, title, priority);
		_objects.put(ribbonButton, type);
		ribbonButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Makes the animator frame the selected one before placement; a veto is rethrown
				// as a RuntimeException.
				try {
					_animatorInternalFrame.setSelected(true);
				} catch(PropertyVetoException ex) {
					throw new RuntimeException("Info: Exception - AnimatorAddObjectsTask - _animatorInternalFrame.setSelected(true)", ex);
				}
				// Disarming the previous button keeps only one button shown as selected, so
				// clicking another button just switches the pending type.
				if(_currentSelectedButton != null)
					_currentSelectedButton.getActionModel().setSelected(false);
				
				_animatorInternalFrame.getAnimatorContainer().setCursor( DragSource.DefaultMoveDrop);//sets the cursor to a 'positioning' cursor    			
				// The event source is the clicked button, which becomes the armed one.
				_currentSelectedButton = (JCommandButton)e.getSource();
				_currentSelectedButton.getActionModel().setSelected(true);
			}
		});
		return ribbonButton;
	}
	
	
	public void modelChanged() {
	}
	public void modelCleared() {
	}
	
	public void decimalPlacesChanged() {		
	}
	
	public void exponentialThresholdChanged() {		
	}

	public void useDegreesChanged() {		
	}
	
	public void situationActiveChanged() {
	}
	
	/**
	 * Called when the model's protected flag changes; reapplies it to the placement buttons.
	 */
	public void isProtectedChanged() {
		enableFeatures();
	}
	
	private void enableFeatures() {
		// Each placement button is enabled exactly when the model is not protected; after one
		// setup call, a protected model disables all twelve.
		for(JCommandButton button: _objects.keySet()) 
			button.setEnabled(!_model.getIsProtected());					
	}
}
