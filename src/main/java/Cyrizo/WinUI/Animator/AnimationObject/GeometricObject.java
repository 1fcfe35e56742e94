/*
 * Paints a two-point shape, normally one of five shared instances, between the object's location
 * and its absolute position, then a small filled dot at the absolute position. Static maps filled
 * once from a resource bundle translate in both directions between each shared shape and its
 * localized display name. The constructor sets the default position, colors, bounds, the
 * line-segment shape and the stroke width, and create then adds selection and history. Both paint
 * entry points lead to one private method. One passes points transformed from a recorded position
 * entry; the other passes the current points at full opacity.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.Core.IPersistable;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Persister.GeometricObjectPersister;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.PaintableContainerHistory;
import Cyrizo.WinUI.Animator.Core.PositionEntry;
import Cyrizo.WinUI.Animator.Core.Transform.IGridTransformable;
import Cyrizo.WinUI.Animator.Core.Transform.IPointTransformer;
import Cyrizo.WinUI.Animator.Designer.Area;
import Cyrizo.WinUI.Animator.Designer.Selection.LocationMoveSelection;
import Cyrizo.WinUI.Animator.ElementWithPosition;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.GeometricObject.GeometricObjectValuesBand;
import Cyrizo.WinUI.Animator.Utils.Shapes.Circle;
import Cyrizo.WinUI.Animator.Utils.Shapes.ITwoPointShape;
import Cyrizo.WinUI.Animator.Utils.Shapes.Line;
import Cyrizo.WinUI.Animator.Utils.Shapes.LineAndCircle;
import Cyrizo.WinUI.Animator.Utils.Shapes.LineSegment;
import Cyrizo.WinUI.Animator.Utils.Shapes.NullShape;
import Cyrizo.WinUI.Animator.Utils.SolidLineStroke;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Set;

public class GeometricObject extends ElementWithPosition implements IPersistable, IGridTransformable  {

    public final static Color GEOMETRICAL_OBJECT_COLOR = CyrizoColorPallete.DARK_GRAY;
    /**
     * Default x position, written into _positionXProperty by the constructor.
     */
    public final static int   GEOMETRICAL_OBJECT_POS_X = 50;

    /**
     * Set to LINE_SEGMENT in the constructor; setTwoPointShape may replace it.
     */
    private ITwoPointShape _currentShape;
    /**
     * These shapes are single shared instances. Every GeometricObject paints through them and sets
     * both points, and the line's container, just before painting, so no per-object state survives
     * between paints.
     */
    public static final ITwoPointShape LINE_SEGMENT = new LineSegment();
    public static final ITwoPointShape LINE = new Line();
    public static final ITwoPointShape CIRCLE = new Circle();
    public static final ITwoPointShape NULL_SHAPE = new NullShape();
    public static final ITwoPointShape LINE_AND_CIRCLE = new LineAndCircle();
    /**
     * Passed to drawDot's oval calls as both width and height, so the dot is 4 pixels across.
     */
    public static final int DOT_RADIUS = 4;

    /**
     * Maps each shape to its localized display name and is filled once in the static block.
     */
    private static HashMap<ITwoPointShape, String> _twoPointShapeNameOfType = new HashMap<ITwoPointShape, String>();
    /**
     * Reverse lookup built from the first map; if two shapes got the same display name, only one
     * would remain findable by that name.
     */
    private static HashMap<String, ITwoPointShape> _twoPointShapeTypeOfName = new HashMap<String, ITwoPointShape>();

    static ResourceBundle GeometricObjectTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/geometricObjectPropertiesTask");
    static ResourceBundle GeometricObjectBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/geometricObjectPropertiesTask");

    static {
        _twoPointShapeNameOfType.put(LINE_SEGMENT, GeometricObjectTaskBundle.getString("Line_Segment_Choice"));
        _twoPointShapeNameOfType.put(LINE, GeometricObjectTaskBundle.getString("Line_Choice"));
        _twoPointShapeNameOfType.put(CIRCLE, GeometricObjectTaskBundle.getString("Circle_Choice"));
        _twoPointShapeNameOfType.put(NULL_SHAPE, GeometricObjectTaskBundle.getString("Point_Choice"));
        _twoPointShapeNameOfType.put(LINE_AND_CIRCLE, GeometricObjectTaskBundle.getString("Line_And_Circle_Choice"));

        // Must run after every put above, since it copies only the entries present at that point.
        for (ITwoPointShape objectType : _twoPointShapeNameOfType.keySet()) {
            _twoPointShapeTypeOfName.put(_twoPointShapeNameOfType.get(objectType), objectType);
        }
    }

    /**
     * A live key-set view in HashMap order, so the order of listed choices is not fixed.
     */
    public static Set<String> getTwoPointShapeNameOfTypeList() {
        return _twoPointShapeTypeOfName.keySet();
    }

    /**
     * Returns null for a shape that was not registered in the static block.
     */
    public static String getTwoPointShapeName(ITwoPointShape twoPointShapeType) {
        return _twoPointShapeNameOfType.get(twoPointShapeType);
    }

    public static ITwoPointShape getTwoPointShape(String twoPointShapeName) {
        return _twoPointShapeTypeOfName.get(twoPointShapeName);
    }

    private float _strokeWidth;

    /**
     * setTwoPointShape repaints before the stroke width is set at the end.
     */
    public GeometricObject(IAnimationContainer animationContainer, IModel model) {
        super(animationContainer, model);

        _positionXProperty.setValue(GEOMETRICAL_OBJECT_POS_X);
        setForegroundColor(GEOMETRICAL_OBJECT_COLOR);
        setBackgroundColor(null);

        setBounds(new Area(-5 ,-5, 10, 10));

        ((Line) LINE).setAnimationContainer(animationContainer);
        setForegroundColor(Color.BLACK);
        setTwoPointShape(LINE_SEGMENT);

        _strokeWidth = 1;
    }

    @Override
    protected IExtendedJRibbonBand[] createPropertiesTaskContent() {
        setValuesBand(GeometricObjectValuesBand.getInstance(_model));

        return new IExtendedJRibbonBand[] {getValuesBand(), getClipboardBand()};
    }

    public void setTwoPointShape(ITwoPointShape twoPointShape) {
        _currentShape = twoPointShape;
        repaint();
    }

    public ITwoPointShape getTwoPointShape() {
        return _currentShape;
    }

    /**
     * Selection and history are attached after construction because both take the finished object.
     */
    public static GeometricObject create(IAnimationContainer animationContainer, IModel model) {
        GeometricObject geometricObject = new GeometricObject(animationContainer, model);

        geometricObject.setSelection(LocationMoveSelection.create(geometricObject));
        geometricObject.setHistoryKeeper(new PaintableContainerHistory(model, geometricObject));

        return geometricObject;
    }

    @Override
    public void isProtectedChanged() {
    }

    @Override
    public int getLayer() {
        return 2;
    }

    @Override
    protected String getDefaultName() {
        return GeometricObjectBundle.getString("Default_Name");
    }

    @Override
    protected void paintObject(Graphics2D graphics, PositionEntry positionEntry, int alpha, int iteration) {
        // For a recorded position entry, the entry's location and absolute position both pass
        // through the container's user-space transform before drawing with the given alpha.
        IPointTransformer userSpaceTransform = _animationContainer.getUserSpaceTransform();
        Point graphicsLocation = userSpaceTransform.getTransformedPoint(positionEntry.getLocation(), this);
        Point graphicsAbsolutePosition = userSpaceTransform.getTransformedPoint(positionEntry.getAbsolutePosition(), this);

        paintObject(graphics, graphicsLocation, graphicsAbsolutePosition, alpha);
    }

    @Override
    protected void paintObject(Graphics2D graphics) {
        // Draws the current position at full opacity, 255.
        paintObject(graphics, getGraphicsLocation(), getGraphicsAbsolutePosition(), 255);
    }

    private void paintObject(Graphics2D graphics, Point graphicsLocation, Point graphicsAbsolutePosition, int alpha) {
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Color foregroundColor = getForegroundColor();
        // Keeps the foreground's RGB but replaces its alpha; an alpha outside 0 to 255 makes the
        // Color constructor throw IllegalArgumentException.
        Color foregroundColorWithTransparency = new Color(foregroundColor.getRed(), foregroundColor.getGreen(), foregroundColor.getBlue(), alpha);
        graphics.setColor(foregroundColorWithTransparency);

        // Saved so that the shape's stroke does not reach the dot or the caller's later drawing.
        Stroke originalStroke = graphics.getStroke();
        graphics.setStroke(new SolidLineStroke(getStrokeWidth()));

        ((Line) LINE).setAnimationContainer(_animationContainer);
        // The shared shape gets both points just before painting, because another object may have
        // set them since this one last painted.
        _currentShape.setFirstPoint(new Point2D.Double(graphicsLocation.x, graphicsLocation.y));
        _currentShape.setSecondPoint(new Point2D.Double(graphicsAbsolutePosition.x, graphicsAbsolutePosition.y));
        _currentShape.paint(graphics);

        graphics.setStroke(originalStroke);

        // Drawn after the stroke is restored, in the same color and alpha, at the second point
        // only.
        drawDot(graphicsAbsolutePosition, graphics);

    }

    private void drawDot(Point graphicsAbsolutePosition, Graphics2D graphics) {
        // With DOT_RADIUS 4 this is round(2.0) = 2, so the 4-pixel box starts 2 pixels up and left
        // and centers on the point. A size of 5 would give round(2.5) = 3 and shift the dot by
        // half a pixel.
        int halfDotRadius = (int) Math.round(DOT_RADIUS / 2.0);

        // The outline plus the fill in the current color give a solid dot with a stroked edge.
        graphics.drawOval(graphicsAbsolutePosition.x - halfDotRadius, graphicsAbsolutePosition.y - halfDotRadius, DOT_RADIUS, DOT_RADIUS);
        graphics.fillOval(graphicsAbsolutePosition.x - halfDotRadius, graphicsAbsolutePosition.y - halfDotRadius, DOT_RADIUS, DOT_RADIUS);
    }

    @Override
    public IPersister getPersister() {
        // A new persister bound to this object on each call.
        return new GeometricObjectPersister(this);
    }

    public float getStrokeWidth() {
        return _strokeWidth;
    }

    public void setStrokeWidth(float value) {
        _strokeWidth = value;
        repaint();
    }
}
