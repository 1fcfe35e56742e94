/*
 * Writes a chart window's display settings, axis ranges and plotted terms into an XML DOM node and
 * reads them back, extending the frame persister that handles the window itself. Both save and
 * load first call the base class and then work on the inherited _headerNode, using one
 * PersistableHelper for every typed value. Vertical terms and their colours sit under a "Terms"
 * child with 1-based keys, and load restores them in index order into the terms the chart already
 * holds.
 */
package Cyrizo.WinUI.Chart;

import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.PersistableHelper;
import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.InternalFrames.IChart2InternalFrame;

import java.util.Vector;

import org.w3c.dom.Node;

public class ChartPersister extends FramePersister {
    PersistableHelper _persistableHelper = new PersistableHelper();
    private IChart2InternalFrame _chart2InternalFrame;

    /**
     * Keeps the frame typed as IChart2InternalFrame so save and load can reach its ChartControl;
     * the base class gets the same frame and name.
     */
    public ChartPersister(IChart2InternalFrame chart2InternalFrame, String name){
        super(chart2InternalFrame, name);
        _chart2InternalFrame = chart2InternalFrame;
    }

    @Override
    public void save(Node parent) {
        // The base call runs before anything below is written into _headerNode.
        super.save(parent);

        ChartControl chartControl = _chart2InternalFrame.getChartControl();

        // The frame is marked unchanged as part of saving, so a saved chart no longer counts as
        // modified.
        _chart2InternalFrame.setChanged(false);

        _persistableHelper.saveBoolean(_headerNode, "AutoScale", chartControl.getMustAutoScale());
        _persistableHelper.saveBoolean(_headerNode, "EqualScales", chartControl.getHasEqualScales());
        _persistableHelper.saveBoolean(_headerNode, "ProjectionLines", chartControl.getShowProjectionLines());
        _persistableHelper.saveBoolean(_headerNode, "Points", chartControl.getShowPoints());
        _persistableHelper.saveBoolean(_headerNode, "Values", chartControl.getShowValues());
        _persistableHelper.saveBoolean(_headerNode, "AxisValues", chartControl.getShowAxisValues());
        _persistableHelper.saveBoolean(_headerNode, "TangentLines", chartControl.getShowTangentLines());

        _persistableHelper.saveInteger(_headerNode, "Thickness", chartControl.getStrokeWidth());

        _persistableHelper.saveDouble(_headerNode, "MinimumX", chartControl.getMinimumX());
        _persistableHelper.saveDouble(_headerNode, "MaximumX", chartControl.getMaximumX());
        _persistableHelper.saveDouble(_headerNode, "MinimumY", chartControl.getMinimumY());
        _persistableHelper.saveDouble(_headerNode, "MaximumY", chartControl.getMaximumY());

        // The horizontal term goes straight under the header node, apart from the vertical terms.
        _persistableHelper.saveProperty(_headerNode, "Horizontal", chartControl.getHorizontal());
        Node termsNode = _persistableHelper.saveHeader(_headerNode, "Terms");
        Vector<IPropertyProxy> verticals = chartControl.getVerticalTerms();
        // Each vertical term and its colour share an index: term i is written as "Vertical(i+1)"
        // and "Color(i+1)", so the first term becomes "Vertical1" and "Color1".
        for (int i = 0; i < verticals.size(); i++) {
            _persistableHelper.saveProperty(termsNode, "Vertical" + (i + 1), verticals.get(i));
            _persistableHelper.saveColor(termsNode, "Color" + (i + 1), chartControl.getVerticalColor(i));
        }
    }

    @Override
    public void load(Node parent) {
        super.load(parent);
        
        // A null header after the base load leaves the chart control with its current settings.
        if (_headerNode == null) return;

        ChartControl chartControl = _chart2InternalFrame.getChartControl();

        chartControl.setMustAutoScale(_persistableHelper.loadBoolean(_headerNode, "AutoScale"));
        chartControl.setHasEqualScales(_persistableHelper.loadBoolean(_headerNode, "EqualScales"));
        chartControl.setShowProjectionLines(_persistableHelper.loadBoolean(_headerNode, "ProjectionLines"));
        chartControl.setShowPoints(_persistableHelper.loadBoolean(_headerNode, "Points"));
        chartControl.setShowValues(_persistableHelper.loadBoolean(_headerNode, "Values"));
        chartControl.setShowAxisValues(_persistableHelper.loadBoolean(_headerNode, "AxisValues"));
        chartControl.setShowTangentLines(_persistableHelper.loadBoolean(_headerNode, "TangentLines"));

        // Thickness falls back to 1 when it is not stored; the other loads here pass no default.
        chartControl.setStrokeWidth(_persistableHelper.loadInteger(_headerNode, "Thickness", 1));
        
        chartControl.setMinimumX(_persistableHelper.loadDouble(_headerNode, "MinimumX"));
        chartControl.setMaximumX(_persistableHelper.loadDouble(_headerNode, "MaximumX"));
        chartControl.setMinimumY(_persistableHelper.loadDouble(_headerNode, "MinimumY"));
        chartControl.setMaximumY(_persistableHelper.loadDouble(_headerNode, "MaximumY"));
        
        // The control's existing horizontal proxy is passed in and no result is kept, so the term
        // is restored through that proxy.
        _persistableHelper.loadProperty(_headerNode, "Horizontal", chartControl.getHorizontal());
        Node termsNode = _persistableHelper.loadHeader(_headerNode, "Terms");
        // Without a "Terms" node the method stops here: the settings above are already applied,
        // but vertical terms and colours stay as they were.
        if (termsNode == null) return;
        Vector<IPropertyProxy> verticals = chartControl.getVerticalTerms();
        // The loop runs over the terms the control has now, not over what was saved: with 3 terms
        // present, only Vertical1 to Vertical3 and Color1 to Color3 are read and any higher keys
        // are ignored.
        for (int i = 0; i < verticals.size(); i++) {
            _persistableHelper.loadProperty(termsNode, "Vertical" + (i + 1), verticals.get(i));
            chartControl.setVerticalColor(i, _persistableHelper.loadColor(termsNode, "Color" + (i + 1)));
        }
    }
}
