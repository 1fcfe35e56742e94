package Cyrizo.Core;

import org.w3c.dom.Node;

/**
 * Writes an object's state under its own header node below the parent node, and reads it back.
 */
public interface IPersister
{
	public void save(Node parentNode);

	/**
	 * Reads from the header node below parentNode that save wrote.
	 */
	public void load(Node parentNode);
}
