/*
 * Turns an expression string into a tree. It lexes the text, drops whitespace tokens that do not
 * separate two operands, replaces each token with a node built by the first prototype that accepts
 * its position, and hands the list to ParserExpression.parse to reduce by priority. getXml
 * serialises a parsed tree into a new DOM document. setLexer swaps the tokenizer used by later
 * parse calls.
 */
package Cyrizo.Core.Parser;

import Cyrizo.Core.CyrizoParserConfigurationException;

import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class Parser implements IParser {

	/**
	 * Prototypes consulted in this order. The first one whose handles accepts a position builds
	 * that position's node, so an earlier entry wins over a later one that accepts the same token.
	 */
	private Vector <ParserExpression> _parserExpressions;
	private ILexer _lexer = new Lexer();

	public Parser(){
		_parserExpressions = new Vector<ParserExpression>();
		_parserExpressions.add(ParserSymbolFactory.createComment());
		_parserExpressions.add(ParserSymbolFactory.createFunction());
		_parserExpressions.add(ParserSymbolFactory.createNumber());
		_parserExpressions.add(ParserSymbolFactory.createNegation());
		_parserExpressions.add(ParserSymbolFactory.createEquality());
		_parserExpressions.add(ParserSymbolFactory.createSum());
		_parserExpressions.add(ParserSymbolFactory.createSubtraction());
		_parserExpressions.add(ParserSymbolFactory.createProduct());
		_parserExpressions.add(ParserSymbolFactory.createDivision());
		_parserExpressions.add(ParserSymbolFactory.createLeftParentheses());
		_parserExpressions.add(ParserSymbolFactory.createRightParentheses());
		_parserExpressions.add(ParserSymbolFactory.createDifferenciation());
		_parserExpressions.add(ParserSymbolFactory.createIndexing());
		_parserExpressions.add(ParserSymbolFactory.createExponent());
		_parserExpressions.add(ParserSymbolFactory.createRoot());
		_parserExpressions.add(ParserSymbolFactory.createSquareRoot());
		_parserExpressions.add(ParserSymbolFactory.createDelta());
		_parserExpressions.add(ParserSymbolFactory.createSymbol());
		_parserExpressions.add(ParserSymbolFactory.createBooleanEqual());
		_parserExpressions.add(ParserSymbolFactory.createBooleanLess());
		_parserExpressions.add(ParserSymbolFactory.createBooleanMore());
		_parserExpressions.add(ParserSymbolFactory.createBooleanAnd());
		_parserExpressions.add(ParserSymbolFactory.createBooleanOr());
		_parserExpressions.add(ParserSymbolFactory.createBooleanLessEqual());
		_parserExpressions.add(ParserSymbolFactory.createBooleanMoreEqual());
		_parserExpressions.add(ParserSymbolFactory.createIf());
		_parserExpressions.add(ParserSymbolFactory.createInvertedIf());
		_parserExpressions.add(ParserSymbolFactory.createElse());
		_parserExpressions.add(ParserSymbolFactory.createEquations());
		_parserExpressions.add(ParserSymbolFactory.createPi());
		_parserExpressions.add(ParserSymbolFactory.createE());
		_parserExpressions.add(ParserSymbolFactory.createNaN());
		_parserExpressions.add(ParserSymbolFactory.createVariable());
		_parserExpressions.add(ParserSymbolFactory.createSeparator());
	}

	/**
	 * First wraps every token in a plain node so prototypes can inspect neighbouring tokens. It
	 * then rewrites the positions left to right, so a prototype looking left sees nodes that were
	 * already converted. A position that no prototype accepts keeps its plain wrapper.
	 */
	private Vector <ParserExpression> convertTokens(Vector <TokenMatch> tokens){
		Vector <ParserExpression> expressions = new Vector <ParserExpression>();

		for(TokenMatch token : tokens){
			expressions.add(ParserSymbolFactory.createToken(token.type, token.text, token.start, token.end));
		}

		for (int position = 0; position < expressions.size(); position++){
			ParserExpression parserExpression = expressions.get(position);

			for(ParserExpression expression : _parserExpressions){
				if(expression.handles(expressions, position)){
					// The replacement is built from the token's own type, text and columns, not
					// the prototype's, so each list entry carries its source position.
					expression = expression.create(parserExpression.getTopToken(), parserExpression.getText(), parserExpression.start, parserExpression.end);
					expressions.setElementAt(expression, position);
					// Stops at the first accepting prototype, so later prototypes are not asked
					// about this position.
					break;
				}
			}
		}
		return expressions;
	}

	@Override
	public ParserExpression parse(String text) {
		// Whitespace is filtered before conversion, so prototypes never see a whitespace Times
		// token that separates nothing.
		Vector <TokenMatch> tokens = removeBlanks(_lexer.getTokens(text));
		Vector <ParserExpression> expressions = convertTokens(tokens);
		return ParserExpression.parse(expressions);
	}

	/**
	 * A blank lexes as a product, so it is kept only between two operands ("2 x"). Blanks at the
	 * ends or beside an operator are dropped, so "x = 2" parses as "x=2". Every token keeps its
	 * own columns.
	 */
	private Vector <TokenMatch> removeBlanks(Vector <TokenMatch> tokens){
		Vector <TokenMatch> kept = new Vector <TokenMatch>();
		for (int position = 0; position < tokens.size(); position++){
			TokenMatch token = tokens.get(position);
			if (isBlank(token)){
				// Looks past a run of whitespace to the next real token. For "2   x" the first
				// blank is judged by 2 and x and is kept, and the later blanks are dropped because
				// the last kept token is then a blank.
				int next = position + 1;
				while ((next < tokens.size()) && isBlank(tokens.get(next)))
					next++;
				// For example, "2 (x)" keeps its blank because a Number is followed by a left
				// parenthesis, while "2 -x" drops it because Minus does not start an operand.
				if (kept.isEmpty() || (next == tokens.size()) || !endsOperand(kept.lastElement().type) || !startsOperand(tokens.get(next).type))
					continue;
			}
			kept.add(token);
		}
		return kept;
	}

	private boolean isBlank(TokenMatch token){
		// An explicit "*" also lexes as Times, so only whitespace text counts as blank and an
		// explicit "*" is always kept.
		return (token.type == TokenType.Times) && token.text.trim().isEmpty();
	}

	/**
	 * Token types that can close an operand. A blank after anything else, such as an operator or
	 * "(", is dropped.
	 */
	private boolean endsOperand(TokenType type){
		return (type == TokenType.Number) || (type == TokenType.Variable) || (type == TokenType.Pi) || (type == TokenType.E) ||
				(type == TokenType.NaN) || (type == TokenType.RightParentheses);
	}

	/**
	 * Token types that can open an operand, including the "#" and "%" prefixes. Minus is not among
	 * them, so a blank before "-" is not read as a product.
	 */
	private boolean startsOperand(TokenType type){
		return (type == TokenType.Number) || (type == TokenType.Variable) || (type == TokenType.Pi) || (type == TokenType.E) ||
				(type == TokenType.NaN) || (type == TokenType.LeftParentheses) || (type == TokenType.SquareRoot) || (type == TokenType.Delta);
	}

	/**
	 * Builds a fresh document whose root element is the serialised tree of the given expression.
	 */
	public static Document getXml(ParserExpression expression){
		Document document = getEmptyDocument();
		expression.getXml(document);
		return document;
	}

	/**
	 * A builder configuration failure is rethrown as CyrizoParserConfigurationException, wrapping
	 * the original exception.
	 */
	private static Document getEmptyDocument() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.newDocument();
		} catch (ParserConfigurationException e) {
			throw new CyrizoParserConfigurationException(e);
		}
	}

	/**
	 * Replaces the lexer for later parse calls. By default the parser uses a Lexer.
	 */
	public void setLexer(ILexer lexer) {
		_lexer = lexer;
	}
}
