/*
 * Adds the particle's gallery image name to the positioned-element fields, under a "particle"
 * element.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.Particle;

import org.w3c.dom.Node;

public class ParticlePersister extends ElementWithPositionPersister {

	private Particle _particle;
	
	public ParticlePersister(Particle particle) {
		super(particle, "particle");
		_particle = particle;
	}
	public void save(Node parentNode) {
		super.save(parentNode);
					
		String selectedImageFromGallery = _particle.getSelectedImageFromGallery();
		
		_persistableHelper.saveString(_header, "SelectedImageFromLibrary", selectedImageFromGallery);
				
	}

	public void load(Node parentNode) {
		super.load(parentNode);

		String selectedImage = _persistableHelper.loadString(_header, "SelectedImageFromLibrary");
		
		// An empty stored name restores the default appearance. Otherwise the name is applied with
		// false as the second argument.
		if (selectedImage.equals("") )
			_particle.setDefaultAppearance();
		else 
			_particle.setSelectedImageFromGallery(_persistableHelper.loadString(_header, "SelectedImageFromLibrary"), false);
	}
}
