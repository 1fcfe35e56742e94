/*
 * Represents a moving particle drawn either from an animated image set or by a vector painter, as
 * chosen by a gallery key. setSelectedImageFromGallery resolves the key. Keys in the static image
 * map go through setImage, which takes the frames and sizes the bounds to the image. Other keys
 * install a painter and may reset the bounds to that painter's default size. Registered
 * IParticleListener objects are told of appearance changes. During live painting, movement
 * advances the frame index and sets the facing, and the history keeper attached by create stores
 * both in each ParticleEntry so that history frames replay them.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.ParticlePainter.BasketBallPainter;
import Cyrizo.WinUI.Animator.AnimationObject.ParticlePainter.ParticleCircle;
import Cyrizo.WinUI.Animator.AnimationObject.ParticlePainter.ParticleRectangle;
import Cyrizo.WinUI.Animator.AnimationObject.ParticlePainter.SoccerBallPainter;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.ParticlePersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.IPaintableContainer;
import Cyrizo.WinUI.Animator.Core.PaintableContainerHistory;
import Cyrizo.WinUI.Animator.Core.PositionEntry;
import Cyrizo.WinUI.Animator.Core.Transform.IGridTransformable;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.Selection.ResizeLocationMoveSelection;
import Cyrizo.WinUI.Animator.ElementWithPosition;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.AppearanceBand.AppearanceBand;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Particle.ParticleInRibbonGallery;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Particle.ParticleValuesBand;
import Cyrizo.WinUI.Animator.Utils.ParticleAnimationFrames;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

public class Particle extends ElementWithPosition implements IPersistable,
		IGridTransformable {
	public static final String DEFAULT = "Default_Particle_Appearance";
	public static final String RECTANGLE = "Rectangle";
	public static final String APPLE32 = "Apple32";
	public static final String BASKETBALL = "Basketball";
	public static final String EARTH = "Earth";
	public static final String MOON = "Moon";
	public static final String CAR = "Car";
	public static final String BUNGEE_JUMPER = "Bungee_Jumper";
	public static final String ANIMATED_DINOSSAUR = "Animated_Dinossaur";
	public static final String ANIMATED_DOG = "Animated_Dog";
	public static final String RUNNER_GIRL = "Runner_Girl";
	public static final String AIRPLANE = "Airplane";
	public static final String SOCCER_BALL = "Soccerball";
	public static final String SPACESHIP = "Spaceship";

	/**
	 * Maps each image-based gallery key to its animation frames and is filled once when the class
	 * loads. Keys absent here, such as DEFAULT and RECTANGLE, fall through to the vector painters.
	 */
	static HashMap<String, ParticleAnimationFrames> StringKeyToParticleImage = new HashMap<String, ParticleAnimationFrames>();

	static {
		StringKeyToParticleImage.put(APPLE32,
				ParticleObjectResource.instance().getApple());
		StringKeyToParticleImage.put(BASKETBALL,
				ParticleObjectResource.instance().getBasketBall());
		StringKeyToParticleImage.put(EARTH,
				ParticleObjectResource.instance().getEarth());
		StringKeyToParticleImage.put(MOON,
				ParticleObjectResource.instance().getMoon());
		StringKeyToParticleImage.put(CAR,
				ParticleObjectResource.instance().getCarRight());
		StringKeyToParticleImage.put(BUNGEE_JUMPER,
				ParticleObjectResource.instance().getBungeeJumper());
		StringKeyToParticleImage.put(ANIMATED_DINOSSAUR,
				ParticleObjectResource.instance().getDinosaur());
		StringKeyToParticleImage.put(ANIMATED_DOG,
				ParticleObjectResource.instance().getDog());
		StringKeyToParticleImage.put(RUNNER_GIRL,
				ParticleObjectResource.instance().getRunnerGirl());
		StringKeyToParticleImage.put(AIRPLANE,
				ParticleObjectResource.instance().getAirplane());
		StringKeyToParticleImage.put(SOCCER_BALL,
				ParticleObjectResource.instance().getSoccerBall());
		StringKeyToParticleImage.put(SPACESHIP,
				ParticleObjectResource.instance().getSpaceship());
	}

	private ParticleAnimationFrames _particleAnimationFrames;
	float[] _translucidScales = new float[] { 1f, 1f, 1f, 1f };
	float[] _translucidOffsets = new float[4];
	private Vector<IParticleListener> _listeners;
	/**
	 * Current frame number. It only grows during live painting and is reset to 0 whenever setImage
	 * takes a frame set.
	 */
	private int _imageIndex = 0;
	/**
	 * Set to true when the particle last moved left, so the image is drawn mirrored.
	 */
	private boolean _invertImage = false;
	private boolean _isBufferedImageSelected;
	private String _selectedImageKey;
	private IPainter _painter;
	private BufferedImagePainter _imagePainter;

	@Override
	public void isProtectedChanged() {

	}

	/**
	 * Extends the container history so each recorded entry also carries the frame index and
	 * mirroring in effect at that moment.
	 */
	private static class ParticleHistory extends PaintableContainerHistory {
		public ParticleHistory(IModel model, Particle particle) {
			super(model, particle);
		}

		@Override
		protected PositionEntry createEntry() {
			// Returning a ParticleEntry here is what makes the casts in saveDataToEntry and in the
			// history paintObject valid.
			return new ParticleEntry();
		}

		@Override
		protected PositionEntry saveDataToEntry(PositionEntry entry,
				IPaintableContainer paintableContainer) {
			ParticleEntry particleEntry = (ParticleEntry) super.saveDataToEntry(
					entry, paintableContainer);

			Particle particle = (Particle) paintableContainer;
			particleEntry._imageIndex = particle._imageIndex;
			particleEntry._isInverted = particle._invertImage;

			return particleEntry;
		}

	}

	private static class ParticleEntry extends PositionEntry {
		public int _imageIndex;
		public boolean _isInverted;
	}

	public Particle(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer, model);
		_listeners = new Vector<IParticleListener>();

		setBackgroundColor(CyrizoColorPallete.BLUE);
		setForegroundColor(Color.BLACK);
		setIsStroboscopyVisible(true);
		setIsTrajectoryVisible(true);
		_imagePainter = new BufferedImagePainter();
		// beginInit and endInit bracket the default appearance so that setSelectedImageFromGallery
		// does not fire a vector appearance change during construction. _listeners is created
		// before this call because the call may notify listeners.
		beginInit();
		setSelectedImageFromGallery(DEFAULT);
		endInit();
	}

	static ResourceBundle ParticleBundle;

	static {
		ParticleBundle = LocaleInformation.instance().getBundle(
				"Cyrizo/WinUI/particlePropertiesTask");
	}

	@Override
	protected IExtendedJRibbonBand[] createPropertiesTaskContent() {
		AppearanceBand appearanceBand = new AppearanceBand();
		// The gallery is held in a static field, so the most recently built one is shared by every
		// particle.
		ParticleInRibbonGallery = new ParticleInRibbonGallery(appearanceBand);
		setValuesBand(ParticleValuesBand.getInstance(_model));
		return new IExtendedJRibbonBand[] { appearanceBand, getValuesBand(),
				getClipboardBand() };
	}

	static ParticleInRibbonGallery ParticleInRibbonGallery;

	@Override
	protected void initTaskContentBeforeShowTask() {
		// Depends on createPropertiesTaskContent having already filled the static gallery. This
		// points that gallery at this particle before the task is shown.
		ParticleInRibbonGallery.setParticle(this);
	}

	public static Particle create(IAnimationContainer animationContainer,
			IModel model) {
		Particle particle = new Particle(animationContainer, model);
		particle.setSelection(ResizeLocationMoveSelection.create(particle));
		// ParticleHistory is needed here because the history paintObject casts every entry to
		// ParticleEntry.
		particle.setHistoryKeeper(new ParticleHistory(model, particle));
		return particle;
	}

	@Override
	protected void paintObject(Graphics2D graphics,
			PositionEntry positionEntry, int transparency, int iteration) {
		ParticleEntry particleEntry = (ParticleEntry) positionEntry;
		Rectangle boundRectangle = positionEntry.getBoundsRectangle();
		paintObject(graphics, boundRectangle, transparency,
				particleEntry._imageIndex, particleEntry._isInverted);
	}

	@Override
	protected void paintObject(Graphics2D graphics) {
		Rectangle boundsRectangle = getBoundingAreaRectangle();

		Point graphicsAbsolutePosition = getGraphicsAbsolutePosition();
		Point previousGraphicsAbsolutePosition = getPreviousGraphicsAbsPosition();

		// With no previous position there is nothing to compare, so the frame and facing stay
		// unchanged. Any change of position advances the frame, but only horizontal motion sets
		// the facing. For example, moving from (120, 40) to (100, 40) turns mirroring on and moves
		// frame 3 to 4. Moving from (100, 40) to (100, 60) keeps the facing and still advances the
		// frame.
		if (previousGraphicsAbsolutePosition != null) {
			if (previousGraphicsAbsolutePosition.x != graphicsAbsolutePosition.x
					|| previousGraphicsAbsolutePosition.y != graphicsAbsolutePosition.y) {
				if (previousGraphicsAbsolutePosition.x > graphicsAbsolutePosition.x) {
					_invertImage = true;
				} else if (previousGraphicsAbsolutePosition.x < graphicsAbsolutePosition.x) {
					_invertImage = false;
				}
				_imageIndex++;
			}
		}

		paintObject(graphics, boundsRectangle, 255, _imageIndex, _invertImage);
	}

	// TODO adding fading to palete.
	private void paintObject(Graphics2D graphics, Rectangle boundsRectangle,
			int transparency, int imageIndex, boolean isInverted) {
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Image appearances draw the requested frame through the image painter. Vector appearances
		// are painted by the current painter in the background colour.
		if (_isBufferedImageSelected) {
			_imagePainter.setImage(_particleAnimationFrames
					.getImage(imageIndex));

			_imagePainter.paint(graphics, boundsRectangle, transparency,
					isInverted);
		} else {
			_painter.setColor(getBackgroundColor());
			_painter.paint(graphics, boundsRectangle, transparency, isInverted);
		}
	}

	public void setImage(ParticleAnimationFrames image) {
		boolean shouldFireAppearanceChanged = false;

		// A change is announced only when the frame set differs or the particle was using a vector
		// painter. Re-applying the same image still resets the bounds and the frame index.
		if (_particleAnimationFrames != image || _isBufferedImageSelected == false)
			shouldFireAppearanceChanged = true;

		_particleAnimationFrames = image;
		// The image must be non-null, since its size is read straight away.
		int height = _particleAnimationFrames.getHeight();
		int width = _particleAnimationFrames.getWidth();

		// Bounds are centred on the position using integer halves. A 32 by 24 image gives an area
		// from (-16, -12) sized 32 by 24. An odd width of 33 gives -16, leaving one more unit on
		// the right.
		setBounds(new Area(-width / 2, -height / 2, width, height));

		_isBufferedImageSelected = true;

		_imageIndex = 0;

		if (shouldFireAppearanceChanged)
			fireAppearanceChanged();
	}

	private void fireAppearanceChanged() {
		for (IParticleListener listener : _listeners) {
			listener.appearanceChanged(this);
		}
	}

	public void clear() {

	}

	public boolean getChanged() {
		return false;
	}

	public void setChanged(boolean changed) {

	}

	@Override
	public IPersister getPersister() {
		return new ParticlePersister(this);
	}

	public void setDefaultAppearance() {
		setSelectedImageFromGallery(DEFAULT);
	}

	public boolean isVectorGraphicsAppearance() {
		return !_isBufferedImageSelected;
	}

	public String getSelectedImageFromGallery() {
		return _selectedImageKey;
	}

	public void setSelectedImageFromGallery(String imageKey) {
		setSelectedImageFromGallery(imageKey, true);
	}

	public void setSelectedImageFromGallery(String imageKey,
			boolean changeToDefaultBounds) {
		// Selecting the key already in use returns at once, with no bounds reset, notification or
		// repaint.
		if (_selectedImageKey != null)
			if (_selectedImageKey.equals(imageKey))
				return;

		_selectedImageKey = imageKey;

		if (StringKeyToParticleImage.containsKey(_selectedImageKey)) {
			setImage(StringKeyToParticleImage.get(imageKey));
		} else {
			_isBufferedImageSelected = false;

			if (_selectedImageKey.equals(DEFAULT))
				setPainter(new ParticleCircle());
			else if (_selectedImageKey.equals(RECTANGLE))
				setPainter(new ParticleRectangle());
			else if (_selectedImageKey.equals(SOCCER_BALL))
				setPainter(new SoccerBallPainter());
			else if (_selectedImageKey.equals(BASKETBALL))
				setPainter(new BasketBallPainter());

			// A default dimension of 20 by 20 gives bounds from (-10, -10) sized 20 by 20. When
			// changeToDefaultBounds is false, the current bounds are kept. Either way, the
			// proportion constraint follows the new painter.
			if (changeToDefaultBounds) {
				Dimension defaultDimension = _painter.getDefaultDimension();
				Rectangle defaultBounds = new Rectangle(
						-defaultDimension.width / 2,
						-defaultDimension.height / 2, defaultDimension.width,
						defaultDimension.height);
				setBounds(new Area(defaultBounds));
			}
			setRestrainProportions(_painter.shouldProportionsBeRestrained());
		}

		// An image key has already been announced by setImage.
		if (!isInitializing() && !_isBufferedImageSelected)
			fireAppearanceChanged();

		repaint();
	}

	@Override
	public int getLayer() {
		return 2;
	}

	/**
	 * Listeners are held in a Vector and notified in the order they were added. Adding the same
	 * listener twice makes it notified twice, and removeListener drops one occurrence.
	 */
	public void addListener(IParticleListener listener) {
		_listeners.add(listener);
	}

	public void removeListener(IParticleListener listener) {
		_listeners.remove(listener);
	}

	@Override
	protected String getDefaultName() {
		return ParticleBundle.getString("Default_Name");
	}

	/**
	 * Only stores the painter. Bounds and proportion settings are applied by
	 * setSelectedImageFromGallery, not here.
	 */
	public void setPainter(IPainter painter) {
		_painter = painter;
	}
}
