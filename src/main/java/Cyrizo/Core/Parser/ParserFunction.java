/*
 * Node for a call to a known function. A variable token counts as a function only when "(" follows
 * it and the standard operation collection has an entry "function " plus the lowercased name. On
 * reduction the function takes the node right after it as its single child. Before that,
 * compensate inserts nodes from createSum next to reduced neighbours.
 */
package Cyrizo.Core.Parser;

import Cyrizo.Core.Model.Engine.OperationCollection;

import java.util.List;

public class ParserFunction extends ParserExpression {

	/**
	 * Looked up once and shared by every instance. functionExists checks names against it.
	 */
	private static final OperationCollection OPERATIONS = OperationCollection.getStandard();
	
	public ParserFunction(String type, TokenType handledToken, int priority, String text, int start, int end) {
		super(type, handledToken, priority, text, start, end);
		setNodeName("function");
	}

	public ParserFunction(String type, TokenType handledToken, int priority, TokenType token, String text, int start, int end) {
		super(type, handledToken, priority, token, text, start, end);
		setNodeName("function");
	}

	@Override
	public ParserExpression create(TokenType token, String text, int start, int end) {
		return new ParserFunction(this.getType(), this.getHandledToken(), this.getPriority(), token, text, start, end);
	}

	@Override
	public boolean handles(List <ParserExpression> expressions, int position){
		ParserExpression function = getExpression(expressions, position);
		// A "(" must follow directly. A name followed by anything else is not handled here.
		ParserExpression expression = getExpression(expressions, position + 1);
		return (expression != null) && (function != null) && (function.getTopToken() == TokenType.Variable) &&
		(expression.getTopToken() == TokenType.LeftParentheses) && functionExists(function.getText()) ;
	}

	@Override
	int compensate(List <ParserExpression> expressions, int position ){
		ParserExpression left = getExpression(expressions, position - 1);
		// For a list [A (reduced), f, ...] this gives [A, sum, f, ...], and insertBefore moves the
		// position from 1 to 2 so it still points at f.
		if ((left != null) && (left.getIsReduced())){
			position = insertBefore(expressions, position, ParserSymbolFactory.createSum());
		}

		ParserExpression right = getExpression(expressions, position + 1);
		// A reduced Parentheses node on the right is the argument, so no sum node is inserted
		// before it.
		if ((right != null) && (right.getIsReduced()) && (right.getTopToken() != TokenType.Parentheses))
			position = insertAfter(expressions, position, ParserSymbolFactory.createSum());
		return position;
	}

	@Override
	protected int reduce(List <ParserExpression> expressions, int position ){
		// Expects the argument at position + 1. It builds a new function node with this node's
		// columns, makes the argument its only child and removes the argument from the list.
		ParserExpression expression = expressions.get(position);
		ParserFunction function = ParserSymbolFactory.createFunction(expression.getText(), start, end);
		function.setIsReduced(true);
		function.addChild(expressions.get(position + 1));
		expressions.remove(position + 1);
		expressions.set(position, function);
		return position;
	}
	
	private boolean functionExists(String name){
		// Matching ignores case: "SIN" and "sin" both look up "function sin".
		return OPERATIONS.containsKey("function " + name.toLowerCase());
	}
}
