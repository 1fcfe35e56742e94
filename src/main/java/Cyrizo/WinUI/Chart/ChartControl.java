/*
 * Plots up to four vertical series against one horizontal series, taking their values from the
 * model's calculation engine through PropertyProxy objects that are only ever renamed. Controller
 * steps and resets call update, which refits the ranges when auto-scale is on and repaints; new
 * engine iterations only repaint. paintComponent turns the ranges into scales and origins, draws
 * both axes, and then hands each plotted slot to ChartControlPainter, which reads the scales,
 * flags and last iteration back from this control. Most setters store a value, repaint or update,
 * and then notify the IChartControlListener objects. The four range setters notify no one.
 */
package Cyrizo.WinUI.Chart;

import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Animator.PropertyProxy;
import Cyrizo.Core.Controller.ControllerListenerAdapter;
import Cyrizo.Core.Model.Engine.ICalculationEngineIterationChangedListener;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Plots each vertical term against the horizontal term over the iterations calculated so far.
 * With auto-scale on, the ranges follow the data after every step.
 */
public class ChartControl extends JComponent {
    /**
     * Number of vertical slots. It sizes _verticalTerms and _verticalColors, and it must not
     * exceed DEFAULT_COLORS.length because clear and setVerticalColor index that array by slot.
     */
    public static final int VERTICAL_TERMS_COUNT = 4;
    public static final Color[] DEFAULT_COLORS = {CyrizoColorPallete.BLUE, CyrizoColorPallete.RED, CyrizoColorPallete.GREEN, CyrizoColorPallete.ORANGE};
    /**
     * Pixel gap kept on every side between the component's edge and the plotted range. The scales
     * subtract 2 * MARGIN from the width and from the height.
     */
    public static final int MARGIN = 10;

    IModel _model;
    IPropertyProxy _horizontal;
    /**
     * One proxy per slot. A slot named INVALID_PROPERTY is skipped by autoScale and by
     * paintComponent.
     */
    Vector<IPropertyProxy> _verticalTerms = new Vector<IPropertyProxy>();
    Color[] _verticalColors = new Color[VERTICAL_TERMS_COUNT];
    boolean _mustAutoScale;
    boolean _hasEqualScales;
    boolean _showProjectionLines;
    boolean _showPoints;
    boolean _showValues;
    boolean _showAxisValues;
    boolean _showTangentLines;
    int _strokeWidth;
    /**
     * The data range mapped onto the area inside the margins. autoScale and clear keep the minimum
     * below the maximum, so the scales never divide by zero.
     */
    double _minimumX;
    double _maximumX;
    double _minimumY;
    double _maximumY;
    /**
     * The painter gets this control and reads its scales, flags and last iteration back on every
     * paint.
     */
    IChartControlPainter _painter = new ChartControlPainter(this);
    Vector<IChartControlListener> _listeners = new Vector<IChartControlListener>();

    public ChartControl(IModel model) {
        _model = model;
        _horizontal = new PropertyProxy(model);
        // The proxies are created once here. Later changes only rename them, so references
        // obtained from getHorizontal and getVerticalTerms stay valid.
        for (int i = 0; i < VERTICAL_TERMS_COUNT; i++)
            _verticalTerms.add(new PropertyProxy(model));
        // This must come after the proxies exist, because clear sets their names and then calls
        // update.
        clear();
        setOpaque(true);
        setBackground(Color.WHITE);
        // A step or a reset changes which data exists, so update refits the ranges as well as
        // repainting.
        _model.getController().addListener(new ControllerListenerAdapter() {
            public void controllerOneStepPlayed() {
                update();
            }

            public void controllerReset() {
                update();
            }
        });
        // New iterations only repaint. The ranges stay as they were until the next step or reset,
        // or until an update.
        _model.getCalculationEngine().addIterationChangedListener(new ICalculationEngineIterationChangedListener() {
            public void calculationEngineIterationChanged() {
                repaint();
            }

            public void calculationStopped() {
            }
        });
    }

    /**
     * Back to the defaults: the independent variable against no term, auto-scale on, width 1.
     */
    public void clear() {
        _horizontal.setName(_model.getController().getIndependentName());
        for (int i = 0; i < VERTICAL_TERMS_COUNT; i++) {
            _verticalTerms.get(i).setName(PropertyProxy.INVALID_PROPERTY);
            _verticalColors[i] = DEFAULT_COLORS[i];
        }
        _mustAutoScale = true;
        _hasEqualScales = _showProjectionLines = _showPoints = _showValues = _showTangentLines = false;
        _showAxisValues = true;
        _strokeWidth = 1;
        // This range is kept when autoScale finds no finite point, for example while no vertical
        // term is chosen.
        _minimumX = _minimumY = -1;
        _maximumX = _maximumY = 1;
        update();
    }

    /**
     * Rescales when auto-scale is on, then repaints.
     */
    public void update() {
        if (_mustAutoScale)
            autoScale();
        repaint();
    }

    /**
     * A term is plotted only if it has a name, that name is not INVALID_PROPERTY, and the engine
     * currently knows it. A term renamed to a variable that no longer exists therefore stops being
     * drawn without being cleared.
     */
    boolean isPlotted(IPropertyProxy property) {
        return property.getName() != null && !property.getName().equals(PropertyProxy.INVALID_PROPERTY)
                && _model.getCalculationEngine().exists(property.getName());
    }

    /**
     * The painter draws up to the controller's iteration, capped at the last calculated index. The
     * result is -1 when nothing has been calculated, so the painter's loop does not run.
     */
    int getLastIteration() {
        return Math.min(_model.getController().getIteration(), _model.getCalculationEngine().getIterationsCalculatedCount() - 1);
    }

    /**
     * Fits the ranges to the horizontal and vertical values calculated so far.
     */
    void autoScale() {
        // The bounds start at opposite infinities so that the first finite point sets all four of
        // them.
        double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
        // The fit uses every calculated iteration, not only those up to the controller's current
        // one. The range therefore already covers points that the painter has not drawn yet.
        int count = _model.getCalculationEngine().getIterationsCalculatedCount();
        // Both ranges come only from points whose two coordinates are finite. The horizontal range
        // therefore ignores iterations where every vertical term is NaN or infinite.
        if (isPlotted(_horizontal)) {
            for (IPropertyProxy vertical : _verticalTerms) {
                if (!isPlotted(vertical))
                    continue;
                for (int i = 0; i < count; i++) {
                    double x = _horizontal.getValue(i), y = vertical.getValue(i);
                    if (Double.isNaN(x) || Double.isInfinite(x) || Double.isNaN(y) || Double.isInfinite(y))
                        continue;
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        // This is true only when no finite point was found, and then the previous ranges are kept.
        // X and Y are always set together, so checking X is enough.
        if (minX > maxX)
            return;
        // A flat range is widened by one unit on each side. For example, x always equal to 3 gives
        // [2, 4] instead of a zero divisor in getScaleX.
        if (maxX - minX == 0) {
            minX -= 1;
            maxX += 1;
        }
        if (maxY - minY == 0) {
            minY -= 1;
            maxY += 1;
        }
        _minimumX = minX;
        _maximumX = maxX;
        _minimumY = minY;
        _maximumY = maxY;
    }

    /**
     * Pixels per horizontal unit; with equal scales the smaller of the two scales serves both axes.
     */
    public double getScaleX() {
        // Example: a width of 420 and a range of [-1, 1] give (420 - 20) / 2 = 200 px per unit.
        // With equal scales and a height of 220, the result is min(200, 100) = 100.
        double scale = (getWidth() - 2 * MARGIN) / (_maximumX - _minimumX);
        return _hasEqualScales ? Math.min(scale, (getHeight() - 2 * MARGIN) / (_maximumY - _minimumY)) : scale;
    }

    /**
     * Pixels per vertical unit; see getScaleX.
     */
    public double getScaleY() {
        double scale = (getHeight() - 2 * MARGIN) / (_maximumY - _minimumY);
        return _hasEqualScales ? Math.min(scale, (getWidth() - 2 * MARGIN) / (_maximumX - _minimumX)) : scale;
    }

    /**
     * The pixel column of the horizontal value 0.
     */
    public int getXOrigin() {
        // The pixel column is MARGIN + (x - minimumX) * scale, which at x = 0 reduces to this
        // line. Example: [-1, 1] at 200 px per unit gives 10 + 200 = 210. The result falls outside
        // the component when 0 is far outside the range.
        return (int) Math.round(MARGIN - _minimumX * getScaleX());
    }

    /**
     * The pixel row of the vertical value 0 (y grows upwards).
     */
    public int getYOrigin() {
        // The pixel row is MARGIN + (maximumY - y) * scale, which at y = 0 reduces to this line.
        // Example: maximumY = 1 at 100 px per unit gives row 110.
        return (int) Math.round(MARGIN + _maximumY * getScaleY());
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The painter works on a copy, so the strokes, colours and hints it sets do not reach the
        // Graphics passed in. The copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setColor(getBackground());
        g2d.fillRect(0, 0, getWidth(), getHeight());
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int xOrigin = getXOrigin();
        int yOrigin = getYOrigin();
        // The horizontal axis gets the row of y = 0 and its distance to the bottom edge. The
        // vertical axis gets the column of x = 0 and its distance to the right edge.
        _painter.paintAxis(g2d, yOrigin, getHeight() - yOrigin, true);
        _painter.paintAxis(g2d, xOrigin, getWidth() - xOrigin, false);
        // Slots are drawn in index order, so a later slot is drawn over an earlier one where they
        // cross.
        if (isPlotted(_horizontal))
            for (int i = 0; i < VERTICAL_TERMS_COUNT; i++)
                if (isPlotted(_verticalTerms.get(i)))
                    _painter.paint(g2d, _horizontal, _verticalTerms.get(i), getVerticalColor(i), _strokeWidth, _showPoints, xOrigin, yOrigin);
        g2d.dispose();
    }

    public void addListener(IChartControlListener listener) {
        _listeners.add(listener);
    }

    public void removeListener(IChartControlListener listener) {
        _listeners.remove(listener);
    }

    public IModel getModel() {
        return _model;
    }

    public boolean getMustAutoScale() {
        return _mustAutoScale;
    }

    /**
     * update is used rather than repaint, so turning auto-scale on refits the ranges at once.
     */
    public void setMustAutoScale(boolean mustAutoScale) {
        _mustAutoScale = mustAutoScale;
        update();
        for (IChartControlListener listener : _listeners)
            listener.mustAutoscaleChanged();
    }

    public boolean getHasEqualScales() {
        return _hasEqualScales;
    }

    public void setHasEqualScales(boolean hasEqualScales) {
        _hasEqualScales = hasEqualScales;
        // Equal scales change only getScaleX and getScaleY, not the stored ranges, so a repaint is
        // enough.
        repaint();
        for (IChartControlListener listener : _listeners)
            listener.hasEqualScalesChanged();
    }

    public boolean getShowProjectionLines() {
        return _showProjectionLines;
    }

    public void setShowProjectionLines(boolean showProjectionLines) {
        _showProjectionLines = showProjectionLines;
        repaint();
        for (IChartControlListener listener : _listeners)
            listener.showProjectionLinesChanged();
    }

    public boolean getShowPoints() {
        return _showPoints;
    }

    public void setShowPoints(boolean showPoints) {
        _showPoints = showPoints;
        repaint();
        for (IChartControlListener listener : _listeners)
            listener.showPointsChanged();
    }

    public boolean getShowValues() {
        return _showValues;
    }

    public void setShowValues(boolean showValues) {
        _showValues = showValues;
        repaint();
        for (IChartControlListener listener : _listeners)
            listener.showValuesChanged();
    }

    public boolean getShowAxisValues() {
        return _showAxisValues;
    }

    public void setShowAxisValues(boolean showAxisValues) {
        _showAxisValues = showAxisValues;
        repaint();
        for (IChartControlListener listener : _listeners)
            listener.showAxisValuesChanged();
    }

    public boolean getShowTangentLines() {
        return _showTangentLines;
    }

    public void setShowTangentLines(boolean showTangentLines) {
        _showTangentLines = showTangentLines;
        repaint();
        for (IChartControlListener listener : _listeners)
            listener.showTangentLinesChanged();
    }

    public int getStrokeWidth() {
        return _strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        _strokeWidth = strokeWidth;
        repaint();
        for (IChartControlListener listener : _listeners)
            listener.strokeWidthChanged();
    }

    public double getMinimumX() {
        return _minimumX;
    }

    /**
     * The ranges are kept only while auto-scale is off.
     */
    public void setMinimumX(double minimumX) {
        _minimumX = minimumX;
        repaint();
    }

    public double getMaximumX() {
        return _maximumX;
    }

    public void setMaximumX(double maximumX) {
        _maximumX = maximumX;
        repaint();
    }

    public double getMinimumY() {
        return _minimumY;
    }

    public void setMinimumY(double minimumY) {
        _minimumY = minimumY;
        repaint();
    }

    public double getMaximumY() {
        return _maximumY;
    }

    public void setMaximumY(double maximumY) {
        _maximumY = maximumY;
        repaint();
    }

    public IPropertyProxy getHorizontal() {
        return _horizontal;
    }

    /**
     * Tells the listeners that the horizontal term was renamed, and redraws.
     */
    public void horizontalTermChanged() {
        // update runs before the listeners, so they already see the refitted ranges.
        update();
        for (IChartControlListener listener : _listeners)
            listener.horizontalTermChanged();
    }

    /**
     * This is the live vector. After renaming one of its proxies, call verticalTermChanged so the
     * chart refits and the listeners hear of it.
     */
    public Vector<IPropertyProxy> getVerticalTerms() {
        return _verticalTerms;
    }

    /**
     * Tells the listeners that a vertical term was renamed, and redraws.
     */
    public void verticalTermChanged() {
        update();
        for (IChartControlListener listener : _listeners)
            listener.verticalTermChanged();
    }

    public Color getVerticalColor(int index) {
        // index must be between 0 and VERTICAL_TERMS_COUNT - 1, or the array access throws.
        return _verticalColors[index];
    }

    /**
     * A missing colour (null) keeps the slot's default colour.
     */
    public void setVerticalColor(int index, Color color) {
        _verticalColors[index] = (color == null) ? DEFAULT_COLORS[index] : color;
        // There is no colour event, so a colour change is reported as a vertical-term change,
        // which also rescales.
        verticalTermChanged();
    }
}
