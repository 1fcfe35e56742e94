package Cyrizo.Core.Parser;

/**
 * Generic wrapper of a lexer token before a prototype claims it.
 */
public class ParserToken extends ParserExpression
{
	public ParserToken(String type, TokenType handledToken, int priority, TokenType token, String text, int start, int end)
	{
		super(type, handledToken, priority, token, text, start, end);
	}

	/**
	 * Keeps this prototype's type, handled token and priority, and takes only the new token's
	 * type, text and columns.
	 */
	@Override
	public ParserExpression create(TokenType token, String text, int start, int end)
	{
		return new ParserToken(getType(), getHandledToken(), getPriority(), token, text, start, end);
	}
}
