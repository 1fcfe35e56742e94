package Cyrizo.Core.Animator;

/**
 * Hears a property proxy change its value, term, situation or number flag, and its fixed flag.
 */
public interface IPropertyListener
{
	/**
	 * Called when the value, term, situation or number flag changes.
	 */
	public void propertyChanged();

	/**
	 * Called for a change of the fixed flag.
	 */
	public void fixedChanged();
}
