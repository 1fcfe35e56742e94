package Cyrizo.Core.Editor;

import Cyrizo.Core.Model.XmlUtils;
import Cyrizo.Core.Parser.IParser;
import Cyrizo.Core.Parser.Parser;
import Cyrizo.Core.Parser.ParserExpression;
import Cyrizo.Core.Parser.ParserSymbolFactory;
import Cyrizo.Core.Parser.TokenType;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Editor that keeps one parsed document per text line, at the same index as the line. Each holds
 * an expression node (type "expression" or "comment") with the line's parse tree as its child.
 */
public class MathEditor extends Editor
{
	/**
	 * Kept at the same indexes as the text lines; every line hook below keeps the two lists the
	 * same length.
	 */
	protected Vector<Document> _expressions = new Vector<Document>();
	private IParser _parser = new Parser();
	private XmlUtils _xmlUtils = new XmlUtils();

	public MathEditor()
	{
		super();
		// One entry for the first line, so the indexes match from the start.
		_expressions.add(parse(""));
	}

	@Override
	protected void onLineChanged(int line)
	{
		super.onLineChanged(line);
		// Only the line that changed is parsed again.
		_expressions.set(line, parse(getLineText(line)));
	}

	@Override
	protected void onNewLine(int line)
	{
		super.onNewLine(line);
		// Inserted at the line's index, which shifts the later entries down in the same way as the
		// text lines.
		_expressions.add(line, parse(getLineText(line)));
	}

	@Override
	protected void onDeleteLine(int line)
	{
		super.onDeleteLine(line);
		_expressions.remove(line);
	}

	@Override
	public void clearText()
	{
		super.clearText();
		// A new list with the first line's entry, as in the constructor.
		_expressions = new Vector<Document>();
		_expressions.add(parse(""));
	}

	/**
	 * A fresh expressions document with a copy of each line's expression; blank lines are left
	 * out.
	 */
	@Override
	public Document getXml()
	{
		Document document = _xmlUtils.getEmptyDocument();
		Element expressions = document.createElement("expressions");
		document.appendChild(expressions);

		for (int line = 0; line < getLineCount(); line++)
		{
			// Whitespace-only lines count as blank too.
			if (getLineText(line).trim().length() == 0)
				continue;
			// importNode makes a deep copy, so the returned document shares no nodes with the
			// stored ones.
			expressions.appendChild(document.importNode(_expressions.get(line).getDocumentElement(), true));
		}

		return document;
	}

	/**
	 * A line the parser can not take is kept whole as an unknown symbol, which the interpreter
	 * then rejects.
	 */
	private Document parse(String line)
	{
		ParserExpression root;
		try
		{
			root = _parser.parse(line);
		}
		catch (RuntimeException e)
		{
			// The symbol spans columns 0 through length - 1, so an empty line ends at -1.
			root = ParserSymbolFactory.createSymbol(line, 0, line.length() - 1);
		}

		// Only a comment root keeps the comment type; any other root makes an expression.
		String type = root.getType().equals("comment") ? "comment" : "expression";
		ParserExpression expression = new ParserExpression(type, TokenType.NoToken, 0, line, 0, line.length() - 1);
		expression.getChildExpressions().add(root);
		return Parser.getXml(expression);
	}
}
