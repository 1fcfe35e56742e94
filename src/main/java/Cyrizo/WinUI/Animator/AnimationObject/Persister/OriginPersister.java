package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.Origin;

/**
 * Persists an origin under an "origin" header; it has no fields beyond the position element's.
 */
public class OriginPersister extends ElementWithPositionPersister {

	public OriginPersister(Origin origin) {
		// The header is part of the saved format, so renaming it changes what files contain.
		super(origin, "origin");
	}
}
