/*
 * Ribbon band holding one delete button that removes the currently bound component from the
 * animation container. A caller binds a component with setComponent, which enables the button.
 * Pressing the button opens a Yes/No confirmation dialog and, on Yes, calls
 * deleteSelectedComponent. The band listens to the model so that the protected flag keeps the
 * button disabled, and removeAll disables it again.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration;

import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Designer.IComponent;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.RibbonTaskResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.jvnet.flamingo.common.JCommandButton;

/**
 * Band with a delete button which allows for removing the selected object
 * from the animator.
 */
public class ClipboardBand extends ExtendedJRibbonBand implements IModelListener {
	public static final String NAME = "";
	
	/**
	 * Component the delete acts on; it stays null until setComponent is called, and removeAll does
	 * not reset it.
	 */
	IComponent _component;
	JCommandButton _deleteButton;	
	IAnimationContainer _animationContainer;
	
	DeleteButtonActionListener _deleteButtonActionListener;
	
	static ResourceBundle CommonAnimationObjectProperties = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");
	private IModel _model;
	
	/**
	 * Confirms the deletion before running it; the dialog is parented to whatever component was
	 * given to setParentComponent.
	 */
	private class DeleteButtonActionListener implements ActionListener {
		private JComponent _parentComponent;
		public void setParentComponent(JComponent parentComponent) {
			_parentComponent = parentComponent;
		}
		        
        public void actionPerformed(ActionEvent e) {
        	 Object[] options = { CommonAnimationObjectProperties.getString("Dialog_Yes_Option"),  CommonAnimationObjectProperties.getString("Dialog_No_Option")};                    
             
        	 // The returned value is the index of the chosen option, so Yes gives 0, No gives 1
        	 // and closing the dialog gives -1; passing options[1] makes No the default choice.
        	 int result = JOptionPane.showOptionDialog(_parentComponent,  CommonAnimationObjectProperties.getString("Are_you_sure_you_want_to_delete_this_object"),  CommonAnimationObjectProperties.getString("Delete_Dialog_Title"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
            
        	 // Only index 0 equals YES_OPTION, so both No and a closed dialog skip the deletion.
        	 if(result != JOptionPane.YES_OPTION)
        		 return;
            
        	 ClipboardBand.this.deleteSelectedComponent();            	               
        }
	};
	
	public ClipboardBand(IAnimationContainer animationContainer, IModel model) {
		super(NAME);			
		// Must be assigned before setIsDeleteEnabled below, which reads the model's protected
		// flag.
		_model = model;
		_deleteButton = addJRibbonButton(new ResizableBufferedImage( RibbonTaskResource.instance().getDeleteAnimationObjectURL(),  RibbonTaskResource.instance().getDeleteAnimationObject16URL()), CommonAnimationObjectProperties.getString("Delete_Button_Label")); 
		_deleteButtonActionListener = new DeleteButtonActionListener();
		// Starts disabled because no component is bound yet.
		setIsDeleteEnabled(false);
		_deleteButton.addActionListener(_deleteButtonActionListener);		
		// Dialogs open over the container's paintable component; a later setAnimationContainer
		// call does not change this parent.
		_deleteButtonActionListener.setParentComponent(animationContainer.getJComponentToPaint());
		setAnimationContainer(animationContainer);						
		// Protecting the model while an object's task is shown disables delete at once.
		_model.addListener(this);
	}
	
	
	public void setAnimationContainer(IAnimationContainer animationContainer) {
		_animationContainer = animationContainer;
	}
	public IAnimationContainer getAnimationContainer() {
		return _animationContainer;
	}
	
	/**
	 * Enables or disables the delete button.
	 * 
	 * It will not be enabled if the model is protected
	 * 
	 * @param isEnabled
	 */
	public void setIsDeleteEnabled(boolean isEnabled) {
		_deleteButton.setEnabled(isEnabled && !_model.getIsProtected());		
	}
	public boolean getIsDeleteEnabled() {
		return _deleteButton.isEnabled();
	}
	
	/**
	 * Passes the current container to the bound component's delete, so setComponent must have been
	 * called first.
	 */
	public void deleteSelectedComponent() {
		_component.delete(_animationContainer);
	}
	/**
	 * Binding any component requests enabling, which the protected flag can still override.
	 */
	public void setComponent(IComponent component) {  
		_component = component;
		setIsDeleteEnabled(true);		
	}
	public IComponent getComponent() {
		return _component;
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
	 * Delete follows the protected flag while a component is bound.
	 */
	public void isProtectedChanged() {
		setIsDeleteEnabled(_component != null);
	}

	/**
	 * Clears the band's contents and disables delete, even though a bound component is kept.
	 */
	public void removeAll() {
		super.removeAll();
		setIsDeleteEnabled(false);
	}
}
