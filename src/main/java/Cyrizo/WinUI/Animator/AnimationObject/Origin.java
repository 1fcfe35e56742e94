/*
 * Draws a coordinate-origin marker made of two short arrowed axes and an italic "O" label,
 * coloured with the element's foreground colour. The factory create builds the instance and
 * attaches its selection and history keeper. Painting then arrives by one of two routes. The live
 * paintObject draws fully opaque at the current position. The history overload maps a recorded
 * entry through the container's user-space transform and draws it with that entry's transparency.
 * Both routes end in one private method that sets colour and stroke and then paints the axes and
 * the label.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.OriginPersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.PaintableContainerHistory;
import Cyrizo.WinUI.Animator.Core.PositionEntry;
import Cyrizo.WinUI.Animator.Core.Transform.IGridTransformable;
import Cyrizo.WinUI.Animator.Core.Transform.IPointTransformer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.Selection.LocationMoveSelection;
import Cyrizo.WinUI.Animator.ElementWithPosition;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.Origin.OriginValuesBand;
import Cyrizo.WinUI.Animator.Utils.Shapes.LineWithArrow;
import Cyrizo.WinUI.Animator.Utils.Shapes.VerticallyCenteredText;
import Cyrizo.WinUI.Animator.Utils.SolidLineStroke;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.ResourceBundle;

public class Origin extends ElementWithPosition implements IPersistable,
		IGridTransformable {
	public static final Color DEFAULT_COLOR = CyrizoColorPallete.DARK_GRAY;

	LineWithArrow _xAxis;
	LineWithArrow _yAxis;

	private static int NumberOfObjectsAdded = 1;

	static ResourceBundle OriginBundle = LocaleInformation.instance()
			.getBundle("Cyrizo/WinUI/originPropertiesTask");

	/**
	 * Bounds span 10 by 10 units centred on the position, from -5 to +5 on each axis. Both axes
	 * share a length of 17 and a 3 by 2 arrowhead. Only the y axis is given an angle, -90 degrees.
	 */
	public Origin(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer, model);
		setForegroundColor(DEFAULT_COLOR);
		setBounds(new Area(-5, -5, 10, 10));

		_yAxis = new LineWithArrow();
		_xAxis = new LineWithArrow();

		double axisMagnitude = 17;
		Dimension arrowDimension = new Dimension(3, 2);
		_xAxis.setArrowDimension(arrowDimension);
		_yAxis.setArrowDimension(arrowDimension);

		_xAxis.setMagnitude(axisMagnitude);
		_yAxis.setMagnitude(axisMagnitude);

		_yAxis.setAngle(Math.toRadians(-90));
	}

	@Override
	protected IExtendedJRibbonBand[] createPropertiesTaskContent() {
		setValuesBand(OriginValuesBand.getInstance(_model));

		return new IExtendedJRibbonBand[] { getValuesBand(),
				getClipboardBand() };
	}

	/**
	 * Use this instead of the constructor so the marker gets a LocationMoveSelection and a
	 * PaintableContainerHistory recording it.
	 */
	public static Origin create(IAnimationContainer animationContainer,
			IModel model) {
		Origin origin = new Origin(animationContainer, model);
		origin.setSelection(LocationMoveSelection.create(origin));
		origin.setHistoryKeeper(new PaintableContainerHistory(model, origin));
		return origin;
	}

	@Override
	protected void paintObject(Graphics2D graphics,
			PositionEntry positionEntry, int transparency, int iteration) {
		// Recorded positions are absolute, so they pass through the container's current user-space
		// transform to become graphics coordinates.
		IPointTransformer userSpaceTransform = _animationContainer
				.getUserSpaceTransform();
		Point graphicsAbsolutePosition = userSpaceTransform
				.getTransformedPoint(positionEntry.getAbsolutePosition(), this);

		paintObject(graphics, graphicsAbsolutePosition, transparency);
	}

	@Override
	protected void paintObject(Graphics2D graphics) {
		// 255 is full opacity, so the live marker is never faded.
		paintObject(graphics, getGraphicsAbsolutePosition(), 255);
	}

	private void paintObject(Graphics2D graphics,
			Point graphicsAbsolutePosition, int transparency) {
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		Color foregroundColor = getForegroundColor();
		// The alpha comes from transparency, which java.awt.Color accepts only from 0 to 255. A
		// history frame painted at 128 shows the marker half transparent.
		Color foregroundColorWithTransparency = new Color(
				foregroundColor.getRed(), foregroundColor.getGreen(),
				foregroundColor.getBlue(), transparency);

		graphics.setColor(foregroundColorWithTransparency);
		// The caller's stroke is saved and restored so that the 2-pixel axis stroke does not carry
		// over into the label or into later painting.
		Stroke originalStroke = graphics.getStroke();
		graphics.setStroke(new SolidLineStroke(2));
		paintAxes(graphics, graphicsAbsolutePosition);
		graphics.setStroke(originalStroke);
		paintO(graphics, graphicsAbsolutePosition, foregroundColorWithTransparency);
		graphics.setStroke(originalStroke);
	}

	private void paintO(Graphics2D graphics, Point graphicsAbsolutePosition, Color color) {
		// The label is positioned with its own Point copied from the position, rather than with
		// the caller's object.
		Point OPosition = new Point();
		OPosition.x = graphicsAbsolutePosition.x;
		OPosition.y = graphicsAbsolutePosition.y;

		// The label fades with the axes in history frames.
		graphics.setColor(color);
		VerticallyCenteredText text = new VerticallyCenteredText("O",
				OPosition, graphics);
		text.setItalic(true);
		text.setSize(7);
		text.paint();
	}

	private void paintAxes(Graphics2D graphics, Point graphicsAbsolutePosition) {
		// Each axis starts 4 pixels back from the origin so the two lines cross there. For an
		// origin at (100, 50), the x axis starts at (96, 50) and the y axis at (100, 54).
		_xAxis.setLocation(new Point(graphicsAbsolutePosition.x - 4,
				graphicsAbsolutePosition.y));
		_yAxis.setLocation(new Point(graphicsAbsolutePosition.x,
				graphicsAbsolutePosition.y + 4));

		_xAxis.paint(graphics);
		_yAxis.paint(graphics);
	}

	@Override
	public IPersister getPersister() {
		return new OriginPersister(this);
	}

	@Override
	public void isProtectedChanged() {

	}

	@Override
	public int getLayer() {
		return 1;
	}

	@Override
	protected String getDefaultName() {
		return OriginBundle.getString("Default_Name");
	}

}
