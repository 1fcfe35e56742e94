package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.Measurers.DistanceMeasurer;

/**
 * Persists a distance measurer under a "measureDistance" header; its scales are among the base
 * fields.
 */
public class DistanceMeasurerPersister extends ElementWithPositionPersister {

	public DistanceMeasurerPersister(DistanceMeasurer distanceMeasurer) {
		// The header is part of the saved format, so renaming it changes what files contain.
		super(distanceMeasurer, "measureDistance");
	}
}
