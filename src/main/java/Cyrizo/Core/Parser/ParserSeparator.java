/*
 * Separator node for a parser that works on a flat list of ParserExpression nodes. Its reduce only
 * marks it reduced and takes no operands. Its compensate pads the list with empty nodes from
 * ParserSymbolFactory, so the separator has a following operand and an equations header earlier in
 * the list.
 */
package Cyrizo.Core.Parser;

import java.util.List;

public class ParserSeparator extends ParserExpression
{
    public ParserSeparator(String type, TokenType handled_token, int priority, String text, int starts, int ends)
    {
        super(type, handled_token, priority, text, starts, ends);
        setNodeName("separator");
    }

    public ParserSeparator(String type, TokenType handled_token, int priority, TokenType top_token, String text, int starts, int ends)
    {
        super(type, handled_token, priority, top_token, text, starts, ends);
        setNodeName("separator");
    }

    /**
     * Prototype copy: keeps this node's type, handled token and priority, and takes the new top
     * token, text and span.
     */
    @Override
    public ParserExpression create(TokenType top_token, String text, int starts, int ends)
    {
        return new ParserSeparator(getType(), getHandledToken(), getPriority(), top_token, text, starts, ends);
    }

    @Override
    protected int reduce(List<ParserExpression> list, int position)
    {
        setIsReduced(true);
        return position;
    }

    @Override
    protected int compensate(List<ParserExpression> list, int position)
    {
        // A trailing separator gets an empty number after it, so it still has a right-hand
        // operand.
        ParserExpression next = getExpression(list, position + 1);
        if (next == null)
            insertAfter(list, position, ParserSymbolFactory.createNumber());

        // Without a preceding equations header, one is inserted before the separator
        boolean has_head = false;
        for (int i = 0; i < position; i++)
        {
            if (ParserConditionsOperator.class.isInstance(getExpression(list, i)))
            {
                has_head = true;
            }
        }
        if (!has_head)
        {
            // Both inserts land just before the separator, so the list reads equations, number,
            // separator; position takes each returned index.
            position = insertBefore(list, position, ParserSymbolFactory.createEquations());
            position = insertBefore(list, position, ParserSymbolFactory.createNumber());
        }
        else if (ParserConditionsOperator.class.isInstance(getExpression(list, position-1)))
        {
            // A header directly before the separator gets an empty number placed between them.
            position = insertBefore(list, position, ParserSymbolFactory.createNumber());
        }

        return position;
    }
}
