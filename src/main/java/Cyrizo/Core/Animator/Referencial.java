/*
 * Gives a component the fixed name "Referencial"; the rest comes from Component.
 */
package Cyrizo.Core.Animator;

import Cyrizo.Core.Model.IModel;

public class Referencial extends Component implements IReferencial
{
	public Referencial(IModel model)
	{
		super("Referencial", model);
	}
}
