/*
 * Fixed integer priority for each kind of parser node, read through getPriority by
 * ParserSymbolFactory. None is -1 for generic tokens, and the values rise from Equality at 10 to
 * Separator at 270.
 */
package Cyrizo.Core.Parser;

public enum SymbolPriority
{
    None(-1),
    Equality(10),

    Else(11),
    If(12),
    BooleanAnd(13),
    BooleanOr(14),
    BooleanEqual(15),
    BooleanLess(16),
    BooleanMore(17),
    BooleanLessEqual(18),
    BooleanMoreEqual(19),

    Sum(20),
    Subtraction(30),
    Product(40),
    Division(50),
    Negation(52),

    Exponent(55),

    /**
     * These three share 60, so priority alone does not tell them apart.
     */
    Differenciation(60),
    SquareRoot(60),
    Delta(60),

    Root(70),

    InvertedIf(101),

    Indexing(190),

    Number(210),
    Pi(211),
    E(212),
    NaN(213),
    Variable(220),
    Symbol(230),
    Comment(235),
    Function(240),
    RightParentheses(249),
    LeftParentheses(250),

    Equations(260),

    Separator(270);

    private int _priority;

    SymbolPriority(int priority)
    {
        _priority = priority;
    }

    public int getPriority()
    {
        return _priority;
    }
}
