package Cyrizo.Core.Parser;

import java.util.regex.Pattern;

/**
 * A token type with the anchored pattern that recognises it.
 */
public class TokenPattern
{
	public TokenType tokenType;
	public Pattern pattern;

	/**
	 * Neither argument is checked, and both public fields may be reassigned later.
	 */
	public TokenPattern(TokenType tokenType, Pattern pattern)
	{
		this.tokenType = tokenType;
		this.pattern = pattern;
	}
}
