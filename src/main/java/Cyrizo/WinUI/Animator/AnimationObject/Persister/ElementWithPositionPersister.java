/*
 * Adds to the base persister an element's X and Y position properties and its display flags. These
 * flags cover property name and value, trajectory, stroboscopy with its mark interval, axes,
 * projection lines and auto-scale. Each override calls the base method first, so that _header
 * exists (on save) or points at the element (on load) before these values are added or read.
 * Subclasses follow the same pattern.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.ElementWithPosition;

import org.w3c.dom.Node;

public class ElementWithPositionPersister extends AnimationObjectPersister {

	private ElementWithPosition _elementWithPosition;
	
	public ElementWithPositionPersister(ElementWithPosition elementWithPosition, String type) {
		super(elementWithPosition, type);
		_elementWithPosition = elementWithPosition;
	}

	public void save(Node parentNode) {
		super.save(parentNode);

		// Position is written through saveProperty, which takes the element's property objects
		// rather than plain numbers.
		_persistableHelper.saveProperty(_header, "PositionX", _elementWithPosition.getPositionX());
		_persistableHelper.saveProperty(_header, "PositionY", _elementWithPosition.getPositionY());
		_persistableHelper.saveBoolean(_header, "ShowName", _elementWithPosition.getIsPropertyNameVisible());
		_persistableHelper.saveBoolean(_header, "ShowValue", _elementWithPosition.getIsPropertyValueVisible());

		_persistableHelper.saveBoolean(_header, "ShowTrajectory", _elementWithPosition.getIsTrajectoryVisible());
		_persistableHelper.saveBoolean(_header, "ShowStroboscopy", _elementWithPosition.getIsStroboscopyVisible());		
		_persistableHelper.saveInteger(_header, "LeaveAMarkEvery", _elementWithPosition.getStroboscopyStep());
		_persistableHelper.saveBoolean(_header, "ShowAxes", _elementWithPosition.getIsAxesVisible());
		_persistableHelper.saveBoolean(_header, "ShowProjectionLines", _elementWithPosition.getAreProjectionLinesVisible());
		// Keys such as "Auto-Scale" and "LeaveAMarkEvery" must match the names that load reads,
		// character for character.
		_persistableHelper.saveBoolean(_header, "Auto-Scale", _elementWithPosition.getIsAutoScaleEnabled());
	}

	public void load(Node parentNode) {
		super.load(parentNode);

		// The element's own position property objects are passed in as targets, and no return
		// value is used.
		_persistableHelper.loadProperty(_header, "PositionX", _elementWithPosition.getPositionX());
		_persistableHelper.loadProperty(_header, "PositionY", _elementWithPosition.getPositionY());
		_elementWithPosition.setIsPropertyNameVisible(_persistableHelper.loadBoolean(_header, "ShowName"));
		_elementWithPosition.setIsPropertyValueVisible(_persistableHelper.loadBoolean(_header, "ShowValue"));
		
		_elementWithPosition.setIsTrajectoryVisible(	
				_persistableHelper.loadBoolean(_header, "ShowTrajectory"));
		_elementWithPosition.setIsStroboscopyVisible(
				_persistableHelper.loadBoolean(_header, "ShowStroboscopy"));
		// A missing mark interval falls back to DEFAULT_STROBOSCOPY_STEP.
		_elementWithPosition.setStroboscopyStep(
				_persistableHelper.loadInteger(_header, "LeaveAMarkEvery", ElementWithPosition.DEFAULT_STROBOSCOPY_STEP));				

		_elementWithPosition.setIsAxesVisible(
				_persistableHelper.loadBoolean(_header, "ShowAxes"));		
		_elementWithPosition.setAreProjectionLinesVisible(
				_persistableHelper.loadBoolean(_header, "ShowProjectionLines"));	
		_elementWithPosition.setIsAutoScaleEnabled(
				_persistableHelper.loadBoolean(_header, "Auto-Scale"));				
	}
	
}
