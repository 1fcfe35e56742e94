package Cyrizo.WinUI.Utils.UI.Ribbon;

/**
 * Told when the selected task of an extended ribbon changes.
 */
public interface IJRibbonListener
{
	/**
	 * The ribbon is passed so one listener can watch several.
	 */
	void selectedTaskChanged(IExtendedJRibbon ribbon);
}
