/*
 * Builds every kind of parser node with a fixed pairing of node type name, handled token,
 * SymbolPriority value and node class, so callers never assemble these by hand. Each kind has a
 * full form taking source text and start/end offsets, and a no-argument form that passes empty
 * text and offsets 0, 0. ParserSeparator and ParserUnaryOperator insert nodes from the no-argument
 * forms as padding during compensation. Most kinds reuse the handled token as the top token;
 * createToken, createParentheses, createEquations and createSeparator take the top token from the
 * caller.
 */
package Cyrizo.Core.Parser;

public class ParserSymbolFactory
{
    /**
     * Private constructor: the class holds only static methods and cannot be instantiated.
     */
    private ParserSymbolFactory() { }

    /**
     * Generic token node: handled token NoToken and priority None (-1), with the lexical kind
     * carried only in top_token; the no-argument form yields a NoToken node with empty text.
     */
    public static ParserToken createToken(TokenType top_token, String text, int starts, int ends)
    {
        return new ParserToken("token", TokenType.NoToken, SymbolPriority.None.getPriority(), top_token, text, starts, ends);
    }
    public static ParserToken createToken()
    { return createToken(TokenType.NoToken, "", 0, 0); }

    /**
     * The literal kinds, comment through NaN, are all ParserLiteral instances that differ only in
     * type name, token and priority; for example, number gets TokenType.Number and priority 210.
     */
    public static ParserLiteral createComment(String text, int starts, int ends)
    { return new ParserLiteral("comment", TokenType.Comment, SymbolPriority.Comment.getPriority(), TokenType.Comment, text, starts, ends); }
    public static ParserLiteral createComment()
    { return createComment("", 0, 0); }

    public static ParserLiteral createSymbol(String text, int starts, int ends)
    { return new ParserLiteral("symbol", TokenType.Symbol, SymbolPriority.Symbol.getPriority(), TokenType.Symbol, text, starts, ends); }
    public static ParserLiteral createSymbol()
    { return createSymbol("", 0, 0); }

    public static ParserLiteral createNumber(String text, int starts, int ends)
    { return new ParserLiteral("number", TokenType.Number, SymbolPriority.Number.getPriority(), TokenType.Number, text, starts, ends); }
    /**
     * This empty number is the operand that separator, unary and differential compensation insert
     * where one is lacking.
     */
    public static ParserLiteral createNumber()
    { return createNumber("", 0, 0); }

    public static ParserLiteral createVariable(String text, int starts, int ends)
    { return new ParserLiteral("variable", TokenType.Variable, SymbolPriority.Variable.getPriority(), TokenType.Variable, text, starts, ends); }
    public static ParserLiteral createVariable()
    { return createVariable("", 0, 0); }

    public static ParserLiteral createPi(String text, int starts, int ends)
    { return new ParserLiteral("pi", TokenType.Pi, SymbolPriority.Pi.getPriority(), TokenType.Pi, text, starts, ends); }
    public static ParserLiteral createPi()
    { return createPi("", 0, 0); }

    public static ParserLiteral createE(String text, int starts, int ends)
    { return new ParserLiteral("e", TokenType.E, SymbolPriority.E.getPriority(), TokenType.E, text, starts, ends); }
    public static ParserLiteral createE()
    { return createE("", 0, 0); }

    public static ParserLiteral createNaN(String text, int starts, int ends)
    { return new ParserLiteral("NaN", TokenType.NaN, SymbolPriority.NaN.getPriority(), TokenType.NaN, text, starts, ends); }
    public static ParserLiteral createNaN()
    { return createNaN("", 0, 0); }

    /**
     * Indexing is a binary operator on TokenType.Index with priority 190, far above every
     * arithmetic operator.
     */
    public static ParserBinaryOperator createIndexing(String text, int starts, int ends)
    { return new ParserBinaryOperator("indexing", TokenType.Index, SymbolPriority.Indexing.getPriority(), TokenType.Index, text, starts, ends); }
    public static ParserBinaryOperator createIndexing()
    { return createIndexing("", 0, 0); }

    /**
     * Declared as ParserBinaryOperator but builds the ParserBinaryAssignmentOperator subclass.
     * Equality has the lowest non-negative priority, 10.
     */
    public static ParserBinaryOperator createEquality(String text, int starts, int ends)
    { return new ParserBinaryAssignmentOperator("equality", TokenType.Equal, SymbolPriority.Equality.getPriority(), TokenType.Equal, text, starts, ends); }
    public static ParserBinaryOperator createEquality()
    { return createEquality("", 0, 0); }

    public static ParserBinaryOperator createSum(String text, int starts, int ends)
    { return new ParserBinaryOperator("sum", TokenType.Plus, SymbolPriority.Sum.getPriority(), TokenType.Plus, text, starts, ends); }
    /**
     * This empty sum is what ParserUnaryOperator inserts before a unary operator that directly
     * follows a reduced node, and what the differential operator appends after its padding number.
     */
    public static ParserBinaryOperator createSum()
    { return createSum("", 0, 0); }

    /**
     * Subtraction and negation share TokenType.Minus and differ only in class and priority (30
     * versus 52). ParserUnaryMinusOperator.handles decides from the neighbours which reading a
     * minus gets.
     */
    public static ParserBinaryOperator createSubtraction(String text, int starts, int ends)
    { return new ParserBinaryOperator("subtraction", TokenType.Minus, SymbolPriority.Subtraction.getPriority(), TokenType.Minus, text, starts, ends); }
    public static ParserBinaryOperator createSubtraction()
    { return createSubtraction("", 0, 0); }
    
    public static ParserBinaryOperator createProduct(String text, int starts, int ends)
    { return new ParserBinaryOperator("product", TokenType.Times, SymbolPriority.Product.getPriority(), TokenType.Times, text, starts, ends); }
    public static ParserBinaryOperator createProduct()
    { return createProduct("", 0, 0); }

    public static ParserBinaryOperator createDivision(String text, int starts, int ends)
    { return new ParserBinaryOperator("division", TokenType.Divide, SymbolPriority.Division.getPriority(), TokenType.Divide, text, starts, ends); }
    public static ParserBinaryOperator createDivision()
    { return createDivision("", 0, 0); }

    public static ParserUnaryMinusOperator createNegation(String text, int starts, int ends)
    { return new ParserUnaryMinusOperator("negation", TokenType.Minus, SymbolPriority.Negation.getPriority(), TokenType.Minus, text, starts, ends); }
    public static ParserUnaryMinusOperator createNegation()
    { return createNegation("", 0, 0); }

    /**
     * The full form returns ParserUnaryDifferencialOperator while the no-argument form widens to
     * ParserUnaryOperator; both build the same class.
     */
    public static ParserUnaryDifferencialOperator createDifferenciation(String text, int starts, int ends)
    { return new ParserUnaryDifferencialOperator("differenciation", TokenType.Differencial, SymbolPriority.Differenciation.getPriority(), TokenType.Differencial, text, starts, ends); }
    public static ParserUnaryOperator createDifferenciation()
    { return createDifferenciation("", 0, 0); }

    /**
     * Functions reuse TokenType.Variable as handled and top token, exactly like variables; only
     * the class and priority (240 versus 220) set them apart.
     */
    public static ParserFunction createFunction(String text, int starts, int ends)
    { return new ParserFunction("function", TokenType.Variable, SymbolPriority.Function.getPriority(), TokenType.Variable, text, starts, ends); }
    public static ParserFunction createFunction()
    { return createFunction("", 0, 0); }

    /**
     * The bracket side is chosen by comparing text with "(". Example: createLeftParentheses passes
     * "(" and gets LeftParentheses with priority 250, while ")" or any other text gives
     * RightParentheses with 249.
     */
    public static ParserParentheses createParentheses(TokenType top_token, String text, int starts, int ends)
    {
        return new ParserParentheses(
            "parentheses",
            text.equalsIgnoreCase("(") ? TokenType.LeftParentheses : TokenType.RightParentheses,
            (text.equalsIgnoreCase("(") ? SymbolPriority.LeftParentheses : SymbolPriority.RightParentheses).getPriority(),
            top_token,
            text,
            starts,
            ends);
    }

    /**
     * Unlike the literal kinds, both bracket shortcuts pass NoToken as the top token.
     */
    public static ParserParentheses createRightParentheses()
    { return createParentheses(TokenType.NoToken, ")", 0, 0); }
    public static ParserParentheses createLeftParentheses()
    { return createParentheses(TokenType.NoToken, "(", 0, 0); }

    /**
     * Exponent and root are binary operators with priorities 55 and 70, so root ranks above the
     * three unary operators at 60.
     */
    public static ParserBinaryOperator createExponent(String text, int starts, int ends)
    { return new ParserBinaryOperator("exponent", TokenType.Exponent, SymbolPriority.Exponent.getPriority(), TokenType.Exponent, text, starts, ends); }
    public static ParserBinaryOperator createExponent()
    { return createExponent("", 0, 0); }

    public static ParserBinaryOperator createRoot(String text, int starts, int ends)
    { return new ParserBinaryOperator("root", TokenType.Root, SymbolPriority.Root.getPriority(), TokenType.Root, text, starts, ends); }
    public static ParserBinaryOperator createRoot()
    { return createRoot("", 0, 0); }

    /**
     * Square root and delta each get their own unary subclass and share priority 60 with
     * differenciation.
     */
    public static ParserUnarySqrtOperator createSquareRoot(String text, int starts, int ends)
    { return new ParserUnarySqrtOperator("squareroot", TokenType.SquareRoot, SymbolPriority.SquareRoot.getPriority(), TokenType.SquareRoot, text, starts, ends); }
    public static ParserUnarySqrtOperator createSquareRoot()
    { return createSquareRoot("", 0, 0); }

    public static ParserUnaryDeltaOperator createDelta(String text, int starts, int ends)
    { return new ParserUnaryDeltaOperator("delta", TokenType.Delta, SymbolPriority.Delta.getPriority(), TokenType.Delta, text, starts, ends); }
    public static ParserUnaryDeltaOperator createDelta()
    { return createDelta("", 0, 0); }

    /**
     * Boolean comparisons, connectives and the if, invertedIf and else markers all become
     * ParserBooleanOperator. Their priorities run from Else at 11 to BooleanMoreEqual at 19,
     * except InvertedIf at 101.
     */
    public static ParserBooleanOperator createBooleanEqual(String text, int starts, int ends)
    { return new ParserBooleanOperator("booleanEqual", TokenType.BooleanEqual, SymbolPriority.BooleanEqual.getPriority(), TokenType.BooleanEqual, text, starts, ends); }
    public static ParserBooleanOperator createBooleanEqual()
    { return createBooleanEqual("", 0, 0); }

    public static ParserBooleanOperator createBooleanLess(String text, int starts, int ends)
    { return new ParserBooleanOperator("booleanLess", TokenType.BooleanLess, SymbolPriority.BooleanLess.getPriority(), TokenType.BooleanLess, text, starts, ends); }
    public static ParserBooleanOperator createBooleanLess()
    { return createBooleanLess("", 0, 0); }

    public static ParserBooleanOperator createBooleanAnd(String text, int starts, int ends)
    { return new ParserBooleanOperator("booleanAnd", TokenType.BooleanAnd, SymbolPriority.BooleanAnd.getPriority(), TokenType.BooleanAnd, text, starts, ends); }
    public static ParserBooleanOperator createBooleanAnd()
    { return createBooleanAnd("", 0, 0); }

    public static ParserBooleanOperator createBooleanOr(String text, int starts, int ends)
    { return new ParserBooleanOperator("booleanOr", TokenType.BooleanOr, SymbolPriority.BooleanOr.getPriority(), TokenType.BooleanOr, text, starts, ends); }
    public static ParserBooleanOperator createBooleanOr()
    { return createBooleanOr("", 0, 0); }

    public static ParserBooleanOperator createBooleanMore(String text, int starts, int ends)
    { return new ParserBooleanOperator("booleanMore", TokenType.BooleanMore, SymbolPriority.BooleanMore.getPriority(), TokenType.BooleanMore, text, starts, ends); }
    public static ParserBooleanOperator createBooleanMore()
    { return createBooleanMore("", 0, 0); }

    public static ParserBooleanOperator createBooleanLessEqual(String text, int starts, int ends)
    { return new ParserBooleanOperator("booleanLessEqual", TokenType.BooleanLessEqual, SymbolPriority.BooleanLessEqual.getPriority(), TokenType.BooleanLessEqual, text, starts, ends); }
    public static ParserBooleanOperator createBooleanLessEqual()
    { return createBooleanLessEqual("", 0, 0); }

    public static ParserBooleanOperator createBooleanMoreEqual(String text, int starts, int ends)
    { return new ParserBooleanOperator("booleanMoreEqual", TokenType.BooleanMoreEqual, SymbolPriority.BooleanMoreEqual.getPriority(), TokenType.BooleanMoreEqual, text, starts, ends); }
    public static ParserBooleanOperator createBooleanMoreEqual()
    { return createBooleanMoreEqual("", 0, 0); }

    public static ParserBooleanOperator createIf(String text, int starts, int ends)
    { return new ParserBooleanOperator("if", TokenType.If, SymbolPriority.If.getPriority(), TokenType.If, text, starts, ends); }
    public static ParserBooleanOperator createIf()
    { return createIf("", 0, 0); }

    public static ParserBooleanOperator createInvertedIf(String text, int starts, int ends)
    { return new ParserBooleanOperator("invertedIf", TokenType.InvertedIf, SymbolPriority.InvertedIf.getPriority(), TokenType.InvertedIf, text, starts, ends); }
    public static ParserBooleanOperator createInvertedIf()
    { return createInvertedIf("", 0, 0); }

    public static ParserBooleanOperator createElse(String text, int starts, int ends)
    { return new ParserBooleanOperator("else", TokenType.Else, SymbolPriority.Else.getPriority(), TokenType.Else, text, starts, ends); }
    public static ParserBooleanOperator createElse()
    { return createElse("", 0, 0); }

    /**
     * The equations node is a ParserConditionsOperator, the class ParserSeparator scans for as its
     * header. The no-argument form, with top token NoToken, is what ParserSeparator inserts when
     * no header precedes it.
     */
    public static ParserConditionsOperator createEquations(TokenType top_token, String text, int starts, int ends)
    { return new ParserConditionsOperator("equations", TokenType.Equations, SymbolPriority.Equations.getPriority(), top_token, text, starts, ends); }
    public static ParserConditionsOperator createEquations()
    { return createEquations(TokenType.NoToken, "", 0, 0); }

    /**
     * Separators carry the highest priority, 270, and the caller supplies their top token.
     */
    public static ParserSeparator createSeparator(TokenType top_token, String text, int starts, int ends)
    { return new ParserSeparator("separator", TokenType.Separator, SymbolPriority.Separator.getPriority(), top_token, text, starts, ends); }
    public static ParserSeparator createSeparator()
    { return createSeparator(TokenType.NoToken, "", 0, 0); }

}
