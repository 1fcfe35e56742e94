/*
 * Splits an expression string into typed tokens by trying an ordered list of anchored regular
 * expressions against the front of the remaining text. The constructor fixes that order. getTokens
 * cuts each match off the text and records its type, its text and an inclusive column range in the
 * original string. A character that no pattern matches becomes a one-character Symbol token, so
 * every character ends up in exactly one token.
 */
package Cyrizo.Core.Parser;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Lexer implements ILexer{
	/**
	 * Every pattern is anchored with ^ and needs at least one character, so each match shortens
	 * the text and the loop in getTokens cannot stall.
	 */
	private Vector <TokenPattern> _tokens = new Vector <TokenPattern>();

	public Lexer(){
		/**
		 * Add new tokens in the order of higher precedence first
		 */

		_tokens.add(new TokenPattern(TokenType.Comment, Pattern.compile("^\\;.*$")));
		// Accepts forms such as 12, 12., .5 and 1.5e-3. An e with no digits after it is not part
		// of the number, so "2e" gives Number "2" and then the e is lexed on its own.
		_tokens.add(new TokenPattern(TokenType.Number, Pattern.compile("^((\\d+\\.\\d*)|(\\.\\d+)|(\\d+))(e(-|)\\d+|)")));
		// The constants come before variables, which would otherwise take their names.
		_tokens.add(new TokenPattern(TokenType.Pi, Pattern.compile("^pi(?:\\b)")));
		// The \b keeps this from taking the start of a longer name: "exp" fails here and falls
		// through to Variable.
		_tokens.add(new TokenPattern(TokenType.E, Pattern.compile("^e(?:\\b)")));
		_tokens.add(new TokenPattern(TokenType.NaN, Pattern.compile("^NaN(?:\\b)")));
		// A name is either letters, or leading underscores followed by a letter, and then any
		// letters, digits or underscores. A lone "_" matches nothing and ends up as a Symbol.
		_tokens.add(new TokenPattern(TokenType.Variable, Pattern.compile("^(_+[a-zA-Z]+[a-zA-Z_\\d]*|[a-zA-Z]+[a-zA-Z_\\d]*)")));
		_tokens.add(new TokenPattern(TokenType.Index, Pattern.compile("^!")));
		_tokens.add(new TokenPattern(TokenType.Exponent, Pattern.compile("^\\^")));
		_tokens.add(new TokenPattern(TokenType.SquareRoot, Pattern.compile("^#")));
		_tokens.add(new TokenPattern(TokenType.Delta, Pattern.compile("^%")));
		_tokens.add(new TokenPattern(TokenType.Root, Pattern.compile("^\"")));
		_tokens.add(new TokenPattern(TokenType.Plus, Pattern.compile("^\\+")));
		_tokens.add(new TokenPattern(TokenType.Minus, Pattern.compile("^-")));
		// Any single whitespace character lexes as implicit multiplication, so "2 x" gives Number,
		// Times, Variable.
		_tokens.add(new TokenPattern(TokenType.Times, Pattern.compile("^(\\*|\\s)")));
		_tokens.add(new TokenPattern(TokenType.Divide, Pattern.compile("^/")));
		_tokens.add(new TokenPattern(TokenType.Differencial, Pattern.compile("^\\$")));
		_tokens.add(new TokenPattern(TokenType.LeftParentheses, Pattern.compile("^\\(")));
		_tokens.add(new TokenPattern(TokenType.RightParentheses, Pattern.compile("^\\)")));
		// The two-character comparisons are listed before "<", ">" and "=" so that "<=" is not
		// split into two tokens.
		_tokens.add(new TokenPattern(TokenType.BooleanEqual, Pattern.compile("^==")));
		_tokens.add(new TokenPattern(TokenType.BooleanLessEqual, Pattern.compile("^<=")));
		_tokens.add(new TokenPattern(TokenType.BooleanMoreEqual, Pattern.compile("^>=")));
		_tokens.add(new TokenPattern(TokenType.BooleanLess, Pattern.compile("^<")));
		_tokens.add(new TokenPattern(TokenType.BooleanMore, Pattern.compile("^>")));
		_tokens.add(new TokenPattern(TokenType.BooleanOr, Pattern.compile("^\\|")));
		_tokens.add(new TokenPattern(TokenType.BooleanAnd, Pattern.compile("^\\&")));
		_tokens.add(new TokenPattern(TokenType.Equal, Pattern.compile("^=")));
		_tokens.add(new TokenPattern(TokenType.If, Pattern.compile("^\\,")));
		_tokens.add(new TokenPattern(TokenType.Equations, Pattern.compile("^\\\\")));
		_tokens.add(new TokenPattern(TokenType.Separator, Pattern.compile("^\\:")));
	}

	@Override
	public Vector<TokenMatch> getTokens(String text) {
		// Counts the characters already consumed, so match positions in the shortened text can be
		// mapped back to columns in the original string.
		int offset = 0;
		Vector<TokenMatch> foundTokens = new Vector<TokenMatch>();

		// Each pass tries every pattern once, in list order, against the shrinking text, so one
		// pass can take several tokens. For "x+2" the first pass takes "x" as Variable and then
		// "+" as Plus, and the second pass takes "2".
		while (text.length() > 0) {
			boolean found = false;

			for (TokenPattern tokenPattern : _tokens) {
				Pattern pattern = tokenPattern.pattern;
				Matcher match = pattern.matcher(text);
				if(match.find()){
					found = true;

					// remove match from text
					text = text.substring(0, match.start()) + text.substring(match.end());
					// Because the patterns are anchored, start() is 0 here, so the range is offset
					// to offset+length-1. For example, "1.5" at the front spans columns 0..2.
					foundTokens.add(new TokenMatch(tokenPattern.tokenType, match.group(), match.start() + offset, match.end() + offset - 1));
					offset += match.group().length();
				}
			}

			// No pattern matched at the front, so one character is emitted as a Symbol whose start
			// and end are equal.
			if (!found){
				foundTokens.add(new TokenMatch(TokenType.Symbol, text.substring(0, 1), offset, offset));
				text = text.substring(1, text.length());
				offset++;
			}
		}

		return foundTokens;
	}
}
