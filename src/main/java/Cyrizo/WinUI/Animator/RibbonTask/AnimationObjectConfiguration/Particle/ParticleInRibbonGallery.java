/*
 * Fills a ribbon gallery with toggle buttons, one per particle image, grouped under localized
 * category names. Choosing a button writes that button's untranslated image key to the current
 * particle. setParticle supplies the particle that the button listeners and getSelectedImage read,
 * and it also selects the button matching that particle's stored key. Buttons are registered under
 * localized labels, so getButton translates a key through the same bundle before delegating.
 */
package Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Particle;

import Cyrizo.WinUI.Animator.AnimationObject.Particle;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AppearanceBand.AppearanceBand;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AppearanceBand.InRibbonGallery;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;

import java.awt.image.BufferedImage;
import java.util.ResourceBundle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jvnet.flamingo.common.JCommandToggleButton;

public class ParticleInRibbonGallery extends InRibbonGallery
{
	/**
	 * One bundle, loaded once for the class, supplies both the category names and the button
	 * labels.
	 */
	static ResourceBundle ParticleResourceBundle = LocaleInformation.instance().getBundle(
	        "Cyrizo/WinUI/particlePropertiesTask");
	/**
	 * The particle being edited, set by setParticle and read by every button listener.
	 */
	Particle _particle;

	public ParticleInRibbonGallery(AppearanceBand ownerRibbonBand)
	{
		super(ownerRibbonBand);
		addParticleCommandButton(AnimationObjectResource.instance().getParticleImage(),
		        "Default_Particle_Appearance",
		        ParticleResourceBundle.getString("Miscelaneous_Category"));

		addParticleCommandButton(AnimationObjectResource.instance().getRectangleImage(),
		        "Rectangle", ParticleResourceBundle.getString("Miscelaneous_Category"));
		addParticleCommandButton(AnimationObjectResource.instance().getMoonIconImage(),
		        "Moon", ParticleResourceBundle.getString("Astronomy_Category"));
		addParticleCommandButton(AnimationObjectResource.instance().getAppleIconImage(),
		        "Apple32", ParticleResourceBundle.getString("Miscelaneous_Category"));
		addParticleCommandButton(AnimationObjectResource.instance().getBasketballIconImage(),
		        "Basketball", ParticleResourceBundle.getString("Sports_Category"));
		addParticleCommandButton(AnimationObjectResource.instance().getEarthIconImage(),
		        "Earth", ParticleResourceBundle.getString("Astronomy_Category"));
		addParticleCommandButton(AnimationObjectResource.instance().getCarRightIconImage(),
		        "Car", ParticleResourceBundle.getString("Vehicles_Category"));
		addParticleCommandButton(AnimationObjectResource.instance()
		        .getBungeeJumperIconImage(), "Bungee_Jumper",
		        ParticleResourceBundle.getString("Sports_Category"));
		addParticleCommandButton(AnimationObjectResource.instance().getDinosaurIconImage(),
		        "Animated_Dinossaur",
		        ParticleResourceBundle.getString("Living_Things_Category"));
		addParticleCommandButton(AnimationObjectResource.instance().getDogIconImage(),
		        "Animated_Dog", ParticleResourceBundle.getString("Living_Things_Category"));
		addParticleCommandButton(AnimationObjectResource.instance().getRunnerGirlIconImage(),
		        "Runner_Girl", ParticleResourceBundle.getString("Sports_Category"));
		addParticleCommandButton(AnimationObjectResource.instance().getAirplaneImage(),
		        "Airplane", ParticleResourceBundle.getString("Vehicles_Category"));
		addParticleCommandButton(AnimationObjectResource.instance().getSoccerBallImage(),
		        "Soccerball", ParticleResourceBundle.getString("Sports_Category"));
		addParticleCommandButton(AnimationObjectResource.instance().getSpaceshipImage(),
		        "Spaceship", ParticleResourceBundle.getString("Astronomy_Category"));

		// This runs after all buttons are added, so the owning band receives a fully populated
		// gallery.
		_ownerRibbonBand.setInRibbonGallery(this);
	}

	/**
	 * imageKey serves two purposes: it is looked up for the visible label, and it is stored on the
	 * particle unchanged. It is final so the anonymous listener can capture it.
	 */
	private void addParticleCommandButton(BufferedImage buttonImage, final String imageKey,
	                                       String category)
	{
		// The category string is already localized, so identical category lookups such as
		// Sports_Category put their buttons in one shared group.
		addCommandButton(category, buttonImage, ParticleResourceBundle.getString(imageKey),
		        new ChangeListener() {
			        @Override
			        public void stateChanged(ChangeEvent e)
			        {
				        // The listener runs on every state change, but it only acts when the
				        // button becomes selected. Deselecting a button leaves the particle's
				        // image unchanged.
				        if (((JCommandToggleButton) e.getSource()).getActionModel()
				                .isSelected())
				        {
					        _particle.setSelectedImageFromGallery(imageKey);
				        }
			        }
		        });
	}

	/**
	 * Sets the particle shown by the gallery and selects its current image.
	 */
	public void setParticle(Particle particle)
	{
		_particle = particle;
		// The stored value is a raw key such as "Moon", the same form the listeners write, not a
		// localized label.
		setSelectedButton(_particle.getSelectedImageFromGallery());
	}

	public Particle getParticle()
	{
		return _particle;
	}

	public String getSelectedImage()
	{
		return _particle.getSelectedImageFromGallery();
	}

	@Override
	public JCommandToggleButton getButton(String imageKey)
	{
		// For example, getButton("Moon") looks up the bundle's "Moon" entry and finds the button
		// by that label, because buttons were added under their translated text.
		return super.getButton(ParticleResourceBundle.getString(imageKey));
	}
}
