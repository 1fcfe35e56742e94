/*
 * Prototype node for "=". It accepts a position holding an Equal token, and also a position
 * outside the list. The node it creates is an assignment unless an earlier expression in the list
 * has Equal as its top token, in which case it becomes a booleanEqual comparison. handles stores
 * that decision in a field and create reads it, so create must follow handles on the same
 * instance.
 */
package Cyrizo.Core.Parser;

import java.util.List;

public class ParserBinaryAssignmentOperator extends ParserBinaryOperator {



	/**
	 * Written by handles and read by create, so it reflects only the most recent handles call on
	 * this instance.
	 */
	private boolean _isBoolean = false;

	public ParserBinaryAssignmentOperator(
			String type,
			TokenType handledToken,
			int priority,
			String text, int start, int end){
		super(type, handledToken, priority, text, start, end);
	}

	public ParserBinaryAssignmentOperator(String type, TokenType handledToken, int priority, TokenType token, String text, int start, int end) {
		super(type, handledToken, priority, token, text, start, end);
	}

	@Override
	public ParserExpression create(TokenType token, String text, int start, int end) {

		if (_isBoolean){
			// An earlier "=" turns this one into a comparison node, typed booleanEqual and given
			// the BooleanEqual priority.
			return new ParserBooleanOperator("booleanEqual", TokenType.BooleanEqual, SymbolPriority.BooleanEqual.getPriority(), TokenType.BooleanEqual, text, start, end);

		}
		// For "a=b" no Equal lies before the "=", so this branch yields a binary operator with
		// this prototype's type and priority.
		return new ParserBinaryOperator(this.getType(), this.getHandledToken(), this.getPriority(), this.getHandledToken(), text, start, end);
	}


	@Override
	public boolean handles(List <ParserExpression> expressions, int position){
		ParserExpression expression = getExpression(expressions, position);
		// Rejects any other token, but a null from getExpression, meaning a position outside the
		// list, passes through.
		if ((expression != null) && (expression.getTopToken() != TokenType.Equal)){
			return false;
		}

		// Reset on each call so a previous list cannot affect this decision. Only the positions
		// left of this one are scanned.
		_isBoolean = false;
		for(int index = 0; index <  position; index++){
			expression = expressions.get(index);
			if(expression.getTopToken() == TokenType.Equal){
				_isBoolean = true;
				break;
			}
		}

		return true;
	}

}
