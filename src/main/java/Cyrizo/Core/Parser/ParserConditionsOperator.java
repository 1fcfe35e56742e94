package Cyrizo.Core.Parser;

import java.util.Vector;

/**
 * Header of a block of cases, as in "y = \ -1, x<0 : 1, x>=0 : 0". It takes everything after it,
 * up to the end of the line, as its cases: the separators split them and are then dropped.
 */
public class ParserConditionsOperator extends ParserExpression
{
	public ParserConditionsOperator(String type, TokenType handledToken, int priority, TokenType token, String text, int start, int end)
	{
		super(type, handledToken, priority, token, text, start, end);
		setNodeName("conditions_operator");
	}

	@Override
	public ParserExpression create(TokenType token, String text, int start, int end)
	{
		return new ParserConditionsOperator(getType(), getHandledToken(), getPriority(), token, text, start, end);
	}

	@Override
	public int compensateAndReduce(Vector<ParserExpression> expressions, int position)
	{
		// The header goes before operands and groups, so an operand or a ")" on its left is not
		// reduced yet; it still needs a sum to join the header.
		ParserExpression left = getExpression(expressions, position - 1);
		if (left != null && (left.getIsReduced() || ParserLiteral.class.isInstance(left) || left.getTopToken() == TokenType.RightParentheses))
			position = insertBefore(expressions, position, ParserSymbolFactory.createSum());

		// Each case is parsed on its own; an empty case (or nothing after the header) gives an
		// empty number.
		Vector<ParserExpression> condition = new Vector<ParserExpression>();
		// The header takes everything to its right, up to the end of the list.
		while (expressions.size() > position + 1)
		{
			ParserExpression expression = expressions.remove(position + 1);
			// Separators end a case and are not kept.
			if (ParserSeparator.class.isInstance(expression))
			{
				addChild(ParserExpression.parse(condition));
				condition = new Vector<ParserExpression>();
			}
			else
			{
				condition.add(expression);
			}
		}
		// This is the case after the last separator; a trailing separator gives an empty final
		// case.
		addChild(ParserExpression.parse(condition));

		setIsReduced(true);
		// Only items to its right were removed, so the header keeps its position.
		return position;
	}
}
