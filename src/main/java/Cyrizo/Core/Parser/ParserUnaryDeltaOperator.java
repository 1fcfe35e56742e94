/*
 * Unary operator kind of parser expression; one instance serves as the prototype and stamps out a
 * copy for each matched token.
 */
package Cyrizo.Core.Parser;

public class ParserUnaryDeltaOperator extends ParserUnaryOperator
{
	public ParserUnaryDeltaOperator(String type, TokenType handledToken, int priority, TokenType token, String text, int start, int end)
	{
		super(type, handledToken, priority, token, text, start, end);
	}

	@Override
	public ParserExpression create(TokenType token, String text, int start, int end)
	{
		// Keeps the prototype's type, handled token and priority; only the token, text and columns
		// are new.
		return new ParserUnaryDeltaOperator(getType(), getHandledToken(), getPriority(), token, text, start, end);
	}
}
