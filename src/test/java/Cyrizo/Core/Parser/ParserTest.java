/*
 * Parses single equation lines and checks the XML tree the parser builds, flattened by shape into
 * name:type:text with the children in brackets. The cases cover operator priority and
 * associativity, placeholders for a missing operand or operator, conditions and function calls.
 * They also check the lexer's constants and its inclusive columns.
 */
package Cyrizo.Core.Parser;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Element;

public class ParserTest
{
	private static Element parse(String line)
	{
		// Parser.getXml turns the parse result into a DOM document whose root element is the top
		// operator of the line.
		return Parser.getXml(new Parser().parse(line)).getDocumentElement();
	}

	private static Element child(Element node, int index)
	{
		return (Element) node.getChildNodes().item(index);
	}

	/**
	 * Node name, type and text, with the children in brackets.
	 */
	private static String shape(Element node)
	{
		String shape = node.getNodeName() + ":" + node.getAttribute("type") + ":" + node.getAttribute("text");
		if (node.getChildNodes().getLength() == 0)
			return shape;
		Vector<String> children = new Vector<String>();
		for (int i = 0; i < node.getChildNodes().getLength(); i++)
			children.add(shape(child(node, i)));
		// Vector.toString supplies the brackets and the comma separators, giving for example
		// "[literal:variable:x, literal:number:2]".
		return shape + children;
	}

	@Test
	public void lineParsesIntoTreeWithBlanksDroppedAndColumnsKept()
	{
		Element root = parse("x = 2");

		assertEquals("binary_operator:equality:=[literal:variable:x, literal:number:2]", shape(root));
		// position is the index among siblings: the root is 0 and the right operand of = is 1.
		assertEquals("0", root.getAttribute("position"));
		assertEquals("1", child(root, 1).getAttribute("position"));
		// start and end are columns in "x = 2". The = stands at column 2 and the 2 ends at column
		// 4, so end is inclusive.
		assertEquals("2", root.getAttribute("start"));
		assertEquals("4", child(root, 1).getAttribute("end"));
		// A blank between operands is an implicit product, and its operator text is the blank
		// itself.
		assertEquals("binary_operator:product: [literal:number:2, literal:variable:x]", shape(parse("2 x")));
	}

	@Test
	public void missingOperandOrOperatorBecomesEmptyPlaceholder()
	{
		assertEquals("binary_operator:equality:=[literal:variable:x, literal:number:]", shape(parse("x = ")));
		// Without a blank, 2x has no operator, so a sum with empty text joins the parts. In "x = "
		// the missing right side becomes an empty number.
		assertEquals("binary_operator:sum:[literal:number:2, literal:variable:x]", shape(parse("2x")));
		assertEquals("binary_operator:equality:=[literal:variable:y, conditions_operator:equations:\\[literal:number:]]", shape(parse("y = \\")));
	}

	@Test
	public void operatorsBindByPriority()
	{
		assertEquals("binary_operator:sum:+[literal:variable:a, binary_operator:product:*[literal:variable:b, binary_operator:exponent:^[literal:variable:c, literal:variable:d]]]",
				shape(parse("a + b*c^d")));
		assertEquals("binary_operator:subtraction:-[binary_operator:subtraction:-[literal:variable:a, literal:variable:b], literal:variable:c]",
				shape(parse("a-b-c")));
		assertEquals("binary_operator:equality:=[unary_operator:differenciation:$[literal:variable:x], unary_operator:negation:-[literal:variable:x]]",
				shape(parse("$x = -x")));
		// The second "=" of a line is a comparison.
		assertEquals("binary_operator:equality:=[literal:variable:a, boolean_operator:booleanEqual:=[literal:variable:b, literal:variable:c]]",
				shape(parse("a = b = c")));
	}

	@Test
	public void conditionsTakeTheirCasesWithoutSeparators()
	{
		// Each case "value, condition" becomes an if node with text ",". The colons between cases
		// leave no node, and the last case has no condition, so it stays a bare value.
		assertEquals("binary_operator:equality:=[literal:variable:y, conditions_operator:equations:\\["
				+ "boolean_operator:if:,[unary_operator:negation:-[literal:number:1], boolean_operator:booleanLess:<[literal:variable:t, literal:number:1]], "
				+ "boolean_operator:if:,[literal:number:1, boolean_operator:booleanMoreEqual:>=[literal:variable:t, literal:number:1]], "
				+ "literal:number:0]]",
				shape(parse("y = \\ -1, t<1 : 1, t>=1 : 0")));
	}

	@Test
	public void knownFunctionNameBeforeParenthesesIsFunction()
	{
		assertEquals("binary_operator:equality:=[literal:variable:y, function:function:SIN[parentheses:parentheses:()[literal:variable:t]]]",
				shape(parse("y = SIN(t)")));
		// foo is no known function, so foo(t) is a variable next to parentheses, joined by a sum
		// with empty text.
		assertEquals("binary_operator:sum:[literal:variable:foo, parentheses:parentheses:()[literal:variable:t]]", shape(parse("foo(t)")));
	}

	@Test
	public void lexerTakesConstantsAndGivesInclusiveColumns()
	{
		// Blanks are tokens too, so the words sit at even indexes. The columns are pi 0..1, e 3,
		// NaN 5..7, pie 9..11 and @ 13.
		Vector<TokenMatch> tokens = new Lexer().getTokens("pi e NaN pie @");

		assertEquals(TokenType.Pi, tokens.get(0).type);
		assertEquals(TokenType.E, tokens.get(2).type);
		assertEquals(TokenType.NaN, tokens.get(4).type);
		// pie is one variable, not pi followed by e.
		assertEquals(TokenType.Variable, tokens.get(6).type);
		assertEquals(TokenType.Symbol, tokens.get(8).type);
		assertEquals(13, tokens.get(8).start);
		assertEquals(13, tokens.get(8).end);
		assertEquals(9, tokens.get(6).start);
		assertEquals(11, tokens.get(6).end);
	}
}
