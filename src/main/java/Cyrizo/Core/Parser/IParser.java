/*
 * Contract for parsing a text into the root of its expression tree.
 */
package Cyrizo.Core.Parser;

public interface IParser
{
	public ParserExpression parse(String text);
}
