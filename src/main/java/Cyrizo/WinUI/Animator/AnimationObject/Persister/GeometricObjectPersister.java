/*
 * Saves and restores a geometric object's stroke width and its two-point shape on top of the
 * positioned-element fields. The shape is written as a "Type" child node holding a display name
 * and the coordinates of its two points. Two static maps translate between the shared shape
 * constants and those names.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.GeometricObject;
import Cyrizo.WinUI.Animator.Utils.Shapes.ITwoPointShape;

import java.awt.geom.Point2D;
import java.util.HashMap;

import org.w3c.dom.Node;

public class GeometricObjectPersister extends ElementWithPositionPersister {

	private GeometricObject _geometricObject;
	/**
	 * Reverse of TwoPointShapeToString, filled from it in the static block so that both maps hold
	 * the same five pairs.
	 */
	static HashMap<ITwoPointShape, String> TwoPointShapeToString = new HashMap<ITwoPointShape, String>();
	static HashMap<String, ITwoPointShape> StringToTwoPointShape = new HashMap<String, ITwoPointShape>(); 
	
	static
	{
		TwoPointShapeToString.put(GeometricObject.CIRCLE, "Circle");
		TwoPointShapeToString.put(GeometricObject.LINE, "Line");
		TwoPointShapeToString.put(GeometricObject.LINE_SEGMENT, "Line Segment");
		TwoPointShapeToString.put(GeometricObject.LINE_AND_CIRCLE, "Line and Circle");
		// The null shape is stored under the name "Point".
		TwoPointShapeToString.put(GeometricObject.NULL_SHAPE, "Point");
		
		for(ITwoPointShape twoPointShapeClass : TwoPointShapeToString.keySet())
			StringToTwoPointShape.put(TwoPointShapeToString.get(twoPointShapeClass), twoPointShapeClass);
	}
	
	public GeometricObjectPersister(GeometricObject geometricObject) {
		super(geometricObject, "geometricObject");
		_geometricObject = geometricObject;
	}

	public void save(Node parentNode) {
		super.save(parentNode);
		
		// Stroke width is a float on the object. It is stored widened to double and narrowed back
		// with floatValue on load.
		_persistableHelper.saveDouble(_header, "Thickness", (double) _geometricObject.getStrokeWidth());
	
		ITwoPointShape shape = _geometricObject.getTwoPointShape();
		
		String shapeString = TwoPointShapeToString.get(shape); 
		// Shape data goes under its own "Type" child of the element rather than directly under
		// _header.
		Node typeNode = _persistableHelper.saveHeader(_header, "Type");
		
		_persistableHelper.saveString(typeNode, "Name", shapeString);
		
		Point2D.Double first = shape.getFirstPoint();
		Point2D.Double second = shape.getSecondPoint();
		
		_persistableHelper.saveDouble(typeNode, "FirstX", first.getX());
		_persistableHelper.saveDouble(typeNode, "FirstY", first.getY());
		
		_persistableHelper.saveDouble(typeNode, "SecondX", second.getX());
		_persistableHelper.saveDouble(typeNode, "SecondY", second.getY());
	}

	public void load(Node parentNode) {
		super.load(parentNode);
		
		_geometricObject.setStrokeWidth(_persistableHelper.loadDouble(_header, "Thickness").floatValue());		
		
		Node typeNode = _persistableHelper.loadHeader(_header, "Type");
		
		// When there is no "Type" node, or its name is not in the map, loading stops here and the
		// object keeps its current shape.
		if (typeNode == null)
			return;
		
		String shapeTypeString = _persistableHelper.loadString(typeNode, "Name");
		
		ITwoPointShape shape = StringToTwoPointShape.get(shapeTypeString);
		
		if (shape == null)
			return;

		double x = _persistableHelper.loadDouble(typeNode, "FirstX");
		double y = _persistableHelper.loadDouble(typeNode, "FirstY");
		
		// The loaded coordinates are written into the points of the mapped shape constant before
		// that constant is passed to setTwoPointShape.
		shape.getFirstPoint().setLocation(x, y);
		
		x = _persistableHelper.loadDouble(typeNode, "SecondX");
		y = _persistableHelper.loadDouble(typeNode, "SecondY");
				
		shape.getSecondPoint().setLocation(x, y);
		
		_geometricObject.setTwoPointShape(shape);
		
	}
	
}
