package Cyrizo.Core;

/**
 * An object that can be saved and loaded through the persister it creates.
 */
public interface IPersistable
{
	/**
	 * This object is saved and loaded through the returned persister.
	 */
	public IPersister getPersister();
}
