/*
 * Callbacks a chart control's observers implement, one for each setting that can change, from
 * scaling and lines to stroke width, terms and value labels.
 */
package Cyrizo.WinUI.Chart;

public interface IChartControlListener {
    void mustAutoscaleChanged();

    void hasEqualScalesChanged();

    void showPointsChanged();

    void showProjectionLinesChanged();

    void showTangentLinesChanged();

    void strokeWidthChanged();

    void verticalTermChanged();

    void horizontalTermChanged();

    void showValuesChanged();

    void showAxisValuesChanged();
}
