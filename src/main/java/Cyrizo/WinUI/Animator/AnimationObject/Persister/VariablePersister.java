/*
 * Saves and loads a variable label: the base fields written by the parent persister come first,
 * then the variable's term and its name flag.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.Variable;

import org.w3c.dom.Node;

/**
 * Persists a variable label under a "variable" header: its term and whether its name is shown.
 */
public class VariablePersister extends AnimationObjectPersister {

	private Variable _variable;

	public VariablePersister(Variable variable) {
		super(variable, "variable");
		_variable = variable;
	}

	public void save(Node parentNode) {
		super.save(parentNode);

		// Save and load use the same keys, "Property" and "ShowName", so renaming one side breaks
		// the other.
		_persistableHelper.saveProperty(_header, "Property", _variable.getProperty());
		_persistableHelper.saveBoolean(_header, "ShowName", _variable.getIsPropertyNameVisible());
	}

	public void load(Node parentNode) {
		super.load(parentNode);

		// The term is loaded into the variable's own property rather than replacing it.
		_persistableHelper.loadProperty(_header, "Property", _variable.getProperty());
		_variable.setIsPropertyNameVisible(_persistableHelper.loadBoolean(_header, "ShowName"));
	}
}
