/*
 * Stores a level indicator's full color, step and orientation on top of the property-indicator
 * fields, under a "bar" element. Orientation is saved as fixed text, "Horizontal" or "Vertical",
 * through a pair of static maps.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.LevelIndicator;

import java.util.HashMap;

import org.w3c.dom.Node;

public class LevelIndicatorPersister extends PropertyIndicatorBasePersister {

    private LevelIndicator _levelIndicator;

    static HashMap<LevelIndicator.Orientation, String> OrientationToStringToSave = new HashMap<LevelIndicator.Orientation, String>();
    /**
     * Built from OrientationToStringToSave in the static block, so the two maps always hold
     * matching pairs.
     */
    static HashMap<String, LevelIndicator.Orientation> StringToSaveToOrientation = new HashMap<String, LevelIndicator.Orientation>();

    static {
        OrientationToStringToSave.put(LevelIndicator.Orientation.HORIZONTAL,
                "Horizontal");
        OrientationToStringToSave.put(LevelIndicator.Orientation.VERTICAL,
                "Vertical");

        for (LevelIndicator.Orientation orientation : OrientationToStringToSave
                                .keySet())
            StringToSaveToOrientation.put(OrientationToStringToSave.get(orientation),
            	orientation);
    }
    
    public LevelIndicatorPersister(LevelIndicator levelIndicator) {
        super(levelIndicator, "bar");
        _levelIndicator = levelIndicator;
    }

    public void save(Node parentNode) {
        super.save(parentNode);
        _persistableHelper.saveColor(_header, "FullColor", _levelIndicator
                        .getFullColor());
        _persistableHelper.saveDouble(_header, "Step", _levelIndicator.getStep());

        _persistableHelper.saveString(_header, "Orientation",
                OrientationToStringToSave.get(_levelIndicator.getOrientation()));
    }

    public void load(Node parentNode) {
        super.load(parentNode);
        _levelIndicator.setFullColor(_persistableHelper.loadColor(_header,
                "FullColor"));

        // A failure while reading or applying the step is printed and skipped, so the remaining
        // fields still load.
        try {
            _levelIndicator.setStep(_persistableHelper.loadDouble(_header, "Step"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The pedal's bounds are recomputed once the step has been applied.
        _levelIndicator.getPedal().updateBounds();
        
        LevelIndicator.Orientation orientation = StringToSaveToOrientation.get(
                _persistableHelper.loadString(_header, "Orientation"));

        // Missing or unknown orientation text falls back to vertical through the one-argument
        // setter. A recognised value uses the two-argument form with false.
        if (orientation == null)
            _levelIndicator.setOrientation(LevelIndicator.Orientation.VERTICAL);
        else 
            _levelIndicator.setOrientation(orientation, false);
    }
}
