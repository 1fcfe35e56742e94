/*
 * Builds and paints a tree of editor elements from an XML DOM tree. create reads each node's type,
 * text, start and end attributes, picks a concrete class through the shared prototype table, and
 * recurses over child nodes, so each Inline owns its children in _inlines. Each element draws into
 * its own ARGB bitmap through _graphics; paint rebuilds that bitmap, fills the selection, paints
 * the children, then paints itself. The start..end column range ties elements to text positions:
 * setSelection clips a selection to it, and caret hit-testing returns a column from it.
 */
package Cyrizo.WinUI.Editor;

import Cyrizo.Core.Editor.TextSelection;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Inline {
    Vector<Inline> _inlines = new Vector<Inline>();
    BufferedImage _bitmap;
    Color _color;
    protected Color _caretColor;
    protected Color _backgroundColor;
    protected Color _selectionColor;
    protected Color _errorForegroundColor;
    protected Color _errorBackgroundColor;
    Font _font = new Font("Tahoma", Font.PLAIN, 12);
    Graphics2D _graphics;
    int _x;
    int _y;
    int _width;
    int _height;
    /**
     * Vertical position of the center line inside the bitmap; when no caret position is found, the
     * caret is placed so its bottom rests on it.
     */
    int _centerLine;
    /**
     * Column range in the source text, read from the node's start and end attributes; used for
     * caret columns and selection clipping.
     */
    int _start;
    int _end;

    protected static final int _imageType = BufferedImage.TYPE_INT_ARGB;
    protected Node _node;
    protected String _text;
    protected TextSelection _textSelection;

    public static String IndependentName = "t";

    /**
     * This is a name - > definition dicitionary
     * It should resolve to a concrete textComponent based on the
     * "type" text Node attribute
     */
    protected static Hashtable<String,Inline> _componentTypes = InlineCollection.getStandard();

    public Inline()
    {
        _backgroundColor = Color.WHITE;
        _selectionColor = new Color(225,225,225);
        _color = Color.black;
        _caretColor = Color.black;
        _errorForegroundColor = Color.white;
        _errorBackgroundColor = new Color(225, 225, 225);

        _text = "";
        _centerLine = 0;
        _x = 0;
        _y = 0;
        // The 1x1 default keeps bitmap creation valid, since BufferedImage rejects zero or
        // negative dimensions.
        _width = 1;
        _height = 1;

        initializeBitmap();
    }

    public static Inline create(Node node)
    {
        Inline component = null;

        if (node == null)
            return component;

        // The text, type, start and end attributes must all be present; getNamedItem yields null
        // for a missing one, and the chained getNodeValue then fails.
        String text = node.getAttributes().getNamedItem("text").getNodeValue();

        component = createComponent(node.getAttributes().getNamedItem("type").getNodeValue(), text);
        component._text = text;
        // Start and end are parsed as doubles and truncated, so "3.7" becomes column 3.
        component._start = Double.valueOf(node.getAttributes().getNamedItem("start").getNodeValue()).intValue();
        component._end = Double.valueOf(node.getAttributes().getNamedItem("end").getNodeValue()).intValue();
        component._node = node;

        NodeList nodeList = node.getChildNodes();

        // Children are built depth-first in document order, so _inlines keeps the node order.
        for (int childIndex = 0; childIndex < nodeList.getLength(); childIndex++) {
            Node child = nodeList.item(childIndex);
            Inline childComponent = Inline.create(child);
            component._inlines.add(childComponent);
        }

        return component;
    }

    public void drawCaret(Graphics2D graphics, Rectangle rectangle)
    {
        // Two adjacent one-pixel lines give a two-pixel-wide caret at rectangle.x; the caller's
        // color is restored afterwards, while the antialiasing hint stays set on the passed
        // graphics.
        Color color = graphics.getColor();
        graphics.setColor(_caretColor);
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.drawLine(rectangle.x,rectangle.y,rectangle.x,rectangle.y + rectangle.height );
        graphics.drawLine(rectangle.x+1,rectangle.y,rectangle.x+1,rectangle.y + rectangle.height );
        graphics.setColor(color);
    }

    public int getCenterLine()
    {
        return _centerLine;
    }

    public BufferedImage getBitmap()
    {
        return _bitmap;
    }

    public boolean getCaretColumn(Point point, Ref<Integer> caretColumn)
    {
        return getCaretColumn(point, caretColumn, _x, _y);
    }

    protected boolean getCaretColumn(Point point, Ref<Integer> caretColumn, int x, int y)
    {
        // The hit-test box is this element's rectangle shifted by the parent origin x,y, and
        // children are tested against the accumulated origin. The first child in order that
        // contains the point sets the column; otherwise the element's own start column is used.
        // Example: origin x 10 and _x 5 put the box's left edge at 15.
        Rectangle box = new Rectangle(_x + x,_y + y,_width,_height);
        if (!box.contains(point))
            return false;

        for (Inline inline : _inlines) {
            if (inline.getCaretColumn(point, caretColumn, _x + x,_y + y))
                return true;
        }

        caretColumn.setValue(_start);
        return true;
    }

    public Rectangle getCaret(int caretColumn)
    {
        int caretCurrentColumn = 0;
        // The default caret height comes from the font's bounds of "Wy", which covers both ascent
        // and descent.
        Ref<Rectangle> caret = new Ref<Rectangle>(new Rectangle(0,0,0,
                                 _graphics.getFontMetrics(_font).getStringBounds("Wy",_graphics).getBounds().getSize().height));

        if (!getCaret(new Ref<Integer>(caretCurrentColumn), caretColumn, caret))
            caret.getValue().y = _centerLine - caret.getValue().height;

        return caret.getValue();
    }

    boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
    {
        // The base element has no caret positions: it always reports false with a zero-width
        // rectangle 14 high.
        caret.setValue(new Rectangle(0, 0, 0, 14));
        return false;
    }

    public void setSelection(TextSelection textSelection)
    {
        // Children get the unclipped selection first; each one clips it to its own range.
        for (Inline component : _inlines) {
            component.setSelection(textSelection);
        }
        if (textSelection == null) {
            _textSelection = null;
        }
        else {
            TextSelection selection = textSelection.getNormalized();
            // The end column is lowered by one before clipping to start..end; e.g. a normalized
            // selection ending at column 5 is intersected as ending at 4. A null selection clears
            // the highlight.
            selection.endColumn--;
            _textSelection = selection.getIntersection(_start, _end);
        }
    }

    Inline getChild(int child)
    {
        return _inlines.get(child);
    }

    public Vector<Inline> getInlines()
    {
        return _inlines;
    }

    public int getHeight()
    {
        return _height;
    }

    public String getText()
    {
        return _text;
    }

    public int getWidth()
    {
        return _width;
    }

    public void paint()
    {
        // Order matters: dimensions are computed before the bitmap is re-created at the new size,
        // and the selection fill is drawn before paintSelf so it stays behind this element's own
        // drawing.
        calculateDimensions();
        initializeBitmap();

        if (_textSelection != null)
           paintSelection();

        for (Inline component : _inlines) {
            component.paint();
        }

        paintSelf();
    }

    void calculateDimensions()
    {

    }

    /**
     * Registered objects act only as prototypes; their class is instantiated again, so each needs
     * a public no-argument constructor. Unknown types and reflection failures fall back to a
     * plain Inline.
     */
    private static Inline createComponent(String componentType, String text)
    {
        try {
            // The combined "type text" key is tried first, so type "function" with text "pause"
            // selects the "function pause" entry, while text "sin" falls back to the plain
            // "function" entry.
            if (_componentTypes.containsKey(componentType + " " + text))
                return _componentTypes.get(componentType + " " + text).getClass().newInstance();
            else if (_componentTypes.containsKey(componentType))
                return _componentTypes.get(componentType).getClass().newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return new Inline();
    }

    void initializeBitmap()
    {
        // Each call replaces the bitmap and graphics and discards earlier drawing. The fill paints
        // the background, then the drawing color is switched to the foreground for later text.
        _bitmap = new BufferedImage(_width, _height, _imageType);
        _graphics = _bitmap.createGraphics();
        _graphics.setColor(_backgroundColor);
        _graphics.fillRect(0, 0, _width, _height);
        _graphics.setBackground(_backgroundColor);
        _graphics.setColor(_color);
        _graphics.setFont(_font);
        _graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        _graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }

    void paintSelf()
    {
        
    }

    void paintSelection()
    {
        // The fill covers the whole bitmap, then the drawing color is restored so paintSelf keeps
        // the foreground.
        Color originalColor = _graphics.getColor();
        _graphics.setColor(_selectionColor);
        _graphics.fillRect(0, 0, _width, _height);
        _graphics.setColor(originalColor);
    }
}
