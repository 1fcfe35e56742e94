package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.Measurers.CoordinateMeasurer;

/**
 * Persists a coordinate measurer under a "measureCoordinates" header; its scales are among the
 * base fields.
 */
public class CoordinateMeasurerPersister extends ElementWithPositionPersister {

	public CoordinateMeasurerPersister(CoordinateMeasurer coordinateMeasurer) {
		// The header is part of the saved format, so renaming it changes what files contain.
		super(coordinateMeasurer, "measureCoordinates");
	}
}
