/*
 * Node for "(" and ")" tokens and for the reduced group they form. When a bracket is picked for
 * reduction, compensateAndReduceInner first parses everything between it and its partner into one
 * node; for an unmatched bracket that span runs to the end of the list, or from its start.
 * compensate then supplies a missing operand or bracket. reduce folds the left bracket, the
 * content and the right bracket into one reduced Parentheses node. For adjacent groups, as in
 * "(a)(b)", a node from createSum is inserted between them.
 */
package Cyrizo.Core.Parser;

import java.util.List;
import java.util.Vector;

public class ParserParentheses extends  ParserExpression  {

	public ParserParentheses(String type, TokenType handledToken, int priority, String text, int start, int end){
		super(type, handledToken, priority, text, start, end);
		setNodeName("parentheses");
	}
	
	public ParserParentheses(String type, TokenType handledToken, int priority, TokenType token, String text, int start, int end) {
		super(type, handledToken, priority, token, text, start, end);
		setNodeName("parentheses");
	}

	@Override
	public ParserExpression create(TokenType token, String text, int start, int end) {
		return new ParserParentheses(this.getType(), this.getHandledToken(), this.getPriority(), token, text, start, end);
	}

	@Override
	public boolean handles(List <ParserExpression> expressions, int position){
		ParserExpression expression = getExpression(expressions, position);
		return (expression != null) && (expression.getTopToken() == this.getHandledToken()) ;
	};

	@Override
	protected int reduce(List <ParserExpression> expressions, int position ){
		ParserExpression left = expressions.get(position);
		ParserExpression right = expressions.get(position + 2);
		// The group's text is the left bracket's text plus the right bracket's, so "(" and ")"
		// give "()". A bracket supplied by compensate has empty text and adds nothing.
		ParserParentheses parentheses = ParserSymbolFactory.createParentheses(TokenType.Parentheses, left.getText() + right.getText(), this.start, this.end);
		parentheses.setIsReduced(true);
		parentheses.addChild(expressions.get(position + 1));
		// Removing position + 1 twice drops the content and then the right bracket, which has
		// shifted into that slot.
		expressions.remove(position + 1);
		expressions.remove(position + 1);
		expressions.set(position, parentheses);
		return position;
	}

	@Override
	protected int compensate(List <ParserExpression> expressions, int position ){
		if (this.getTopToken() == TokenType.LeftParentheses){
			ParserExpression next = getExpression(expressions, position + 1);
			ParserExpression afterNext = getExpression(expressions, position + 2);
			// A "(" at the end of the list gets a createNumber node and an empty ")" after it,
			// giving "(" number ")".
			if (next == null){
				insertAfter(expressions, position, ParserSymbolFactory.createNumber());
				insertAfter(expressions, position + 1, ParserSymbolFactory.createParentheses(TokenType.RightParentheses, "", 0, 0));

			}
			else if (next.getIsReduced() && (afterNext == null)){
				insertAfter(expressions, position + 1, ParserSymbolFactory.createParentheses(TokenType.RightParentheses, "", 0, 0));

			}
			else if (!next.getIsReduced() &&  (next.getTopToken() == TokenType.RightParentheses)){
				insertAfter(expressions, position, ParserSymbolFactory.createNumber());
			}
		}

		if (this.getTopToken() == TokenType.RightParentheses){
			ParserExpression previous = getExpression(expressions, position - 1);
			ParserExpression beforePrevious = getExpression(expressions, position - 2);
			// Both inserts use the same index, so "(" lands before the number and position ends on
			// "(", where reduce expects it.
			if ((previous == null) && (beforePrevious == null)){
				insertBefore(expressions, position, ParserSymbolFactory.createNumber());
				insertBefore(expressions, position, ParserSymbolFactory.createParentheses(TokenType.LeftParentheses, "", 0, 0));
			}
			else if ((previous != null) && previous.getIsReduced() && (beforePrevious == null)){
				// The content collapsed by compensateAndReduceInner sits at index 0. Position
				// steps back to it and "(" is inserted there, leaving position on the new "(".
				position --;
				insertBefore(expressions, position, ParserSymbolFactory.createParentheses(TokenType.LeftParentheses, "", 0, 0));
			}
		}

		ParserExpression previous = ParserExpression.getExpression(expressions, position - 1);
		// A reduced group directly before this bracket means two groups touch, so a sum node is
		// placed between them and position follows the bracket.
		if ((previous != null) && previous.getIsReduced() && (previous.getTopToken() == TokenType.Parentheses)){
			position = insertBefore(expressions, position, ParserSymbolFactory.createSum());
		}
		return position;
	}

	/**
	 * Counts nesting from the "(" at position. For "( a ( b ) )" the counter reads 1, 2, 2, 1, 0
	 * over positions 1 to 5, so 5 is returned. Returns -1 when the bracket is never closed.
	 * Reduced groups have the Parentheses token and are not counted.
	 */
	private int matchingRightParentheses(List <ParserExpression> expressions, int position ) {

        // skip the starting leftParentheses but start counting parentheses from there 
        int openParentheses = 1;

        for (int right = position + 1; right < expressions.size(); right++){
            ParserExpression expression = expressions.get(right);
            openParentheses += expression.getTopToken() == TokenType.LeftParentheses ? 1 : 0;
            openParentheses -= expression.getTopToken() == TokenType.RightParentheses ? 1 : 0;
            if (openParentheses == 0)
                return right;
        }
        return -1;
    }


	/**
	 * Parses the bracket's content on a copy and replaces that slice with the single resulting
	 * node, so reduce later finds exactly one node between the brackets. For ")", position becomes
	 * 1, which is where the bracket lands once the slice before it collapses to index 0.
	 */
	private int compensateAndReduceInner(Vector <ParserExpression> expressions, Integer position){
		Vector <ParserExpression> innerExpressions = new Vector <ParserExpression>();
		int start;
		int end;

			if (getTopToken() == TokenType.LeftParentheses){
				start = position + 1;
				end = matchingRightParentheses(expressions, position);
				end = (end == -1) ? (expressions.size() - 1) : (end - 1); // exclude parentheses
			}
			else{
				start = 0;
				end = position - 1; // exclude parentheses
				position = (end >= start) ? start + 1 : position;
			}
			if (end >= start){
				List <ParserExpression> temporary = expressions.subList(start, end + 1);
				innerExpressions.addAll(temporary);
				ParserExpression expression = ParserExpression.parse(innerExpressions);
				// Removing at start repeatedly works because each later element shifts into that
				// slot.
				for (int counter = start; counter <= end; counter ++)
					expressions.remove(start);
				expressions.add(start, expression);
			}
			return position;
	}

	@Override
	public int compensateAndReduce(Vector <ParserExpression> expressions, int position ){
		position = compensateAndReduceInner(expressions, position);
		position = compensate(expressions, position);
		position = reduce(expressions, position);

		return position;
	}
}
