/*
 * Shows a multi-line expression editor as one Swing component and edits it with the keyboard, the
 * mouse and a popup menu. Each line's Inline component paints its own bitmap. reDraw measures
 * those bitmaps and asks for a repaint, and paintComponent stacks them into an off-screen image
 * drawn two pixels in, with a blinking caret on top. Key and mouse events change text, caret and
 * selection in the ExpressionEditor, then setSelection pushes the selection to each line and
 * reDraw runs. Interpretation validates the editor's XML, then either writes it into the attached
 * model's definition or marks the model invalid.
 */
package Cyrizo.WinUI.Editor;

import Cyrizo.Core.Editor.Interpreter;
import Cyrizo.Core.Editor.TextSelection;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelDefinition;
import Cyrizo.Core.Model.IModelDefinitionListener;
import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.Commands.SetAsCommentCommand;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

import org.w3c.dom.Document;

import sun.swing.UIAction;

public class EditorUI extends JComponent implements KeyListener, FocusListener,
        MouseListener, MouseMotionListener, IEditorUI, IModelDefinitionListener
{

    /**
     * Rebuilds every line component only when the model's independent name differs from the
     * editor's; compareTo returns 0 for equal strings, so any other definition change leaves the
     * display as it is.
     */
    public void definitionChanged()
    {
        if (_expressionEditor.IndependentName.compareTo(_model.getModelDefinition().getIndependentName()) == 0)
            return;
        _expressionEditor.IndependentName = _model.getModelDefinition().getIndependentName();
        _expressionEditor.resetComponents();
        reDraw();
    }
    /**
     * Needed by IModelDefinitionListener; a term type change has no effect on what this component
     * shows.
     */
    public void termTypeChanged()
    {

    }
    /**
     * The system clipboard, so cut, copy and paste are shared with other applications.
     */
    private Clipboard _clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    private ExpressionEditor _expressionEditor;
    private IModel _model;
    private Timer _timer;
    private Interpreter _interpreter;
    /**
     * Flipped by the timer to blink the caret; reDraw sets it to true so the caret shows at once
     * after each change.
     */
    private boolean _drawCaret = false;
    /**
     * Set by setEditable; when false, handleKeys skips every key, including copy and movement, and
     * drawCaret draws nothing.
     */
    private boolean _enabled = true;
    public static final Cursor EDITOR_CURSOR = new Cursor(Cursor.TEXT_CURSOR);
    private TextSelection _textSelection = new TextSelection();

    /**
     * True from the first drag event until the button is released; while it is set, mousePressed
     * leaves the selection start where it was.
     */
    private boolean _isDragging = false;
    private ICommand _commentCommand = new SetAsCommentCommand(this);
    /**
     * Size of the current off-screen image; rebuildBuffer only makes a new image when the
     * requested size differs from these.
     */
    int _lastW;
    int _lastH;
    BufferedImage _bufferedImage;
    Graphics2D _bufferedImageGraphics;
    /**
     * Set by reDraw and cleared at the end of paintComponent, so only content changes rebuild the
     * image and scroll to the caret; timer repaints reuse the image.
     */
    private boolean _mustRepaint = true;
    /**
     * Size of all line bitmaps plus a 10-pixel margin, computed in reDraw and used for the
     * off-screen image.
     */
    private Dimension _size;
    /**
     * Last caret rectangle in component coordinates, written by drawCaret and read by
     * scrollRectToVisible.
     */
    private Rectangle _caret = new Rectangle();
    JPopupMenu _defaultPopup;
    static ResourceBundle ModelWindowBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/modelWindow");

    /**
     * Checks the popup trigger on both press and release, because platforms raise it on different
     * events.
     */
    class PopupListener extends MouseAdapter
    {

        public void mousePressed(MouseEvent e)
        {
            maybeShowPopup(e);
        }

        public void mouseReleased(MouseEvent e)
        {
            maybeShowPopup(e);
        }

        private void maybeShowPopup(MouseEvent e)
        {
            if (e.isPopupTrigger())
            {
                _defaultPopup.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }

    public EditorUI()
    {
        _lastW = 0;
        _lastH = 0;

        // The editor and interpreter are created before initializeComponent adds the listeners,
        // which use them.
        _expressionEditor = new ExpressionEditor();
        _expressionEditor.clear();
        _interpreter = new Interpreter();

        setOpaque(true);
        setDoubleBuffered(true);
        initializeComponent();

        setCursor(EDITOR_CURSOR);
        setBorder(BorderFactory.createLineBorder(Color.black));
        addPopupMenu();
        // Sizes the buffer for the empty text, so a paint before any text is set has a size.
        reDraw();
    }

    /**
     * Registers this component as a definition listener so name changes redraw it; handleKey reads
     * this model's protection without a null check, so a model has to be set before keys are
     * handled.
     */
    public void setModel(IModel model)
    {
        _model = model;
        _model.getModelDefinition().addListener(this);
    }

    public IModel getModel()
    {
        return _model;
    }

    /**
     * The caret blinks only while focused; drawCaret checks focus too, so a repaint after focus is
     * lost shows no caret.
     */
    public void focusGained(FocusEvent e)
    {
        _timer.start();
    }

    public void focusLost(FocusEvent e)
    {
        _timer.stop();
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyPressed(KeyEvent e)
    {
        handleKeys(e);
    }

    public void keyReleased(KeyEvent e)
    {
    }

    /**
     * Moves the selection end to the character under the pointer while the start stays where
     * mousePressed put it, then passes the selection to the editor and the per-line components.
     */
    public void mouseDragged(MouseEvent e)
    {
        _isDragging = true;
        Ref<Integer> caretLine = new Ref<Integer>(0);
        Ref<Integer> caretColumn = new Ref<Integer>(0);
        _expressionEditor.getCaret(e.getPoint(), caretLine, caretColumn);
        _textSelection.endLine = caretLine.getValue();
        _textSelection.endColumn = caretColumn.getValue();
        _expressionEditor.setSelection(_textSelection);
        setSelection();
        reDraw();
    }

    public void mouseMoved(MouseEvent e)
    {
    }

    /**
     * A click with no drag ends selection mode and takes keyboard focus so later keys come here.
     */
    public void mouseClicked(MouseEvent e)
    {
        _expressionEditor.setIsSelecting(false);
        reDraw();
        requestFocusInWindow();
    }

    /**
     * Puts both the caret and the selection start at the character under the pointer.
     */
    public void mousePressed(MouseEvent e)
    {
        if (_isDragging)
            return;

        Ref<Integer> caretLine = new Ref<Integer>(0);
        Ref<Integer> caretColumn = new Ref<Integer>(0);
        _expressionEditor.getCaret(e.getPoint(), caretLine, caretColumn);
        _textSelection.startLine = caretLine.getValue();
        _textSelection.startColumn = caretColumn.getValue();

        _expressionEditor.setCaretLine(caretLine.getValue());
        _expressionEditor.setCaretColumn(caretColumn.getValue());
        reDraw();
    }

    public void mouseReleased(MouseEvent e)
    {
        _isDragging = false;
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public Dimension getMinimumSize()
    {
        return new Dimension(50, 50);
    }

    /**
     * After reDraw the image is rebuilt and the lines drawn into it; a timer repaint leaves
     * _mustRepaint false and only redraws the existing image and the toggled caret.
     */
    protected void paintComponent(Graphics graphics)
    {
        super.paintComponent(graphics);

        if (_mustRepaint)
        {
            rebuildBuffer(_size);
            drawExpressions();
        }

        Dimension size = getSize();
        Graphics2D graphics2D = (Graphics2D) graphics;
        graphics2D.setColor(Color.white);
        // The whole component is filled white because the image can be smaller than the component.
        graphics2D.fillRect(0, 0, size.width, size.height);

        // The 2-pixel offset here matches the offsets given to drawCaret, so the caret lines up
        // with the text.
        graphics2D.drawImage(_bufferedImage, 2, 2, this);
        drawCaret(graphics2D, 2, 2);

        if (_mustRepaint)
        {
            // Uses the rectangle drawCaret just set; when the caret was not drawn, the last
            // rectangle is used.
            scrollRectToVisible(_caret);
            _mustRepaint = false;
        }
    }

    /**
     * With a width and height equal to the last ones the image is only cleared; for example, text
     * measuring 200 by 40 gives a 210 by 50 image, and the next redraw of the same text reuses it.
     */
    private void rebuildBuffer(Dimension size)
    {
        int width = size.width;
        int height = size.height;

        if (_lastH == height && _lastW == width)
        {
            _bufferedImageGraphics.setColor(Color.white);
            _bufferedImageGraphics.fillRect(0,0, width, height);
            return;
        }
        
        _lastH = height;
        _lastW = width;

        _bufferedImage = (BufferedImage) createImage(width, height);
        // createImage returns null while the component is not displayable.
        if (_bufferedImage == null)
            return;
        // The old image's graphics context is disposed before it is replaced, releasing its
        // resources.
        if (_bufferedImageGraphics != null)
            _bufferedImageGraphics.dispose();
        _bufferedImageGraphics = (Graphics2D) _bufferedImage.getGraphics();
        _bufferedImageGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        _bufferedImageGraphics.setColor(Color.white);
        _bufferedImageGraphics.fillRect(0,0, width, height);
    }

    private void drawCaret(Graphics2D graphics, int offsetX, int offsetY)
    {
        if (!_drawCaret || (!isFocusOwner()))
            return;
        if (!_enabled)
            return;

        int y = 0;
        int lineNumber = 0;

        for (Inline component : _expressionEditor.getComponents())
        {
            // Lines with no bitmap are skipped without advancing lineNumber, so the count covers
            // painted lines only.
            if (component.getBitmap() == null)
                continue;
            if ((_expressionEditor.getCaretLine() == lineNumber))
            {
                _caret = component.getCaret(_expressionEditor.getCaretColumn());
                _caret.y += y;
                _caret.x += offsetX;
                _caret.y += offsetY;
                component.drawCaret(graphics, _caret);
                return;
            }
            y += component.getBitmap().getHeight();
            lineNumber += 1;
        }
    }

    /**
     * Calls paint on each component first so its bitmap is current; reDraw relies on this to
     * refresh bitmaps before drawExpressions copies them. Bitmaps of 100 by 20 and 150 by 24 give
     * 150 by 44.
     */
    private Dimension getExpressionsSize()
    {
        int y = 0;
        int x = 0;
        for (Inline component : _expressionEditor.getComponents())
        {
            component.paint();
            BufferedImage bitmap = component.getBitmap();
            if (bitmap != null)
            {
                y += bitmap.getHeight();
                x = Math.max(x, bitmap.getWidth());
            }
        }
        return new Dimension(x, y);
    }

    /**
     * Stacks line bitmaps top to bottom at x 0, in the same order and spacing that drawCaret and
     * getCaret assume.
     */
    private void drawExpressions()
    {
        int y = 0;
        for (Inline component : _expressionEditor.getComponents())
        {
            BufferedImage bitmap = component.getBitmap();
            if (bitmap != null)
            {
                _bufferedImageGraphics.drawImage(bitmap, 0, y, null);
                y += bitmap.getHeight();
            }
        }
    }

    /**
     * Clips the editor's selection to each line's range 0 to its length and gives each line its
     * own part; a null selection clears the highlight on every line.
     */
    private void setSelection()
    {
        TextSelection textSelection = _expressionEditor.getSelection();
        for (int componentLine = 0; componentLine < _expressionEditor.getLineCount(); componentLine++)
        {
            Inline component = _expressionEditor.getComponent(componentLine);

            TextSelection componentSelection = textSelection == null
                    ? null
                    : textSelection.getIntersection(componentLine, 0,
                                                    _expressionEditor.getLineText(componentLine).length());

            component.setSelection(componentSelection);
        }
    }

    /**
     * Selection and redraw run even when editing is disabled, so the display stays in step with
     * the editor.
     */
    private void handleKeys(KeyEvent e)
    {
        if (_enabled)
            handleKey(e);
        setSelection();
        reDraw();
    }

    /**
     * Order matters: copy and movement work on protected models, and cut, paste and undo are
     * checked before plain editing so their Ctrl keys are consumed first.
     */
    private void handleKey(KeyEvent e)
    {
        if (handleCopy(e)) return;
        if (!_model.getIsProtected() && handleCutPaste(e)) return;
        if (handleMovement(e)) return;              // even for protected models
        if (!_model.getIsProtected() && handleUndoRedo(e)) return;
        if (!_model.getIsProtected())
            handleEditing(e);
    }

    private boolean handleCutPaste(KeyEvent e)
    {
        if (e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_X || e.getKeyCode() == KeyEvent.VK_V))
        {
            if (e.getKeyCode() == KeyEvent.VK_X)
                cut();
            else
                paste();

            e.consume();
            return true;
        }
        return false;
    }

    private boolean handleUndoRedo(KeyEvent e)
    {
        if (e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_Z || e.getKeyCode() == KeyEvent.VK_Y))
        {
            if (e.getKeyCode() == KeyEvent.VK_Z)
                _expressionEditor.undo();
            else
                _expressionEditor.redo();

            e.consume();
            return true;
        }
        return false;
    }

    private boolean handleCopy(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_C && e.isControlDown())
        {
            copy();
            e.consume();
            return true;
        }
        return false;
    }

    /**
     * The shift flag tells the editor to extend the selection instead of moving a bare caret; any
     * other key returns false so later handlers can try it.
     */
    private boolean handleMovement(KeyEvent e)
    {
        switch (e.getKeyCode())
        {
            case KeyEvent.VK_LEFT:
                _expressionEditor.moveLeft(e.isShiftDown());
                break;
            case KeyEvent.VK_RIGHT:
                _expressionEditor.moveRight(e.isShiftDown());
                break;
            case KeyEvent.VK_UP:
                _expressionEditor.moveUp(e.isShiftDown());
                break;
            case KeyEvent.VK_DOWN:
                _expressionEditor.moveDown(e.isShiftDown());
                break;
            default:
                return false;
        }
        e.consume();
        return true;
    }

    private boolean handleEditing(KeyEvent e)
    {
        // Characters from 32 up to 0x80 are typed as text. Delete (127) is excluded so it reaches
        // the switch. Enter (10), Backspace (8) and Ctrl+letter fall below 32 and go there too.
        if (e.getKeyChar() >= 32 && e.getKeyChar() <= 0x80 && e.getKeyCode() != KeyEvent.VK_DELETE)
            _expressionEditor.insert(e.getKeyChar());

        else
        {
            // Keys with no case here return false and stay unconsumed.
            switch (e.getKeyCode())
            {
                case KeyEvent.VK_DELETE:
                {
                    _expressionEditor.delete();
                    break;
                }
                case KeyEvent.VK_BACK_SPACE:
                {
                    _expressionEditor.backspace();
                    break;
                }
                case KeyEvent.VK_ENTER:
                {
                    _expressionEditor.enter();
                    break;
                }
                default:
                    return false;
            }
        }
        e.consume();
        return true;
    }

    /**
     * Copies the text the editor removed to the system clipboard as plain text; no clipboard owner
     * is registered.
     */
    private void cut()
    {
        String text = _expressionEditor.cut();
        StringSelection contents = new StringSelection(text);
        _clipboard.setContents(contents, null);
    }

    private void copy()
    {
        String text = _expressionEditor.copy();
        StringSelection contents = new StringSelection(text);
        _clipboard.setContents(contents, null);
    }

    /**
     * Only string contents are pasted; other flavors are ignored, and if the transfer fails
     * nothing is inserted.
     */
    private void paste()
    {
        Transferable contents = _clipboard.getContents(null);
        if ((contents != null) &&
                contents.isDataFlavorSupported(DataFlavor.stringFlavor))
        {
            try
            {
                String text = (String) contents.
                        getTransferData(DataFlavor.stringFlavor);
                _expressionEditor.paste(text);
            } catch (UnsupportedFlavorException ignored)
            {
            } catch (IOException ignored)
            {
            }
        }
    }

    /**
     * A valid document is converted by the interpreter and becomes the model's definition; an
     * invalid one marks the model invalid. With no model set, a valid document returns before
     * errors are marked or the view redrawn.
     */
    private void convertToModelDefinition()
    {
        Document modelDocument = _expressionEditor.getXml();
        if (_interpreter.validate(modelDocument))
        {
            if (_model == null)
                return;

            Document modelDefinitionXML = _interpreter.convertToModelDefinition(modelDocument);
            IModelDefinition modelDefinition = _model.getModelDefinition();
            modelDefinition.setDefinition(modelDefinitionXML);
        }
        else if (_model != null)
        {
            _model.setInvalid();
        }
        _expressionEditor.markErrors(modelDocument);
        setSelection();
        reDraw();
    }

    private void initializeComponent()
    {
        addKeyListener(this);
        addFocusListener(this);
        addMouseListener(this);
        addMouseMotionListener(this);

        setFocusable(true);

        // The timer toggles the caret every 500 ms but only starts when focus is gained.
        _timer = new Timer(500,
                           new ActionListener()
                           {

                               public void actionPerformed(ActionEvent e)
                               {
                                   _drawCaret = !_drawCaret;
                                   repaint();
                               }
                           });
    }

    /**
     * Interprets the empty text so the model definition matches it; interpret does nothing if the
     * editor already reports its text as interpreted.
     */
    public void clear()
    {
        _expressionEditor.clear();
        interpret();
        reDraw();
    }

    public void setCaretColumn(int column)
    {
        _expressionEditor.setCaretColumn(column);
    }

    public int getCaretColumn()
    {
        return _expressionEditor.getCaretColumn();
    }

    public Component getComponentRepresentation()
    {
        return this;
    }

    /**
     * After the lines are inserted, one backspace follows, the same pair of calls
     * ExpressionEditor.clear makes after its insertLine.
     */
    public void setLines(Vector<String> lines)
    {
        clear();

        for (String line : lines)
            _expressionEditor.insertLine(line);
        _expressionEditor.backspace();               
        reDraw();
    }

    public Vector<String> getLines()
    {
        return _expressionEditor.getLines();
    }

    /**
     * Disabling blocks all key handling, copy and caret movement included, and hides the caret;
     * popup actions do not check this flag.
     */
    public void setEditable(boolean editable)
    {
        _enabled = editable;
    }

    /**
     * Converts only while the editor reports its text as not interpreted, then sets the flag, so
     * repeated calls do nothing until the flag is cleared.
     */
    public void interpret()
    {
        if (!_expressionEditor.getIsInterpreted())
        {
            convertToModelDefinition();
            _expressionEditor.setIsInterpreted(true);
        }
    }

    public void insert(String text, int caretOffset)
    {
        _expressionEditor.insert(text);        
        // Moves the caret caretOffset columns left of where insert left it; column 10 with offset
        // 1 gives column 9.
        _expressionEditor.setCaretColumn(_expressionEditor.getCaretColumn() - caretOffset);

        setSelection();
        _mustRepaint = true;
        reDraw();
        // Gives focus back to the editor so typing can go on after an outside caller inserts text.
        setFocusEnabled();
    }

    public int getCaretLine()
    {
        return _expressionEditor.getCaretLine();
    }

    public String getLineText(int line)
    {
        return _expressionEditor.getLineText(line);
    }

    public void setLineText(int line, String text)
    {
        _expressionEditor.setLineText(line, text);
        // The caret goes to the start of the replaced line.
        _expressionEditor.setCaretColumn(0);
        setSelection();
        reDraw();
        setFocusEnabled();
    }

    public boolean getChanged()
    {
        return _expressionEditor.getChanged();
    }

    public void setChanged(boolean changed)
    {
        _expressionEditor.setChanged(changed);
    }

    private void setFocusEnabled()
    {
        requestFocusInWindow();
    }

    /**
     * The preferred size grows with the content, and revalidate lets an enclosing scroll pane pick
     * up the new size before the repaint.
     */
    private void reDraw()
    {
        _drawCaret = true;
        _mustRepaint = true;
        _size = getExpressionsSize();
        _size = new Dimension(_size.width + 10, _size.height + 10);
        setPreferredSize(_size);
        revalidate();
        repaint();
    }

    /**
     * Adds three items, cut, copy and paste, with labels from the modelWindow bundle and icons
     * from the common resources.
     */
    private void addPopupMenu()
    {
        _defaultPopup = new JPopupMenu("Animation Objects");

        addContextMenuItem("cut", ModelWindowBundle.getString("Cut_Label"), CommonResource.instance().getCut16Image());
        addContextMenuItem("copy", ModelWindowBundle.getString("Copy_Label"), CommonResource.instance().getCopy16Image());
        addContextMenuItem("paste", ModelWindowBundle.getString("Paste_Label"), CommonResource.instance().getPaste16Image());

        MouseListener popupListener = new PopupListener();
        super.addMouseListener(popupListener);
    }

    /**
     * The name picks the action; any name other than cut, copy or paste gives an item with no
     * action. An icon is set only when the URL is not null.
     */
    private JMenuItem addContextMenuItem(String name, String optionName, URL imageURL)
    {
        final JMenuItem item = new JMenuItem();
        item.setName(name);
        if (name.equals("cut"))
        {
            item.setAction(new UIAction(optionName)
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Cutting is editing, blocked while the model is protected, as the keys are.
                    if (!_model.getIsProtected())
                        cut();
                    setSelection();
                    reDraw();
                }
            });
        }
        else if (name.equals("copy"))
        {
            item.setAction(new UIAction(optionName)
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Copying changes no text, so it is allowed on protected models.
                    copy();
                    setSelection();
                    reDraw();
                }
            });
        }
        else if (name.equals("paste"))
        {
            item.setAction(new UIAction(optionName)
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Paste is editing, so it is skipped while the model is protected.
                    if (!_model.getIsProtected())
                        paste();
                    setSelection();
                    reDraw();
                }
            });
        }
        if (imageURL != null)
        {
            ImageIcon imageIcon = new ImageIcon(imageURL);
            item.setIcon(imageIcon);
        }
        _defaultPopup.add(item);
        return item;
    }
}
