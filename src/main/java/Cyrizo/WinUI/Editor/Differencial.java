/*
 * Lays out and paints an editor element as a fraction: "d" and the child's bitmap above a line,
 * and "d" followed by IndependentName in dark red italic below it. calculateDimensions sizes the
 * child first, then derives this element's size, centre line and the points that paintSelf and
 * getCaret read. Those points are null until it runs, so it must come before either of them.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

public class Differencial extends Inline {

  private Point rightPoint;
  private Point fractionPoint;
  private Point dPoint;
  private Point dtPoint;
  private Point tPoint;

  public Differencial() {
    super();

    _color = Color.black;
    initializeBitmap();
  }

  /**
   * If caretColumn equals the current column, the caret is full height at the left edge. Columns
   * within the next _text.length() positions put a child-height caret at rightPoint. Otherwise the
   * counter moves past _text, the child is asked, and its caret is shifted by rightPoint. E.g.
   * currentColumn 5 and text length 2: column 6 lands at rightPoint, and column 9 goes to the
   * child with the counter at 7.
   */
  public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
    Inline right = _inlines.get(0);

    caret.setValue(new Rectangle(0, 0, 2, right._height));
    if (caretColumn == currentColumn.getValue()) {
      caret.getValue().x = 0; caret.getValue().y = 0;
      caret.getValue().height = _height;
      return true;
    } else if (caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + _text.length()) {
      caret.getValue().x += rightPoint.x; caret.getValue().y = rightPoint.y;
      return true;
    } else {
      currentColumn.setValue(currentColumn.getValue() + _text.length());
      if (right.getCaret(currentColumn, caretColumn, caret)) {
        caret.getValue().x += rightPoint.x;
        caret.getValue().y = rightPoint.y;
        return true;
      }
    }
    return false;
  }

  protected void calculateDimensions() {
    Inline right = getChild(0);

    right.calculateDimensions();

    Dimension dSize = _graphics.getFontMetrics(_font).getStringBounds("d", _graphics).getBounds().getSize();
    Font tFont = new Font(_font.getFamily(), Font.ITALIC, _font.getSize());
    Dimension tSize = _graphics.getFontMetrics(tFont).getStringBounds(IndependentName, _graphics).getBounds().getSize();

    Dimension dRightSize = new Dimension(dSize.width + right._width, Math.max(dSize.height, right._height));
    Dimension dtSize = new Dimension(dSize.width + tSize.width,
                                     Math.max(dSize.height, tSize.height));

    _width = Math.max(dRightSize.width, dtSize.width) + 2;
    _height = dRightSize.height + dtSize.height + 4;
    _centerLine = dRightSize.height + 2;

    dPoint = new Point(_width /2 - dRightSize.width / 2 + 1, dRightSize.height - dRightSize.height / 4);
    dtPoint = new Point(_width / 2 - dtSize.width / 2 + 1, _centerLine + 2 + dtSize.height / 2 +
                        dtSize.height / 4);
    tPoint = new Point(_width / 2 - dtSize.width / 2 + dSize.width + 1, _centerLine + 2 + dtSize.height / 2 +
                        dtSize.height / 4);
    fractionPoint = new Point(1, _centerLine);
    rightPoint = new Point(_width / 2 - dRightSize.width / 2 + dSize.width + 1, 0);

    // The child's position is set here so it matches where paintSelf draws its bitmap.
    right._x = rightPoint.x;
    right._y = rightPoint.y;
  }

  protected void paintSelf() {
    Inline right = getChild(0);

        _graphics.drawString("d", dPoint.x, dPoint.y);
    _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    _graphics.drawLine(fractionPoint.x, fractionPoint.y, _width, fractionPoint.y);
    _graphics.drawString("d", dtPoint.x, dtPoint.y);

    // The colour is saved so that only the name is drawn in dark red.
    Color previousColor = _graphics.getColor();
    _graphics.setColor(Color.red.darker());
    _graphics.setFont(new Font(_font.getFamily(), Font.ITALIC, _font.getSize()));
    _graphics.drawString(IndependentName, tPoint.x, dtPoint.y);
    _graphics.setColor(previousColor);
  }
}
