/*
 * Stores a pen's writing-while-stopped flag, stroke width, trajectory stroke type and visibility
 * on top of the positioned-element fields. The stroke type is written as an integer code: 0 for
 * point strokes and 1 for line strokes.
 */
package Cyrizo.WinUI.Animator.AnimationObject.Persister;

import Cyrizo.WinUI.Animator.AnimationObject.Pen;
import Cyrizo.WinUI.Animator.ElementWithPosition;

import org.w3c.dom.Node;

public class PenPersister extends ElementWithPositionPersister {

	Pen _pen;
	static int PEN_POINT_STROKE = 0;
	static int PEN_LINE_STROKE = 1;
	
	public PenPersister(Pen pen) {
		super(pen, "pen");
		_pen = pen;
	}
	
	public void save(Node parentNode) {
		super.save(parentNode);
		_persistableHelper.saveBoolean(_header, "WriteEnabled", 
				_pen.getIsPenWritingOnWithModelStopped());
		_persistableHelper.saveFloat(_header, "StrokeWidth", _pen.getStrokeWidth());
		
		// Any stroke type other than the two listed is saved as the point code 0.
		int strokeType = PEN_POINT_STROKE;
		
		if (_pen.getTrajectroryStrokeType().equals(ElementWithPosition.StrokeType.POINT_STROKE) )
			strokeType = PEN_POINT_STROKE;
		else if ( _pen.getTrajectroryStrokeType().equals(ElementWithPosition.StrokeType.LINE_STROKE) )
			strokeType = PEN_LINE_STROKE;
		
		_persistableHelper.saveInteger(_header, "StrokeType", strokeType);
		
		_persistableHelper.saveBoolean(_header, "IsPenVisible", _pen.getIsPenVisible());
	}

	public void load(Node parentNode) {
		super.load(parentNode);
		_pen.setIsPenWritingOnWithModelStopped(
				_persistableHelper.loadBoolean(_header, "WriteEnabled"));

		// A missing code loads as point stroke. A code other than 0 or 1 leaves the pen's current
		// stroke type unchanged.
		int strokeType = _persistableHelper.loadInteger(_header, "StrokeType", PEN_POINT_STROKE);

		if ( strokeType == PEN_POINT_STROKE )
			_pen.setTrajectoryStrokeType(ElementWithPosition.StrokeType.POINT_STROKE);
		else if ( strokeType == PEN_LINE_STROKE )
			_pen.setTrajectoryStrokeType(ElementWithPosition.StrokeType.LINE_STROKE);		

		// A missing stroke width loads as 1.
		_pen.setStrokeWidth(_persistableHelper.loadFloat(_header, "StrokeWidth", 1));
		
		_pen.setIsPenVisible(_persistableHelper.loadBoolean(_header, "IsPenVisible"));
	}
	
}
