package Cyrizo.Core.Editor;

import org.w3c.dom.Document;

/**
 * Turns the editor's expressions document into a model definition.
 */
public interface IInterpreter
{
	/**
	 * Null when the source does not validate.
	 */
	public Document convertToModelDefinition(Document source);

	/**
	 * Marks the failing nodes with an "error" attribute.
	 */
	public boolean validate(Document document);

	/**
	 * Removes the "error" marks that validate put on failing nodes.
	 */
	public void clearErrors(Document document);

	public boolean hasErrors(Document document);
}
