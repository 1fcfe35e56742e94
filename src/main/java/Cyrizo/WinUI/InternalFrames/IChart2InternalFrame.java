/*
 * Chart window contract: gives access to the chart control it hosts.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Chart.ChartControl;

/**
 * The chart window.
 */
public interface IChart2InternalFrame extends ICyrizoInternalFrame {
	public ChartControl getChartControl();
}
