/*
 * Draws a single line of text at an object's position and keeps the object's bounds matched to the
 * text's measured size. Changing the text or the font re-measures the bounds straight away, so
 * picking always uses the current extent. Both paint paths end in one private helper. It positions
 * the string so that its horizontal middle and its visual vertical middle land on the given point,
 * and it fades the colour by the transparency.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.TextPersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.PaintableContainerHistory;
import Cyrizo.WinUI.Animator.Core.PositionEntry;
import Cyrizo.WinUI.Animator.Core.Transform.IGridTransformable;
import Cyrizo.WinUI.Animator.Core.Transform.IPointTransformer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.Selection.LocationMoveSelection;
import Cyrizo.WinUI.Animator.ElementWithPosition;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Text.TextValuesBand;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;

/**
 * A fixed text in a chosen font and the foreground colour, centred on its absolute position. Its
 * bounds follow the extent of the text, so it is picked and selected where it is drawn.
 */
public class Text extends ElementWithPosition implements IPersistable, IGridTransformable {

	public static final Font DEFAULT_FONT = new Font("Tahoma", Font.PLAIN, 14);

	private String _text;
	private Font _font;

	static ResourceBundle AddObjectsBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/addObjects");

	public Text(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer, model);
		setForegroundColor(Color.BLACK);
		setIsAxesVisible(false);
		setAreProjectionLinesVisible(false);

		// Must be set before setText, which measures the text with this font.
		_font = DEFAULT_FONT;
		setText(AddObjectsBundle.getString("Text_Button_Label"));
	}

	/**
	 * The selection and history keeper are attached after construction, so they receive a fully
	 * built object.
	 */
	public static Text create(IAnimationContainer animationContainer, IModel model) {
		Text text = new Text(animationContainer, model);
		text.setSelection(LocationMoveSelection.create(text));
		text.setHistoryKeeper(new PaintableContainerHistory(model, text));
		return text;
	}

	@Override
	protected IExtendedJRibbonBand[] createPropertiesTaskContent() {
		setValuesBand(TextValuesBand.getInstance(_model));
		return new IExtendedJRibbonBand[] { getValuesBand(), getClipboardBand() };
	}

	public String getText() {
		return _text;
	}

	public void setText(String text) {
		_text = text;
		updateBounds();
	}

	public Font getFont() {
		return _font;
	}

	public void setFont(Font font) {
		_font = font;
		updateBounds();
	}

	/**
	 * The bounds are the text's box, centred on the position.
	 */
	private void updateBounds() {
		// A 1×1 off-screen image supplies font metrics without needing a painted component; a
		// fresh one is made on each call.
		FontMetrics fontMetrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(_font);
		// A small box is kept for an empty text, so it can still be picked.
		int width = Math.max(fontMetrics.stringWidth(_text), 10);
		int height = fontMetrics.getHeight();
		// For example, width 60 and height 17 give Area(-30, -8, 60, 17); integer division
		// truncates, so an odd height extends one pixel further below the position than above it.
		setBounds(new Area(-width / 2, -height / 2, width, height));
	}

	@Override
	protected void paintObject(Graphics2D graphics, PositionEntry positionEntry, int transparency, int iteration) {
		IPointTransformer userSpaceTransform = _animationContainer.getUserSpaceTransform();
		// An animation frame is drawn at the absolute position recorded for that step, mapped into
		// graphics coordinates.
		paintObject(graphics, userSpaceTransform.getTransformedPoint(positionEntry.getAbsolutePosition(), this), transparency);
	}

	@Override
	protected void paintObject(Graphics2D graphics) {
		// The live object is drawn fully opaque.
		paintObject(graphics, getGraphicsAbsolutePosition(), 255);
	}

	private void paintObject(Graphics2D graphics, Point graphicsAbsolutePosition, int transparency) {
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		Color color = getForegroundColor();
		// The transparency becomes the alpha channel, so it must lie in 0–255, as Color requires.
		graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), transparency));
		Font originalFont = graphics.getFont();
		graphics.setFont(_font);

		FontMetrics fontMetrics = graphics.getFontMetrics();
		int x = graphicsAbsolutePosition.x - fontMetrics.stringWidth(_text) / 2;
		// This moves the baseline down by half of ascent minus descent. With ascent 13 and descent
		// 3, the baseline sits 5 below the position, so the glyphs span from 8 above to 8 below
		// it.
		int y = graphicsAbsolutePosition.y + (fontMetrics.getAscent() - fontMetrics.getDescent()) / 2;
		graphics.drawString(_text, x, y);

		// The caller's font is put back, so later painting on the same graphics is unaffected.
		graphics.setFont(originalFont);
	}

	@Override
	public IPersister getPersister() {
		return new TextPersister(this);
	}

	@Override
	public void isProtectedChanged() {
	}

	@Override
	public int getLayer() {
		return 5;
	}

	@Override
	protected String getDefaultName() {
		// This uses the same bundle key as the initial text, so a new object's name and content
		// read alike.
		return AddObjectsBundle.getString("Text_Button_Label");
	}
}
