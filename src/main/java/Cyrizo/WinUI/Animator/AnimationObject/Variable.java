package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.Animator.IPropertyListener;
import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Animator.PropertyProxy;
import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.VariablePersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.RibbonBandObject;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.IContainer;
import Cyrizo.WinUI.Animator.Designer.Selection.MoveLocationSelection;
import Cyrizo.WinUI.Animator.PropertyPainter;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Variables.VariableValuesBand;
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
 * A live "name = value" label of one term in the chosen case, in the foreground colour, centred
 * on its absolute position. Attached to another object, it follows that object.
 */
public class Variable extends RibbonBandObject implements IPersistable, IPropertyListener {

	/**
	 * A new label sits this many pixels above its location, so an attached one does not cover its
	 * object.
	 */
	public static final int DEFAULT_DISTANCE_FROM_LOCATION = 20;

	/**
	 * Only measures labels, so one serves every value change rather than a new image each step.
	 */
	private static final Graphics2D MEASURING_GRAPHICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

	private IPropertyProxy _property;
	private boolean _isPropertyNameVisible;
	private PropertyPainter _propertyPainter;

	static ResourceBundle AddObjectsBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/addObjects");

	public Variable(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer, model);
		setForegroundColor(Color.BLACK);
		// The term's name is shown with its value by default.
		_isPropertyNameVisible = true;
		_propertyPainter = new PropertyPainter();

		// Owned here: the term picker edits this very property.
		_property = new PropertyProxy(model);
		// The label shows a numeric term.
		_property.setIsNumber(true);
		// Listening here lets propertyChanged remeasure the label whenever the term's value
		// changes.
		_property.addListener(this);

		// The starting offset is set inside an init block. The bounds are measured once
		// afterwards, when the term and painter both exist.
		beginInit();
		setPosition(new ExtendedDoublePoint(0, DEFAULT_DISTANCE_FROM_LOCATION));
		endInit();
		updateBounds();
	}

	public static Variable create(IAnimationContainer animationContainer, IModel model) {
		Variable variable = new Variable(animationContainer, model);
		variable.setSelection(MoveLocationSelection.create(variable));
		return variable;
	}

	@Override
	protected IExtendedJRibbonBand[] createPropertiesTaskContent() {
		setValuesBand(VariableValuesBand.getInstance(_model));
		return new IExtendedJRibbonBand[] { getValuesBand(), getClipboardBand() };
	}

	public IPropertyProxy getProperty() {
		return _property;
	}

	public boolean getIsPropertyNameVisible() {
		return _isPropertyNameVisible;
	}

	public void setIsPropertyNameVisible(boolean isVisible) {
		_isPropertyNameVisible = isVisible;
		updateBounds();
	}

	/**
	 * The bounds are the label's box, centred on the position. Centred on 0, the value ends at half
	 * the label's width.
	 */
	private void updateBounds() {
		// Measuring at (0, 0) gives a box relative to the position. The flags match those in
		// paintObject, so the bounds fit what is drawn.
		Rectangle valueBounds = _propertyPainter.getValueBounds(MEASURING_GRAPHICS, new Point(0, 0), _property, _model.getDecimalPlaces(),
				_model.getExponentialThreshold(), _model.getAreCasesEnabled(), _isPropertyNameVisible, true, true, true);

		// For example, a box with x = -40 and width 80 gives halfWidth 40 and bounds 80 wide. The
		// minimum of 5 keeps a 10-pixel box for an empty label, so it can still be picked.
		int halfWidth = Math.max(valueBounds.x + valueBounds.width, 5);
		int height = valueBounds.height;
		setBounds(new Area(-halfWidth, -height / 2, halfWidth * 2, height));
	}

	public void propertyChanged() {
		updateBounds();
	}

	public void fixedChanged() {
	}

	/**
	 * The term follows the object's situation, so the value shown matches it.
	 */
	@Override
	protected void onSituationChanged() {
		_property.setSituation(getSituation());
	}

	@Override
	protected void paintObject(Graphics2D graphics) {
		// The colour is set on every paint, so a changed foreground colour shows on the next
		// paint.
		_propertyPainter.setFontColor(getForegroundColor());
		_propertyPainter.paint(graphics, getGraphicsAbsolutePosition(), _property, _model.getDecimalPlaces(), _model.getExponentialThreshold(),
				_model.getAreCasesEnabled(), _isPropertyNameVisible, true, true, true);
	}

	@Override
	public void delete(IContainer componentContainer) {
		super.delete(componentContainer);
		// Once deleted, the label stops listening, so value changes no longer remeasure it.
		_property.removeListener(this);
	}

	@Override
	public IPersister getPersister() {
		return new VariablePersister(this);
	}

	@Override
	public int getLayer() {
		return 5;
	}

	@Override
	protected String getDefaultName() {
		return AddObjectsBundle.getString("Variable_Button_Label");
	}
}
