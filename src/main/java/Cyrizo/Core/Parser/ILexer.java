/*
 * Contract for turning source text into a sequence of matched tokens.
 */
package Cyrizo.Core.Parser;

import java.util.Vector;

public interface ILexer
{
	public Vector<TokenMatch> getTokens(String text);
}
