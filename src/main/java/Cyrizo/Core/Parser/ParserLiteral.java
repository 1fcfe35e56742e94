package Cyrizo.Core.Parser;

import java.util.List;

/**
 * An operand or other single token (number, variable, constant, symbol, comment). Two operands
 * side by side are joined by an empty sum, which the interpreter reports as a missing symbol.
 */
public class ParserLiteral extends ParserExpression
{
	public ParserLiteral(String type, TokenType handledToken, int priority, TokenType token, String text, int start, int end)
	{
		super(type, handledToken, priority, token, text, start, end);
		setNodeName("literal");
	}

	@Override
	public ParserExpression create(TokenType token, String text, int start, int end)
	{
		return new ParserLiteral(getType(), getHandledToken(), getPriority(), token, text, start, end);
	}

	@Override
	protected int reduce(List<ParserExpression> expressions, int position)
	{
		// A literal reduces by marking itself, and it stays in place.
		setIsReduced(true);
		return position;
	}

	@Override
	protected int compensate(List<ParserExpression> expressions, int position)
	{
		// Both sides are checked: in "2x" the variable reduces first, so only the number sees
		// its reduced neighbour, on its right.
		ParserExpression left = getExpression(expressions, position - 1);
		// A reduced neighbour on the left, as in "x 2", gets an empty sum between them.
		if (left != null && left.getIsReduced())
			position = insertBefore(expressions, position, ParserSymbolFactory.createSum());

		ParserExpression right = getExpression(expressions, position + 1);
		if (right != null && right.getIsReduced())
			position = insertAfter(expressions, position, ParserSymbolFactory.createSum());
		return position;
	}
}
