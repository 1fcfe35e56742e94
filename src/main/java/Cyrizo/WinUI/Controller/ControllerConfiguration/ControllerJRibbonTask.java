/*
 * Builds a ribbon task titled by the localized "Independent_Variable" string from the titles
 * bundle, holding one band built for the given model.
 */
package Cyrizo.WinUI.Controller.ControllerConfiguration;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;

public class ControllerJRibbonTask extends ExtendedRibbonTask {

    public ControllerJRibbonTask(IModel model) {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").
                getString("Independent_Variable"));

        // Only the band gets the model; the task keeps no reference to it.
        IndependentVariableBand independentVariableBand = new IndependentVariableBand(model);
        init(independentVariableBand);
    }
}
