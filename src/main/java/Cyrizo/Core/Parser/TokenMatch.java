package Cyrizo.Core.Parser;

/**
 * One token found by the lexer: its type, its text and its columns in the line (end inclusive).
 */
public class TokenMatch
{
	public TokenType type;
	public String text;
	public int start;
	/**
	 * The end is inclusive, so a one-character token has end equal to start.
	 */
	public int end;

	public TokenMatch(TokenType type, String text, int start, int end)
	{
		this.type = type;
		this.text = text;
		this.start = start;
		this.end = end;
	}
}
