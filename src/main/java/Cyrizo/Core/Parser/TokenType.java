/*
 * Token kinds that label parser nodes. ParserSymbolFactory gives each node one as its handled
 * token and, in most cases, as its top token; Minus and Variable each serve two node kinds.
 */
package Cyrizo.Core.Parser;

public enum TokenType
{
    NoToken,
    Comment,

    FakeNumber,
    FakeBinaryOperator,
    FakeLeftParentheses,
    FakeRightParentheses,

    Number,
    Variable,
    Index,

    Equal,

    Plus,
    Minus,

    Times,
    Divide,

    Differencial,
    Derivative,
    Parentheses,
    LeftParentheses,
    RightParentheses,
    
    Symbol,

    Exponent,
    Root,
    SquareRoot,
    Delta,
    
    BooleanEqual,
    BooleanLess,
    BooleanLessEqual,
    BooleanMore,
    BooleanMoreEqual,
    
    BooleanAnd,
    BooleanOr,
    If,
    InvertedIf,
    Else,
    
    Equations,

    EquationStart,
    EquationEnd,
    EquationUsage,
    EquationNew,

    Pi,
    E,
    NaN,

    Separator
}
