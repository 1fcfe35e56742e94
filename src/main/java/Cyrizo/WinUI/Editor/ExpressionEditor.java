/*
 * Keeps one Inline component for each text line next to the base MathEditor's per-line documents.
 * A line's component is rebuilt from its document when the line changes, when the selection moves
 * over or away from it, or when errors are marked. The new-line and delete-line hooks insert or
 * remove components at the same index, so components stay aligned with lines. It also turns a
 * point into a caret line and column by adding up component heights. It copies the interpreter's
 * error attributes onto the line documents.
 */
package Cyrizo.WinUI.Editor;

import Cyrizo.Core.Editor.Interpreter;
import Cyrizo.Core.Editor.MathEditor;
import Cyrizo.Core.Editor.TextSelection;

import java.awt.Point;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// Represents text as rich text components
public class ExpressionEditor extends MathEditor
{
    /**
     * Indexed by line; a new line gets an empty Expression until its first change rebuilds it.
     */
    private Vector<Inline> _components;
    /**
     * Copied into the static Inline.IndependentName before each component is built; EditorUI sets
     * it from the model.
     */
    public String IndependentName = "t";

    public ExpressionEditor()
    {
        _components = new Vector<Inline>();
        _components.add(new Expression());        
    }

    /**
     * Leaves exactly one empty Expression, matching the single line left after clearing.
     */
    public void clearText()
    {
        super.clearText();
        _components = new Vector<Inline>();
        _components.add(new Expression());
    }

    /**
     * The selection is dropped first and the changed flag reset last, so clearing does not count
     * as an edit.
     */
    public void clear()
    {
        super.clear();
        setSelection(null);
        insertLine("");
        backspace();
        setChanged(false);
    }

    public Vector<Inline> getComponents()
    {
        return _components;
    }

    public Inline getComponent(int line)
    {
        return _components.get(line);
    }

    public void resetComponents()
    {
        for (int line = 0; line < getLineCount(); line++)
            resetComponent(line);
    }

    /**
     * Both the old and the new range are rebuilt so lines leaving the selection lose their
     * highlight.
     */
    protected void onSelectionChanged(TextSelection previousSelection, TextSelection currentSelection)
    {
        super.onSelectionChanged(previousSelection, currentSelection);
        if (previousSelection != null)
            resetSelectedComponents(previousSelection);
        if (currentSelection != null)
            resetSelectedComponents(currentSelection);
    }

    private void resetSelectedComponents(TextSelection previousSelection)
    {
        TextSelection selection = previousSelection.getNormalized();
        for (int line = selection.startLine; line <= selection.endLine; line++)
            resetComponent(line);
    }

    private void resetComponent(int line)
    {
        // Lines with no document, such as the end of a selection past the last line, are skipped.
        if (line >= _expressions.size())
            return;

        Document document = _expressions.get(line);

        // The field is static, so it holds for every Inline built afterwards.
        Inline.IndependentName = IndependentName;

        Inline component = Inline.create(document.getFirstChild());
        _components.set(line, component);
    }

    /**
     * Copies the error marks the interpreter left on the interpreted document back to the lines it
     * came from, and clears the marks of every other line, so the lines show where errors are.
     * Lines left out of the document (blank ones) are matched by their text.
     */
    public void markErrors(Document document)
    {
        NodeList expressions = document.getDocumentElement().getChildNodes();
        int expression = 0;
        // The document index moves on only when a line's text matches; for lines "a=1", "" and
        // "b=2" with two expressions, the blank line gets no source and "b=2" takes the second
        // expression.
        for (int line = 0; line < getLineCount() && line < _expressions.size(); line++)
        {
            Node interpreted = expressions.item(expression);
            if (interpreted != null && getLineText(line).equals(((Element) interpreted).getAttribute("text")))
                expression++;
            else
                interpreted = null;
            copyErrors(interpreted, _expressions.get(line).getFirstChild());
            resetComponent(line);
        }
    }

    /**
     * Walks both trees in parallel by child index; a null source is passed down to every child of
     * the target.
     */
    private static void copyErrors(Node from, Node to)
    {
        if (Interpreter.HasError(from))
            ((Element) to).setAttribute("error", ((Element) from).getAttribute("error"));
        else
            ((Element) to).removeAttribute("error");

        NodeList children = to.getChildNodes();
        for (int child = 0; child < children.getLength(); child++)
            copyErrors(from == null ? null : from.getChildNodes().item(child), children.item(child));
    }

    /**
     * Drops the line's component at the same index the base class deleted.
     */
    protected void onDeleteLine(int line)
    {
        super.onDeleteLine(line);
        _components.remove(line);
    }

    protected void onLineChanged(int line)
    {
        super.onLineChanged(line);
        resetComponent(line);
    }

    /**
     * Inserts a placeholder Expression at the new line's index so later lines keep their
     * components.
     */
    protected void onNewLine(int line)
    {
        super.onNewLine(line);

        _components.add(line, new Expression());
    }

    public void getCaret(Point point, Ref<Integer> caretLine, Ref<Integer> caretColumn)
    {
        int height = 0;
        int line = 0;

        for (; line < getLineCount(); line++)
        {
            Inline component = _components.get(line);
            height += component._height;
            if (point.y < height)
                break;
        }
        Inline component;
        // A point below all lines maps to the last line at its bottom pixel row.
        if (line >= getLineCount())
        {
            line--;
            component = _components.get(line);
            point = new Point(point.x, component._height - 1);
        }
        else
        {
            component = _components.get(line);
            point = new Point(point.x, point.y - height + component._height);
        }
        // When the component finds no column for the point, the caret goes to the end of the
        // line's text.
        if (!component.getCaretColumn(point, caretColumn))
            caretColumn.setValue(getLineText(line).length());

        caretLine.setValue(line);        
    }
}
