package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.Animator.IPropertyListener;
import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Animator.PropertyProxy;
import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.ImagePersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.RibbonBandObject;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IContainer;
import Cyrizo.WinUI.Animator.Designer.Selection.ResizeMoveLocationSelection;
import Cyrizo.WinUI.Animator.ElementWithPosition;
import Cyrizo.WinUI.Animator.PropertyPainter;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Image.ImageValuesBand;
import Cyrizo.WinUI.Animator.Utils.Shapes.LineWithArrow;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;

/**
 * A picture loaded by the user, drawn stretched to a width and a height that follow two terms
 * (times their scales, in pixels). Its absolute position is the anchor it grows from, the lower
 * left corner unless another GrowForm is chosen. The axes along its lower and left edges show the
 * two terms.
 */
public class Image extends RibbonBandObject implements IPersistable, IPropertyListener {

	/**
	 * The point of the picture that stays at the absolute position while it grows.
	 */
	public static enum GrowForm {
		/**
		 * Each form has a case in updateBounds, which sets the offset, and in moveAndResize, which
		 * sets the anchor. A form added to neither gets upper left bounds but a lower left anchor.
		 */
		GROW_FROM_LOWER_LEFT, GROW_FROM_LOWER_RIGHT, GROW_FROM_UPPER_LEFT, GROW_FROM_UPPER_RIGHT, GROW_FROM_CENTER
	}

	/**
	 * These are the term values of a new image and also the pixel size of the placeholder card.
	 */
	public static final int DEFAULT_WIDTH = 60;
	public static final int DEFAULT_HEIGHT = 45;

	private BufferedImage _image;
	private String _imageFilePath;

	private IPropertyProxy _widthProperty;
	private IPropertyProxy _heightProperty;
	private double _widthScale;
	private double _heightScale;
	private GrowForm _growForm;

	private boolean _isAxesVisible;
	private boolean _isPropertyNameVisible;
	private boolean _isPropertyValueVisible;

	private LineWithArrow _widthAxis;
	private LineWithArrow _heightAxis;
	private PropertyPainter _propertyPainter;

	static ResourceBundle AddObjectsBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/addObjects");

	public Image(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer, model);

		// Until a picture is loaded, paintObject draws this placeholder.
		_image = createPlaceholderImage();
		_imageFilePath = "";
		_widthScale = 1;
		_heightScale = 1;
		_growForm = GrowForm.GROW_FROM_LOWER_LEFT;
		_isAxesVisible = false;
		_isPropertyNameVisible = true;
		_isPropertyValueVisible = true;

		_widthAxis = new LineWithArrow();
		_heightAxis = new LineWithArrow();
		_heightAxis.setAngle(Math.toRadians(90));
		_propertyPainter = new PropertyPainter();

		// Both terms are owned here and loaded in place, so they are never replaced.
		_widthProperty = new PropertyProxy(model);
		_widthProperty.setIsNumber(true);
		// The starting values equal the placeholder's size, so with both scales at 1 a new image
		// shows at 60 by 45 pixels.
		_widthProperty.setValue(DEFAULT_WIDTH);
		// Every change of either term reaches propertyChanged and recomputes the bounds.
		_widthProperty.addListener(this);

		_heightProperty = new PropertyProxy(model);
		_heightProperty.setIsNumber(true);
		_heightProperty.setValue(DEFAULT_HEIGHT);
		_heightProperty.addListener(this);

		// This must come after the terms, scales and grow form are set, because it reads all of
		// them.
		updateBounds();
	}

	public static Image create(IAnimationContainer animationContainer, IModel model) {
		Image image = new Image(animationContainer, model);
		// The selection is attached here, on the fully constructed image, not in the constructor.
		image.setSelection(ResizeMoveLocationSelection.create(image));
		return image;
	}

	/**
	 * A framed grey card with its diagonals, shown until a picture is loaded.
	 */
	private static BufferedImage createPlaceholderImage() {
		// The card is drawn once per Image. The minus ones keep the frame and diagonals inside the
		// 60 by 45 raster, whose last pixel is at 59, 44.
		BufferedImage image = new BufferedImage(DEFAULT_WIDTH, DEFAULT_HEIGHT, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(235, 235, 235));
		graphics.fillRect(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT);
		graphics.setColor(Color.GRAY);
		graphics.drawRect(0, 0, DEFAULT_WIDTH - 1, DEFAULT_HEIGHT - 1);
		graphics.drawLine(0, 0, DEFAULT_WIDTH - 1, DEFAULT_HEIGHT - 1);
		graphics.drawLine(0, DEFAULT_HEIGHT - 1, DEFAULT_WIDTH - 1, 0);
		graphics.dispose();
		return image;
	}

	@Override
	protected IExtendedJRibbonBand[] createPropertiesTaskContent() {
		setValuesBand(ImageValuesBand.getInstance(_model));
		return new IExtendedJRibbonBand[] { getValuesBand(), getClipboardBand() };
	}

	public BufferedImage getImage() {
		return _image;
	}

	public String getImageFilePath() {
		return _imageFilePath;
	}

	/**
	 * This only repaints. The bounds follow the terms, not the picture's own size, so a new
	 * picture is stretched to the current bounds.
	 */
	public void setImage(BufferedImage image, String filePath) {
		_image = image;
		_imageFilePath = filePath;
		repaint();
	}

	public IPropertyProxy getWidthProperty() {
		return _widthProperty;
	}

	public IPropertyProxy getHeightProperty() {
		return _heightProperty;
	}

	public double getWidthScale() {
		return _widthScale;
	}

	public void setWidthScale(double widthScale) {
		// The bounds are recomputed at once and the term keeps its value. A scale of 0 gives a
		// size of 0, which shrinks the picture to one pixel.
		_widthScale = widthScale;
		updateBounds();
	}

	public double getHeightScale() {
		return _heightScale;
	}

	public void setHeightScale(double heightScale) {
		_heightScale = heightScale;
		updateBounds();
	}

	public GrowForm getGrowForm() {
		return _growForm;
	}

	public void setGrowForm(GrowForm growForm) {
		_growForm = growForm;
		updateBounds();
	}

	public boolean getIsAxesVisible() {
		return _isAxesVisible;
	}

	public void setIsAxesVisible(boolean isVisible) {
		_isAxesVisible = isVisible;
		repaint();
	}

	public boolean getIsPropertyNameVisible() {
		return _isPropertyNameVisible;
	}

	public void setIsPropertyNameVisible(boolean isVisible) {
		_isPropertyNameVisible = isVisible;
		repaint();
	}

	public boolean getIsPropertyValueVisible() {
		return _isPropertyValueVisible;
	}

	public void setIsPropertyValueVisible(boolean isVisible) {
		_isPropertyValueVisible = isVisible;
		repaint();
	}

	/**
	 * The size in pixels, value times scale; a NaN, infinite or too small size keeps one pixel so
	 * the picture can still be picked.
	 */
	private int getPixelSize(IPropertyProxy property, double scale) {
		// A value of 30 with scale 2 gives 60 pixels. A value of 0.3 with scale 1 gives 0.3, which
		// becomes 1.
		double size = property.getValue() * scale;
		if (Double.isNaN(size) || Double.isInfinite(size) || size < 1)
			return 1;
		return (int) Math.round(size);
	}

	/**
	 * The bounds in graphics space, where y grows down, placed around the anchor by the grow form.
	 */
	private void updateBounds() {
		// Offsets are measured from the anchor with y pointing down. With lower left and height
		// 45, y is -45, so the picture sits above the anchor.
		int width = getPixelSize(_widthProperty, _widthScale);
		int height = getPixelSize(_heightProperty, _heightScale);

		int x = 0;
		int y = 0;
		switch (_growForm) {
		case GROW_FROM_LOWER_LEFT:
			y = -height;
			break;
		case GROW_FROM_LOWER_RIGHT:
			x = -width;
			y = -height;
			break;
		case GROW_FROM_UPPER_LEFT:
			break;
		case GROW_FROM_UPPER_RIGHT:
			x = -width;
			break;
		case GROW_FROM_CENTER:
			// These are integer halves: width 45 gives x = -22, so an odd size reaches one pixel
			// further right and down.
			x = -width / 2;
			y = -height / 2;
			break;
		}
		setBounds(new Area(x, y, width, height));
	}

	/**
	 * A resize by the handles (user space, top above bottom) writes the new size back to the two
	 * terms, divided by the scales, and puts the anchor at the matching corner or centre.
	 */
	@Override
	public void moveAndResize(int left, int top, int right, int bottom) {
		int width = right - left;
		// User space has y growing up, so the height is top minus bottom.
		int height = top - bottom;

		// A size at or under the minimum is ignored entirely, leaving the terms and the position
		// unchanged.
		if (width <= DEFAULT_MINIMUM_DIMENSION.width || height <= DEFAULT_MINIMUM_DIMENSION.height)
			return;

		// The size is divided back by the scale, so that value times scale gives the dragged size
		// again: width 120 at scale 2 stores 60. Each setValue already recomputes the bounds
		// around the old anchor through propertyChanged.
		_widthProperty.setValue(width / _widthScale);
		_heightProperty.setValue(height / _heightScale);

		double anchorX = left;
		double anchorY = bottom;
		switch (_growForm) {
		case GROW_FROM_LOWER_LEFT:
			break;
		case GROW_FROM_LOWER_RIGHT:
			anchorX = right;
			break;
		case GROW_FROM_UPPER_LEFT:
			anchorY = top;
			break;
		case GROW_FROM_UPPER_RIGHT:
			anchorX = right;
			anchorY = top;
			break;
		case GROW_FROM_CENTER:
			// The centre is kept in doubles, so an odd size keeps its half pixel.
			anchorX = (left + right) / 2.0;
			anchorY = (top + bottom) / 2.0;
			break;
		}

		ExtendedDoublePoint location = getLocation();
		// The position is relative to the location, so the anchor is turned into an offset from
		// it. The final updateBounds places the bounds around the new position.
		setPosition(new ExtendedDoublePoint(anchorX - location.x, anchorY - location.y));
		updateBounds();
	}

	public void propertyChanged() {
		updateBounds();
	}

	/**
	 * Nothing in the image depends on whether a term is fixed.
	 */
	public void fixedChanged() {
	}

	@Override
	protected void onSituationChanged() {
		_widthProperty.setSituation(getSituation());
		_heightProperty.setSituation(getSituation());
	}

	@Override
	protected void paintObject(Graphics2D graphics) {
		Rectangle bounds = getBoundingAreaRectangle();
		// A BufferedImage is already in memory, so no ImageObserver is passed.
		graphics.drawImage(_image, bounds.x, bounds.y, bounds.width, bounds.height, null);

		if (_isAxesVisible)
			paintAxes(graphics, bounds);
	}

	/**
	 * The width axis runs along the lower edge and the height axis up the left edge, each labelled
	 * with its term.
	 */
	private void paintAxes(Graphics2D graphics, Rectangle bounds) {
		// Graphics y grows down, so the lower left corner is at y plus height.
		Point lowerLeft = new Point(bounds.x, bounds.y + bounds.height);

		_widthAxis.setLocation(lowerLeft);
		_widthAxis.setMagnitude(bounds.width);
		_heightAxis.setLocation(lowerLeft);
		// Negative, so the axis at 90 degrees points up the screen.
		_heightAxis.setMagnitude(-bounds.height);

		graphics.setColor(ElementWithPosition.DEFAULT_LOCATION_AXIS_COLOR);
		_widthAxis.paint(graphics);
		_heightAxis.paint(graphics);

		// The width label is centred 4 pixels below the lower edge. The height label sits 4 pixels
		// left of the left edge at mid height.
		_propertyPainter.paint(graphics, new Point(bounds.x + bounds.width / 2, lowerLeft.y + 4), _widthProperty, _model.getDecimalPlaces(),
				_model.getExponentialThreshold(), _model.getAreCasesEnabled(), _isPropertyNameVisible, _isPropertyValueVisible, true, false);
		_propertyPainter.paint(graphics, new Point(bounds.x - 4, bounds.y + bounds.height / 2), _heightProperty, _model.getDecimalPlaces(),
				_model.getExponentialThreshold(), _model.getAreCasesEnabled(), _isPropertyNameVisible, _isPropertyValueVisible, false, true);
	}

	@Override
	public void delete(IContainer componentContainer) {
		super.delete(componentContainer);
		// The listeners are removed so the terms no longer recompute the bounds of a deleted
		// image.
		_widthProperty.removeListener(this);
		_heightProperty.removeListener(this);
	}

	@Override
	public IPersister getPersister() {
		return new ImagePersister(this);
	}

	@Override
	public int getLayer() {
		// The image is on layer 1; the pen uses 2.
		return 1;
	}

	@Override
	protected String getDefaultName() {
		return AddObjectsBundle.getString("Image_Button_Label");
	}
}
