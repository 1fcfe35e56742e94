/*
 * Differential operator: a unary operator that claims only nodes whose top token is Differencial.
 * When it sits past the start of the list with non-empty text, it pads its right side with an
 * empty number and a sum instead of using the base unary padding.
 */
package Cyrizo.Core.Parser;

import java.util.List;

public class ParserUnaryDifferencialOperator extends ParserUnaryOperator
{
    public ParserUnaryDifferencialOperator(String type, TokenType handled_token, int priority, String text, int starts, int ends)
    {
        super(type, handled_token, priority, text, starts, ends);
    }

    public ParserUnaryDifferencialOperator(String type, TokenType handled_token, int priority, TokenType top_token, String text, int starts, int ends)
    {
        super(type, handled_token, priority, top_token, text, starts, ends);
    }

    @Override
    public ParserExpression create(TokenType top_token, String text, int starts, int ends)
    {
        return new ParserUnaryDifferencialOperator(getType(), getHandledToken(), getPriority(), top_token, text, starts, ends);
    }

    /**
     * Both the node's top token must match the handled token and the handled token must itself be
     * Differencial, so a copy built with another handled token never matches.
     */
    @Override
    public boolean handles(List<ParserExpression> list, int position)
    {
        ParserExpression expression = getExpression(list, position);
        return expression != null && expression.getTopToken() == getHandledToken() && getHandledToken() == TokenType.Differencial;
    }

    @Override
    protected int compensate(List<ParserExpression> list, int position)
    {
        ParserExpression current = list.get(position);
        if (position != 0 && (current.getText().length() > 0 ))
        {
            // Example: [x, d] at position 1 becomes [x, d, number, sum], since the second insert
            // targets position + 1. Nodes with empty text, like the factory's padding nodes, take
            // the base path instead.
            insertAfter(list, position, ParserSymbolFactory.createNumber());
            insertAfter(list, position + 1, ParserSymbolFactory.createSum());
        }
        else
        {
            return super.compensate(list, position);
        }

        return position;
    }
}
