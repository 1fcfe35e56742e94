/*
 * Handles an infix operator while the parser reduces a flat list of expressions: compensate makes
 * sure a reduced operand stands on each side, padding with empty numbers, and reduce then takes
 * both neighbours as children and removes them from the list, leaving this node in their place.
 * create copies the operator's type, priority and handled token for each newly matched token.
 */
package Cyrizo.Core.Parser;

import java.util.List;

/**
 * An operator between two operands. A missing operand is filled with an empty number.
 */
public class ParserBinaryOperator extends ParserExpression
{
	public ParserBinaryOperator(String type, TokenType handledToken, int priority, String text, int start, int end)
	{
		super(type, handledToken, priority, text, start, end);
		setNodeName("binary_operator");
	}

	public ParserBinaryOperator(String type, TokenType handledToken, int priority, TokenType token, String text, int start, int end)
	{
		super(type, handledToken, priority, token, text, start, end);
		setNodeName("binary_operator");
	}

	@Override
	public ParserExpression create(TokenType token, String text, int start, int end)
	{
		return new ParserBinaryOperator(getType(), getHandledToken(), getPriority(), token, text, start, end);
	}

	@Override
	protected int compensate(List<ParserExpression> expressions, int position)
	{
		ParserExpression left = getExpression(expressions, position - 1);
		if (left == null || !left.getIsReduced())
			position = insertBefore(expressions, position, ParserSymbolFactory.createNumber());

		ParserExpression right = getExpression(expressions, position + 1);
		if (right == null || !right.getIsReduced())
			position = insertAfter(expressions, position, ParserSymbolFactory.createNumber());
		return position;
	}

	/**
	 * The children are [left, right]; the node takes the left operand's place.
	 */
	@Override
	protected int reduce(List<ParserExpression> expressions, int position)
	{
		addChild(expressions.get(position - 1));
		addChild(expressions.get(position + 1));
		// Removing the right operand first keeps position - 1 pointing at the left one; afterwards
		// this node occupies position - 1, which is returned.
		expressions.remove(position + 1);
		expressions.remove(position - 1);
		setIsReduced(true);
		return position - 1;
	}
}
