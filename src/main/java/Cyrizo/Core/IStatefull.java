package Cyrizo.Core;

/**
 * A persistable part of the document that can be cleared and reports unsaved changes.
 */
public interface IStatefull extends IPersistable
{
	public void clear();

	/**
	 * True while there are changes not yet saved.
	 */
	public boolean getChanged();

	public void setChanged(boolean changed);
}
