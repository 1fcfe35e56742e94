/*
 * Unary minus node that shares TokenType.Minus with subtraction. Its handles method looks at the
 * nodes on each side to decide whether a minus at a given index is a negation. Construction,
 * reduction and padding come from ParserUnaryOperator.
 */
package Cyrizo.Core.Parser;

import java.util.List;

public class ParserUnaryMinusOperator extends ParserUnaryOperator
{
    public ParserUnaryMinusOperator(String type, TokenType handled_token, int priority, String text, int starts, int ends)
    {
        super(type, handled_token, priority, text, starts, ends);
    }

    public ParserUnaryMinusOperator(String type, TokenType handled_token, int priority, TokenType top_token, String text, int starts, int ends)
    {
        super(type, handled_token, priority, top_token, text, starts, ends);
    }

    @Override
    public ParserExpression create(TokenType top_token, String text, int starts, int ends)
    {
        return new ParserUnaryMinusOperator(getType(), getHandledToken(), getPriority(), top_token, text, starts, ends);
    }

    @Override
    public boolean handles(List<ParserExpression> list, int position)
    {
        ParserExpression left = getExpression(list, position - 1);
        ParserExpression expression = getExpression(list, position);
        ParserExpression right = getExpression(list, position + 1);
        // A missing left neighbour (null from getExpression) or a "(" on the left means the minus
        // begins an operand, as in "-x" or "(-x".
        if (expression != null && expression.getTopToken() == getHandledToken())
        {
            if (left == null || left.getTopToken() == TokenType.LeftParentheses)
                return true; 
            else if (left != null && left.getTopToken() != TokenType.LeftParentheses)
            {
                // Also unary after a conditions operator, separator or boolean operator, or after
                // a binary operator when nothing follows the minus.
                if ( (   (ParserBinaryOperator.class.isInstance(left) && right == null)
                      || ParserConditionsOperator.class.isInstance(left) 
                      || ParserSeparator.class.isInstance(left)
                      || ParserBooleanOperator.class.isInstance(left) ) )
                {
                    return true;
                }
                else
                {
                    // After another operator (except an exponent) the minus is unary only before an operand
                    if (   (   (ParserBinaryOperator.class.isInstance(left) 
                             || ParserUnaryOperator.class.isInstance(left) )
                            && left.getTopToken() != TokenType.Exponent)
                        && right != null
                        && (    right.getTopToken() == TokenType.Number
                             || right.getTopToken() == TokenType.Variable
                             || right.getTopToken() == TokenType.Pi
                             || right.getTopToken() == TokenType.E
                             || right.getTopToken() == TokenType.LeftParentheses
                             || right.getTopToken() == TokenType.SquareRoot
                             || right.getTopToken() == TokenType.Delta))
                    {
                        return true;
                    }
                }
            }

            // Reached when the left neighbour fits none of the rules above, so the minus is not
            // read as a negation.
            return false;
        }
        else
            return false;
    }
}
