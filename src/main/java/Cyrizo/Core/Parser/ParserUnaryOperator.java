/*
 * Base unary operator node. Its reduce folds the node that follows it into itself as a child. Its
 * compensate inserts a sum before it when it follows a reduced node, and an empty number after it
 * when no reduced node follows.
 */
package Cyrizo.Core.Parser;

import java.util.List;

public class ParserUnaryOperator extends ParserExpression
{
    public ParserUnaryOperator(String type, TokenType handled_token, int priority, String text, int starts, int ends)
    {
        super(type, handled_token, priority, text, starts, ends);
        setNodeName("unary_operator");
    }

    public ParserUnaryOperator(String type, TokenType handled_token, int priority, TokenType top_token, String text, int starts, int ends)
    {
        super(type, handled_token, priority, top_token, text, starts, ends);
        setNodeName("unary_operator");
    }

    @Override
    public ParserExpression create(TokenType top_token, String text, int starts, int ends)
    {
        return new ParserUnaryOperator(getType(), getHandledToken(), getPriority(), top_token, text, starts, ends);
    }

    /**
     * Precondition: an element must exist at position + 1, or list.get throws; after removal the
     * list is one shorter and this node stays at position.
     */
    @Override
    protected int reduce(List<ParserExpression> list, int position)
    {
        setIsReduced(true);
        addChild(list.get(position + 1));
        list.remove(position + 1);
        return position;
    }

    @Override
    protected int compensate(List<ParserExpression> list, int position)
    {
        ParserExpression before = getExpression(list, position - 1);
        if (before != null && before.getIsReduced())
        {
            // Example: [n, s] with n reduced becomes [n, sum, s, number]; position takes
            // insertBefore's result before the right-hand check.
            position = insertBefore(list, position, ParserSymbolFactory.createSum());
        }

        ParserExpression later = getExpression(list, position + 1);
        if (later == null || !later.getIsReduced())
        {
            position = insertAfter(list, position, ParserSymbolFactory.createNumber());
        }

        return position;
    }
}
