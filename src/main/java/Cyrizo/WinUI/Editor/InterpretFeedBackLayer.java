/*
 * Overlay that shows an interpretation result in its bottom-right corner: a success or failure
 * icon with a localized message to its left. setCorrect starts a Swing timer that, after a 1.5
 * second delay, advances _timeElapsed in 100 ms steps so the success icon and text fade to fully
 * transparent. setIncorrect shows the failure state at full opacity. contains lets mouse events
 * pass through everywhere except over the icon while the component has no listeners and a default
 * cursor.
 */
package Cyrizo.WinUI.Editor;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.Timer;

public class InterpretFeedBackLayer extends JComponent {
    int _margin = 4;
    boolean _isModelOk = true;

    private Timer _timer;
    int TIMER_STEP_MILISECONDS = 100;
    int _timeElapsed = 0;
    float [] _translucidScales = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
    float [] _translucidOffsets = new float[4];
    int TOTAL_ANIMATION_TIME = 1000;
    Font _font;

    BufferedImage _correctImage;
    BufferedImage _incorrectImage;
    BufferedImage _currentImage;
    String _currentText;
    Color _currentColor;

    /**
     * Loaded once when the class initializes; supplies the Interpretation_OK and
     * Interpretation_ERROR messages.
     */
    static ResourceBundle ModelWindowBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/modelWindow");

    public InterpretFeedBackLayer() {
        _timer = new Timer(TIMER_STEP_MILISECONDS, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onTimerTick();
            }
        });
        // The first tick comes 1.5 seconds after start and later ones every 100 ms; ten ticks
        // bring the elapsed time to 1000, and one more stops the timer.
        _timer.setInitialDelay(1500);

        // If reading fails the images stay null, and paintComponent then draws nothing for that
        // state.
        try {
            _correctImage = ImageIO.read(getClass().getResource("agt_action_success.png"));
            _incorrectImage = ImageIO.read(getClass().getResource("agt_action_fail.png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        _font = new Font("Comic Sans MS", Font.PLAIN, 12);
        _currentImage = null;
    }

    private void onTimerTick() {
        _timeElapsed += TIMER_STEP_MILISECONDS;
        // Clamping keeps the fade fraction at exactly 1.0 once the animation ends.
        if (_timeElapsed > TOTAL_ANIMATION_TIME) {
            _timer.stop();
            _timeElapsed = TOTAL_ANIMATION_TIME;
        }
        repaint();
    }

    @Override
    public boolean contains(int x, int y) {

        if (getMouseListeners().length == 0 && getMouseMotionListeners().length == 0 &&
                getMouseWheelListeners().length == 0 && getCursor() == Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR))
        {
            if (_currentImage == null)
                return false;

            // This is the icon's top-left corner in component coordinates. Inside the icon, a
            // point counts only where the pixel's alpha is non-zero; outside it, the strip between
            // the icon and the right and bottom edges still counts. Example: width 200, an icon 32
            // wide and margin 4 give imageX 164, so x 198 (with y also past the icon's top edge)
            // falls in the right margin and returns true.
            int imageX = getWidth() - _currentImage.getWidth() - _margin;
            int imageY = getHeight() - _currentImage.getHeight() - _margin;
            int inImageX = x - imageX;
            int inImageY = y - imageY;

            if (inImageX >= 0 && inImageY >= 0 && inImageX < _currentImage.getWidth() && inImageY < _currentImage.getHeight()) {
                int color = _currentImage.getRGB(inImageX, inImageY);
                return (((color >> 24) & 0xFF) > 0);
            } else
                return x > imageX && x < getWidth() && y > imageY && y < getHeight();
        }
        else
            return super.contains(x, y);
    }

    public void setCorrect() {
        _currentImage = _correctImage;
        _currentText = ModelWindowBundle.getString("Interpretation_OK");
        _currentColor = CyrizoColorPallete.GREEN;
        // Restarting from zero makes a repeated success show fully opaque again before it fades.
        _timeElapsed = 0;
        _timer.start();
        repaint();
    }

    public void setIncorrect() {
        // The timer and elapsed time are left untouched; opacity fades only for the success image,
        // so the failure state always draws opaque.
        _currentImage = _incorrectImage;
        _currentText = ModelWindowBundle.getString("Interpretation_ERROR");
        _currentColor = CyrizoColorPallete.RED;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        // Nothing shows before setCorrect or setIncorrect has set an image and text. A copy is
        // used so composite and hints do not leak to other painting.
        if (_currentImage == null)
            return;
        Graphics2D graphics2D = (Graphics2D)graphics.create();

        graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        AlphaComposite alphaComposite;

        float transparency = 0.0f;
        if (_currentImage == _correctImage) {
            // Opacity is 1 minus the elapsed fraction: 400 ms elapsed gives transparency 0.4 and
            // alpha 0.6.
            float newTransparency = ((float) _timeElapsed) / TOTAL_ANIMATION_TIME;
            transparency = transparency > newTransparency ? transparency : newTransparency;
        }

        alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f - transparency);
        graphics2D.setComposite(alphaComposite);

        Dimension size = graphics2D.getFontMetrics(_font).getStringBounds(_currentText, graphics2D).getBounds().getSize();

        // The text ends 4 px left of the icon, with its baseline 4 px above the bottom margin;
        // e.g. width 300, an icon 32 wide and text 60 wide give x 200.
        int textXPosition = getWidth() - _currentImage.getWidth() - _margin - size.width - 4;
        int textYPosition = getHeight() - _margin - 4;
        graphics2D.setFont(_font);
        graphics2D.setColor(_currentColor);
        graphics2D.drawString(_currentText, textXPosition, textYPosition);

        graphics2D.drawImage(_currentImage,
                getWidth() - _currentImage.getWidth() - _margin,
                getHeight() - _currentImage.getHeight() - _margin, null);

        graphics2D.dispose();
    }
}
