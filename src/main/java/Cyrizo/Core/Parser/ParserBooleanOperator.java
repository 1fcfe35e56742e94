package Cyrizo.Core.Parser;

/**
 * A comparison, a logical operator or a condition ("value, condition"), joining two operands.
 */
public class ParserBooleanOperator extends ParserBinaryOperator
{
	public ParserBooleanOperator(String type, TokenType handledToken, int priority, TokenType token, String text, int start, int end)
	{
		super(type, handledToken, priority, token, text, start, end);
		// It reduces as a binary operator does; only the node name differs.
		setNodeName("boolean_operator");
	}

	@Override
	public ParserExpression create(TokenType token, String text, int start, int end)
	{
		// create is overridden so copies stay boolean operators.
		return new ParserBooleanOperator(getType(), getHandledToken(), getPriority(), token, text, start, end);
	}
}
