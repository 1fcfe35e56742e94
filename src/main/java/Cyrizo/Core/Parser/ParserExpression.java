/*
 * Base node of the parse tree, and the protocol the parser relies on. handles tests whether a list
 * position belongs to this kind of node, create builds a node of the same kind for a token, and
 * compensate followed by reduce rewrites the list around a chosen position. parse repeatedly picks
 * the unreduced node of highest priority through findMaxPriority and lets it reduce, finishing
 * only when one reduced node remains. Nodes serialise to DOM elements carrying their text, type,
 * columns and index among siblings.
 */
package Cyrizo.Core.Parser;

import Cyrizo.Core.Model.XmlUtils;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParserExpression implements Comparable{

	protected Vector <ParserExpression> childExpressions;
	protected String text;
	protected String type;
	protected String nodeName;
	/**
	 * Only the first entry is read, through getTopToken. The text-only constructor leaves this
	 * list empty, which getTopToken reports as NoToken.
	 */
	protected Vector <TokenType> tokens;
	/**
	 * True once the node is a finished subtree. findMaxPriority skips such nodes, and parse stops
	 * when a single reduced node is left.
	 */
	protected boolean isReduced;
	protected int priority;
	/**
	 * The token type that the default handles accepts when comparing it with the top token.
	 */
	protected TokenType handledToken;
	/**
	 * Inclusive column range from the lexer, written out as the start and end attributes in the
	 * XML.
	 */
	protected int start;
	protected int end;
	
	protected XmlUtils _xmlUtils = new XmlUtils();

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Vector<TokenType> getTokens() {
		return tokens;
	}

	public TokenType getTopToken() {
		if (tokens.size() > 0)
			return tokens.get(0);
		else
			return TokenType.NoToken;
	}

	public TokenType getHandledToken() {
		return handledToken;
	}

	public void setHandledToken(TokenType handledToken) {
		this.handledToken = handledToken;
	}

	public Vector <ParserExpression> getChildExpressions() {
		return childExpressions;
	}

	public boolean getIsReduced() {
		return isReduced;
	}

	public void setIsReduced(boolean isReduced) {
		this.isReduced = isReduced;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getNodeName() {
		return nodeName;
	}
	
	void setNodeName(String nodeName){
		this.nodeName = nodeName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public  ParserExpression(String type,
			TokenType handledToken,
			int priority,
			String text, int start, int end){
		childExpressions = new Vector <ParserExpression>();
		tokens = new Vector <TokenType>();
		this.priority = priority;
		this.handledToken = handledToken;
		this.text = text;
		this.type = type;
		this.nodeName = "expression";
		this.start = start;
		this.end = end;
	}

	public ParserExpression(String type, TokenType handledToken, int priority, TokenType token, String text, int start, int end) {
		this.childExpressions = new Vector <ParserExpression>();
		this.tokens = new Vector <TokenType>();
		this.tokens.add(token);
		this.priority = priority;
		this.handledToken = handledToken;
		this.text = text;
		this.type = type;
		this.nodeName = "expression";
		this.start = start;
		this.end = end;
	}

	public ParserExpression create(TokenType token, String text, int start, int end) {
		return new ParserExpression(this.type, this.handledToken, this.priority, token, text, start, end);
	}

	void addChild(ParserExpression expression){
		childExpressions.add(expression);
	}

	public static TokenType getTopTokenType(List <ParserExpression> expressions, int position){
		ParserExpression expression = getExpression(expressions, position);
		if (expression != null)
			return expression.getTopToken();
		else
			return TokenType.NoToken;
	}

	static ParserExpression getExpression(List <ParserExpression> expressions, int position ){
		// Returns null instead of throwing for a position outside the list, so subclasses can
		// probe their neighbours without bounds checks.
		return ((position >= 0) && (position < expressions.size()))?expressions.get(position):null;
	}

	int insertBefore(List <ParserExpression> expressions, int position, ParserExpression expression ){
		expressions.add(position, expression);
		// Returns position + 1 because the node that was at position has moved one step right.
		return position + 1;
	}

	int insertAfter(List <ParserExpression> expressions, int position, ParserExpression expression){
		if (position == expressions.size() - 1)
			expressions.add(expression);
		else 
			expressions.add(position + 1, expression);
		// The position is returned unchanged, since inserting after a node does not shift it.
		return position;
	}

	public boolean handles(List <ParserExpression> expressions, int position){
		ParserExpression expression = getExpression(expressions, position);
		return ((expression != null) && (expression.getTopToken() == handledToken));
	}

	int reduce(List <ParserExpression> expressions, int position ){
		return position;
	}

	int compensate(List <ParserExpression> expressions, int position ){
		return position;
	}

	/**
	 * Compensate runs first because it may insert helper nodes, such as a missing operand or
	 * bracket, and shift the position that reduce then uses.
	 */
	public int compensateAndReduce(Vector <ParserExpression> expressions, int position ){
		position = compensate(expressions, position);
		position = reduce(expressions, position);
		return position;
	}

	/**
	 * Scans left to right for the unreduced node of highest priority. On a tie the choice moves
	 * only to the node directly after the current choice. For example, with unreduced priorities
	 * 2, 2, 1, 2, all above None, the choice goes to 0 and then 1, and 3 is skipped because it is
	 * not adjacent, so 1 is returned. Returns -1 when no node qualifies.
	 */
	public static int findMaxPriority(List <ParserExpression> expressions){
		int position = 0;
		int topPriority = SymbolPriority.None.getPriority();
		int topPosition = -1;

		for(ParserExpression expression : expressions){
			if (((expression.priority > topPriority)  || ((expression.priority == topPriority) && (topPosition == position - 1))) && 
					(expression.isReduced == false)){
				topPriority = expression.priority;
				topPosition = position;
			}
			position ++;
		}

		return topPosition;
	}

	public static ParserExpression parse(Vector <ParserExpression> expressions) {
		if (expressions.size() == 0)
			return ParserSymbolFactory.createNumber("", 0, 0);

		// The loop ends only when exactly one node remains and it is reduced, so each round must
		// shrink the list or mark a node reduced.
		while (!((expressions.size() == 1) && expressions.get(0).isReduced)){
			int position = findMaxPriority(expressions);
			ParserExpression expression = expressions.get(position);
			expression.compensateAndReduce(expressions, position);
		}
		return expressions.get(0);
	}

	private Element getOuterXml(Document document){
		Element node = getInnerXml(document);
		
		for (ParserExpression childExpression : childExpressions){
			Element child = childExpression.getOuterXml(document);
			node.appendChild(child);
			Attr position = document.createAttribute("position");
			// Each child's position attribute is its index among the node's children, read right
			// after appending it, so the first child gets 0.
			position.setNodeValue(String.valueOf(node.getChildNodes().getLength() -1));
			child.setAttributeNode(position);
		}
		return node;
	}
	
	private Element getInnerXml(Document document) {
		Element node = document.createElement(nodeName);

		_xmlUtils.addAttribute(node, "text", text);
		_xmlUtils.addAttribute(node, "type", type);
		_xmlUtils.addAttribute(node, "start", String.valueOf(start));
		_xmlUtils.addAttribute(node, "end", String.valueOf(end));
		
		return node;
	}

	/**
	 * The root gets position 0 explicitly because no parent numbers it. The document must not
	 * already have a root element, since a DOM document accepts only one.
	 */
	public void getXml(Document document){
		Element node = getOuterXml(document);
		Attr position = document.createAttribute("position");
		position.setNodeValue("0");
		node.setAttributeNode(position);
		document.appendChild(node);
	}

	@Override
	public int compareTo(Object object) {
		ParserExpression expression = (ParserExpression)object;
		if (this.priority == expression.priority)
			return 0;
		else if (priority < expression.priority)
			return 1;
		else
			return -1;
	}
}
