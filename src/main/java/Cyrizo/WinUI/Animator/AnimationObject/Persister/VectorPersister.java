/*
 * Persists a vector's stroke width, magnitude and angle properties, and coordinate type on top of
 * the positioned-element fields. The coordinate type is stored as its toString text and looked up
 * again with CoordinateType.getInstance.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.Vector;

import org.w3c.dom.Node;

public class VectorPersister extends ElementWithPositionPersister {
	Vector _vector;
	static String POLAR_COORDINATE_TYPE = Vector.POLAR.toString();
	static String CARTESIAN_COORDINATE_TYPE = Vector.CARTESIAN.toString();
	
	public VectorPersister(Vector vector)
	{
		super(vector, "vector");
		_vector = vector;
	}

	public void save(Node parentNode) {
		super.save(parentNode);
		_persistableHelper.saveFloat(_header, "VectorThickness", _vector.getStrokeWidth());
		_persistableHelper.saveProperty(_header, "Magnitude", _vector.getMagnitudeProperty());
		
		_persistableHelper.saveProperty(_header, "Angle", _vector.getAngleProperty());
		_persistableHelper.saveString(_header, "CoordinateType", _vector.getCoordinateType().toString());
	}

	public void load(Node parentNode) {
		super.load(parentNode);

		float vectorThickness = _persistableHelper.loadFloat(_header, "VectorThickness", 1);
		
		// Thickness is kept at least 1: a stored 0.5 loads as 1, and a missing value defaults to
		// 1.
		_vector.setStrokeWidth(vectorThickness < 1 ? 1 : vectorThickness);
			
		String coordinateType = _persistableHelper.loadString(_header, "CoordinateType");

		// An empty coordinate type falls back to Cartesian.
		if(coordinateType.equals("") )
			_vector.setCoordinateType(Vector.CARTESIAN);
		else
			_vector.setCoordinateType(Vector.CoordinateType.getInstance(coordinateType));

		// Magnitude and angle are read only after the coordinate type has been set.
		_persistableHelper.loadProperty(_header, "Magnitude", _vector.getMagnitudeProperty());
		
		_persistableHelper.loadProperty(_header, "Angle", _vector.getAngleProperty());		
	}
	
}
