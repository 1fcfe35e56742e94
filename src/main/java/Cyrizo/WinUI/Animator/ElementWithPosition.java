/*
 * Places an animated element on screen from two model properties that supply its X and Y
 * coordinates, and paints axes, coordinate labels, projection lines, a trajectory and stroboscopic
 * copies around it. A change to either property arrives through propertyChanged, has infinite and
 * NaN values replaced, and is passed to the base class as the new position. Each new position
 * widens two sets of stored extremes: those of getPosition(), which autoScale uses, and those in
 * graphics pixels, which size the axes. A controller listener resets the pixel extremes on reset
 * and, when auto-scaling is on, rescales after each played step. Trajectory and stroboscopy read a
 * history object that setHistoryKeeper must supply before they are painted.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.Core.Animator.IPropertyListener;
import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Animator.PropertyProxy;
import Cyrizo.Core.Controller.ControllerListenerAdapter;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.Core.IAnimationContainer;
import Cyrizo.WinUI.Animator.Core.PaintableContainerHistory;
import Cyrizo.WinUI.Animator.Core.PositionEntry;
import Cyrizo.WinUI.Animator.Core.RibbonBandObject;
import Cyrizo.WinUI.Animator.Core.Transform.IPointTransformer;
import Cyrizo.WinUI.Animator.Designer.IContainer;
import Cyrizo.WinUI.Animator.Utils.DashedStroke;
import Cyrizo.WinUI.Animator.Utils.Shapes.LineWithArrow;
import Cyrizo.WinUI.Animator.Utils.SolidLineStroke;
import Cyrizo.WinUI.Utils.ExtendedDoublePoint;
import Cyrizo.WinUI.Utils.GraphicsUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;

public abstract class ElementWithPosition extends RibbonBandObject implements IPropertyListener, IElementWithPosition{

	/**
	 * Selects how the trajectory is drawn: LINE_STROKE joins consecutive history points with
	 * segments, and POINT_STROKE draws a filled circle at each point.
	 */
	public enum StrokeType {POINT_STROKE, LINE_STROKE}
	
	ControllerListener _controllerListener;

	/**
	 * Ties the element to the controller's run: a reset shrinks the axes back to the span between
	 * location and current position, and each played step calls autoScale only while auto-scaling
	 * is enabled.
	 */
	private class ControllerListener extends ControllerListenerAdapter
	{
		@Override
		public void controllerReset() {
			resetAxesMaxAndMin();
		}

		@Override
		public void controllerOneStepPlayed() {
			if (_isAutoScaleEnabled) autoScale();
		}
	}
	
	public static Color DEFAULT_LOCATION_AXIS_COLOR = Color.LIGHT_GRAY;
	public static final Color PROJECTION_LINES_COLOR = Color.LIGHT_GRAY;
	
	protected IPropertyProxy _positionXProperty;
	protected IPropertyProxy _positionYProperty;

	protected boolean _isPropertyNameVisible;
	private boolean _isPropertyValueVisible;
	
	protected boolean _isAxesVisible; 
	protected boolean _showTrajectory;
	protected boolean _isStroboscopyVisible;
	
	private PropertyPainter _propertyPainter;
	
	/**
	 * Pixel extremes reached by the element's absolute graphics position; they size the drawn axes
	 * and are clamped to the animation container's bounds.
	 */
	int _maxAxesX;
	int _maxAxesY;

	int _minAxesX;
	int _minAxesY;
	
	protected int _axesEndMargins = 0;		

	protected LineWithArrow _xAxis;
	protected LineWithArrow _yAxis;
	protected Color _locationAxisColor = DEFAULT_LOCATION_AXIS_COLOR;
	
	protected boolean _areProjectionLinesVisible;
	
	/**
	 * Substituted for an infinite or NaN coordinate in onPropertysChanged; these are public and
	 * not final, so any code can change the substitute.
	 */
	public static double INFINITE_POSITION = 0; 
	public static double NOT_A_NUMBER_POSITION = 0; 

	/**
	 * Every DEFAULT_STROBOSCOPY_STEP-th iteration is painted as a stroboscopic copy unless
	 * setStroboscopyStep changes it.
	 */
	public static int DEFAULT_STROBOSCOPY_STEP = 10;
	int _stroboscopyStep;
	
	protected StrokeType _trajectoryStrokeType;
	protected float _trajectoryStrokeWidth;

	Point _lastTrajectoryPoint;

	PaintableContainerHistory _paintableContainerHistory;
	
	boolean _isAutoScaleEnabled;

	/**
	 * Extremes of getPosition() since the last reset; location changes, new proxies and each
	 * autoScale restart them from the current position.
	 */
	protected double _maxPositionX;
    protected double _maxPositionY;
    protected double _minPositionX;
    protected double _minPositionY;
	
	public ElementWithPosition(IAnimationContainer animationContainer, IModel model) {
		// Creates a fresh proxy on the model for each coordinate.
		this(animationContainer, model, new PropertyProxy(model), new PropertyProxy(model));
	}
	
	public ElementWithPosition(IAnimationContainer animationContainer, IModel model, IPropertyProxy positionX, IPropertyProxy positionY) {
		super(animationContainer, model);
		
		// Sentinels, so the first Math.max or Math.min update replaces them with a real pixel
		// value.
		_minAxesX = Integer.MAX_VALUE;
		_minAxesY = Integer.MAX_VALUE;
		_maxAxesX = Integer.MIN_VALUE;
		_maxAxesY = Integer.MIN_VALUE;
		
		// Between beginInit and endInit, onPropertysChanged does nothing, so setting values and
		// swapping proxies here does not yet push a position to the base class.
		beginInit();
		
		
		positionX.setIsNumber(true);
		positionY.setIsNumber(true);
		
		positionX.setValue(30);
		positionY.setValue(30);

		setPositionX(positionX);
		setPositionY(positionY);
				
		endInit();
		
		_stroboscopyStep = DEFAULT_STROBOSCOPY_STEP;
		_isStroboscopyVisible = false;
		_isPropertyNameVisible = true;
		_isPropertyValueVisible = true;
		_isAxesVisible = true;
		_areProjectionLinesVisible = true;
		_isAutoScaleEnabled = false;
		
		_xAxis = new LineWithArrow();
		_xAxis.setAngle(0);
		_yAxis = new LineWithArrow();
		_yAxis.setAngle(Math.toRadians(90));
		
		_trajectoryStrokeType = StrokeType.LINE_STROKE;
		_trajectoryStrokeWidth = 1f;
		
		_propertyPainter = new PropertyPainter();
		_controllerListener = new ControllerListener();
		// Registered here and removed only in delete; until delete runs, the controller keeps
		// calling this element.
		_model.getController().addListener(_controllerListener);
	}

	/**
	 * Must be set before the trajectory, stroboscopy or getPreviousGraphicsAbsPosition is used,
	 * since all three read this history.
	 */
	public void setHistoryKeeper(PaintableContainerHistory paintableContainerHistory) {
		_paintableContainerHistory = paintableContainerHistory;
	}
	
	public void setTrajectoryStrokeType(StrokeType strokeType) 
	{
		_trajectoryStrokeType = strokeType;
		repaint();
	}
	
	public StrokeType getTrajectroryStrokeType()
	{
		return _trajectoryStrokeType;
	}	
	
	@Override
	protected void doSetPosition(ExtendedDoublePoint newPosition) {
		
		_positionXProperty.beginNoCalculate();

		beginInit();

		_positionXProperty.setValue(newPosition.x);
		_positionYProperty.setValue(newPosition.y);

		_positionXProperty.endNoCalculate();

		endInit();

		onPropertysChanged();
		
	}

	public IPropertyProxy getPositionX() {
		return _positionXProperty;
	}
	
	/**
	 * Moves the listener from the old proxy to the new one, copies its value into the current
	 * position and restarts both sets of extremes from there; the final onPropertysChanged has no
	 * effect while initializing.
	 */
	public void setPositionX(IPropertyProxy value) {
		if (_positionXProperty != null) _positionXProperty.removeListener(this);
		_positionXProperty = value;
		_positionXProperty.addListener(this);
		_position.x = _positionXProperty.getValue();
		resetStoredMaxAndMinPosition();
		resetAxesMaxAndMin();
		onPropertysChanged();
	}

	public IPropertyProxy getPositionY() {
		return _positionYProperty;
	}

	public void setPositionY(IPropertyProxy value) {
		if (_positionYProperty != null) _positionYProperty.removeListener(this);
		_positionYProperty = value;
		_positionYProperty.addListener(this);
		_position.y = _positionYProperty.getValue();
		resetStoredMaxAndMinPosition();
		resetAxesMaxAndMin();
		onPropertysChanged();
	}

	@Override
	protected void onSituationChanged() {
		// Keeps both proxies evaluating in the same situation as the element.
		_positionXProperty.setSituation(getSituation());
		_positionYProperty.setSituation(getSituation());
	}

	public int getStroboscopyStep() {
		return _stroboscopyStep;
	}

	public void setStroboscopyStep(int step) {
		_stroboscopyStep = step;
		repaint();
	}
	
	public void setAreProjectionLinesVisible(boolean visible) {
		_areProjectionLinesVisible = visible;
		repaint();
	}
	
	public boolean getAreProjectionLinesVisible() {
		return _areProjectionLinesVisible; 
	}
	
	/**
	 * Takes effect at the next played step; nothing is rescaled or repainted here.
	 */
	public void setIsAutoScaleEnabled(boolean isEnabled) {
		_isAutoScaleEnabled = isEnabled;
	}
	
	public boolean getIsAutoScaleEnabled() {
		return _isAutoScaleEnabled;
	}

	/**
	 * Chooses one scale for both axes so that the furthest recorded excursion from the location
	 * maps to 200 pixels, half the side of a 400 by 400 box centred on the location. With scale 1,
	 * an excursion of 400 gives 200 × 1 / 400 = 0.5, and an excursion of 50 gives 4. The extremes
	 * are reset afterwards, so the next call measures only new movement.
	 */
	public void autoScale() 
	{
		Rectangle autoScaleBounds = new Rectangle();
		Point graphicsLocation = getGraphicsLocation();
		autoScaleBounds.x = graphicsLocation.x - 200;
		autoScaleBounds.y = graphicsLocation.y - 200;
		autoScaleBounds.width  = 400;
		autoScaleBounds.height = 400;
		
		double maxXDistanceFromLocation = Math.max(_maxPositionX, Math.abs(_minPositionX));
		double maxYDistanceFromLocation = Math.max(_maxPositionY, Math.abs(_minPositionY));
		double maxDistanceFromLocation = Math.max(maxXDistanceFromLocation, maxYDistanceFromLocation);
		double newScale = getXScale();
		
		// Shrinks only when the X or the Y extremes leave the box; because the box edges are the
		// location ±200, these tests reduce to an extreme above +200 or below -200.
		if (maxDistanceFromLocation > 200) {
			if ((_maxPositionX + getGraphicsLocation().x) > (autoScaleBounds.x + autoScaleBounds.width) || 
					(_minPositionX + getGraphicsLocation().x) < autoScaleBounds.x) { 
			
				newScale = getNewScaleForPosition(maxDistanceFromLocation, autoScaleBounds.width + autoScaleBounds.x, graphicsLocation.x);  
			
			} else if ((_maxPositionY + getGraphicsLocation().y) > (autoScaleBounds.y + autoScaleBounds.height) || 
					   (_minPositionY + getGraphicsLocation().y) < autoScaleBounds.y) {
				
				newScale = getNewScaleForPosition(maxDistanceFromLocation, autoScaleBounds.height + autoScaleBounds.y, graphicsLocation.y);
			}
		} else if (maxDistanceFromLocation < 200) {
			// A zero excursion would divide by zero in getNewScaleForPosition. At exactly 200,
			// neither branch runs and the current scale is reapplied.
			if (maxDistanceFromLocation == 0) return;
			// Zooming in follows whichever axis has the larger excursion, and Y on a tie.
			if (maxXDistanceFromLocation > maxYDistanceFromLocation) {
				newScale = getNewScaleForPosition(maxXDistanceFromLocation, autoScaleBounds.width + autoScaleBounds.x, graphicsLocation.x);
			} else {
				newScale = getNewScaleForPosition(maxYDistanceFromLocation, autoScaleBounds.y + autoScaleBounds.height, graphicsLocation.y);
			}
		} 
		
		setXScale(newScale);
		setYScale(newScale);
		resetStoredMaxAndMinPosition();
	}
	
	/**
	 * Returns the pixel distance from the location to the box edge, multiplied by the current X
	 * scale and divided by the excursion's magnitude; in both callers that distance is 200.
	 */
	private double getNewScaleForPosition(double currentPosition, int newAbsolutePosition, int graphicsLocation) {
		double newPosition = Math.abs(newAbsolutePosition - graphicsLocation);
		double absCurrentPosition = Math.abs(currentPosition);
		double newScale = newPosition * getXScale() / absCurrentPosition; 
		return newScale;
	}
	
	public void setIsPropertyNameVisible(boolean isVisible) {
		_isPropertyNameVisible = isVisible;
		repaint();
	}

	public boolean getIsPropertyNameVisible() {
		return _isPropertyNameVisible;
	}
	
	public void setIsPropertyValueVisible(boolean isVisible) {
		_isPropertyValueVisible = isVisible;
		repaint();
	}

	public boolean getIsPropertyValueVisible() {
		return _isPropertyValueVisible;
	}
	
	
	public void setIsAxesVisible(boolean isAxesVisible) {
		_isAxesVisible = isAxesVisible;
		repaint();
	}

	public boolean getIsAxesVisible() {
		return _isAxesVisible;
	}
	
	public boolean getIsTrajectoryVisible() {
		return _showTrajectory;
	}

	public void setIsTrajectoryVisible(boolean value) {
		_showTrajectory = value;
		repaint();
	}

	public boolean getIsStroboscopyVisible() {
		return _isStroboscopyVisible;
	}

	public void setIsStroboscopyVisible(boolean value) {
		_isStroboscopyVisible = value;
		repaint();
	}

	public void propertyChanged() {
		onPropertysChanged();
	}

	public void fixedChanged() {}

	/**
	 * Ignored during init. Otherwise it reads both proxies and passes the cleaned pair to the
	 * superclass doSetPosition, bypassing this class's override, which would write the values back
	 * into the proxies and call this method again.
	 */
	protected void onPropertysChanged() {
		
		if (!isInitializing()) {
			
			double positionX = _positionXProperty.getValue(); 
			double positionY = _positionYProperty.getValue();

			// Each coordinate is checked on its own, so X = +∞ with Y = 5 becomes
			// (INFINITE_POSITION, 5).
			if (Double.valueOf(positionX).isInfinite())
				positionX = INFINITE_POSITION;				
			else if (Double.valueOf(positionX).isNaN())
				positionX = NOT_A_NUMBER_POSITION;
			
			if (Double.valueOf(positionY).isInfinite())
				positionY = INFINITE_POSITION;				
            else if (Double.valueOf(positionY).isNaN())
                positionY = NOT_A_NUMBER_POSITION;


			super.doSetPosition(new ExtendedDoublePoint(positionX, positionY));				
		}
	}

	@Override
	protected void paintLocation(Graphics2D graphics) {
		super.paintLocation(graphics);
		
		if (_isAxesVisible) {
			paintOriginAxes(graphics);
			paintYPropertyString(graphics);
			paintXPropertyString(graphics);
		}
		
		if (_areProjectionLinesVisible) paintProjectionLines(graphics);
		
	}
	
	/**
	 * The X axis runs along the location's row from _minAxesX to _maxAxesX, widened by the margin
	 * at each end; for example, extremes 100 and 300 with margin 0 give a line from x = 100 of
	 * length 200. The Y axis starts at the largest pixel y and has a negative magnitude of the
	 * same form.
	 */
	protected void paintOriginAxes(Graphics2D graphics) {
		
		Point xAxisLocation = new Point(_minAxesX - _axesEndMargins, getGraphicsLocation().y);
		double magnitude = (_maxAxesX - _minAxesX) + (_axesEndMargins * 2);
		    
		_xAxis.setLocation(xAxisLocation);
		_xAxis.setMagnitude(magnitude);
		
		Point yAxisLocation = new Point(getGraphicsLocation().x, _maxAxesY + _axesEndMargins);
		magnitude = -(_maxAxesY - _minAxesY) - (_axesEndMargins * 2);
		
		_yAxis.setLocation(yAxisLocation);
		_yAxis.setMagnitude(magnitude);
		
		graphics.setColor(_locationAxisColor);
		
		_xAxis.paint(graphics);
		_yAxis.paint(graphics);
	}
	
	@Override
	protected void paintBelowObject(Graphics2D graphics) {
			
		if (_showTrajectory) paintTrajectory(graphics);

		if (_isStroboscopyVisible) paintStroboscopy(graphics);
		
	}

	/**
	 * Paints every _stroboscopyStep-th recorded entry below the current iteration at transparency
	 * 50; with step 10 and iteration 35, those are entries 0, 10, 20 and 30. History with fewer
	 * than two entries draws nothing.
	 */
	private void paintStroboscopy(Graphics2D graphics) {

		if (_paintableContainerHistory.getEntrySize() <= 1) return;
		
		for (int iteration = 0; iteration < _model.getCalculationEngine().getIteration(); iteration++) {
			if (iteration % _stroboscopyStep == 0) {
				PositionEntry positionEntry = _paintableContainerHistory.getEntry(iteration);
				paintObject(graphics, positionEntry, 50, iteration);
			}
		}
		
	}

	@Override
	protected void paintObject(Graphics2D graphics) {
		
	}

	/**
	 * Called by paintStroboscopy for each copy; at this level it draws nothing.
	 */
	protected void paintObject(Graphics2D graphics, PositionEntry positionEntry, int transparency, int iteration) {
		
	}

	/**
	 * Draws the recorded path in the background colour, reading history indices below the model's
	 * current iteration, so the history must hold at least that many entries.
	 */
	protected void paintTrajectory(Graphics2D graphics) {
		
		graphics.setColor(getBackgroundColor());
		
		int numberHistoryEntries = _paintableContainerHistory.getEntrySize();
		
		if (numberHistoryEntries <= 1) { return; }
		
		IPointTransformer pointTransformer = _animationContainer.getUserSpaceTransform();

		if (_trajectoryStrokeType == StrokeType.LINE_STROKE) {
			
			Stroke originalStroke = graphics.getStroke();
			graphics.setStroke(new SolidLineStroke(_trajectoryStrokeWidth));

			// Each segment joins entry i-1 to entry i after both are mapped from user space to
			// pixels; the previous stroke is restored afterwards.
			for (int i = 1; i < _model.getCalculationEngine().getIteration(); i++) {
				
				Point graphicsPreviousPoint = 
					pointTransformer.getTransformedPoint(
							_paintableContainerHistory.getEntry(i - 1).getAbsolutePosition(), this);
				
				Point graphicsCurrentPoint = 
					pointTransformer.getTransformedPoint(
							_paintableContainerHistory.getEntry(i).getAbsolutePosition(), this);

				graphics.drawLine(graphicsPreviousPoint.x, graphicsPreviousPoint.y, graphicsCurrentPoint.x, graphicsCurrentPoint.y);
			}
			
			graphics.setStroke(originalStroke);
			
		} else if (_trajectoryStrokeType == StrokeType.POINT_STROKE) {
			
			for (int i = 0; i < _model.getCalculationEngine().getIteration(); i++) {
				
				Point graphicsPoint = 
					pointTransformer.getTransformedPoint(
							_paintableContainerHistory.getEntry(i).getAbsolutePosition(), this);
				
				// The int cast applies before the doubling, so a width of 1.5 gives a 2 by 2
				// circle offset by 1 pixel.
				int x = graphicsPoint.x - (int)_trajectoryStrokeWidth;
				int y = graphicsPoint.y - (int)_trajectoryStrokeWidth;
				int width = (int) _trajectoryStrokeWidth * 2;
				int height = (int) _trajectoryStrokeWidth * 2; 
				 
				graphics.fillOval(x, y, width, height);
				
			}
			
		}
		
		// The extra piece to the live position is drawn only when the history holds exactly one
		// entry per played iteration, so that it ends just before the current step.
		int lastHistoryEntry = numberHistoryEntries - 1;
		int currentIteration = _model.getCalculationEngine().getIteration();
		
		if ((lastHistoryEntry >= 0) && (currentIteration == lastHistoryEntry + 1)) {
			
			Point lastHistoryPoint = 
				pointTransformer.getTransformedPoint(
						_paintableContainerHistory.getEntry(lastHistoryEntry).getAbsolutePosition(), this);
			
			paintCurrentTrajectoryLine(graphics, lastHistoryPoint);
		}
		
	}
	
	/**
	 * Finishes the trajectory from its last recorded point to the element's current pixel
	 * position, in the same style as the rest.
	 */
	private void paintCurrentTrajectoryLine(Graphics2D graphics, Point lastTrajectoryPoint) {
		Point graphicsCurrentAbsPosition = getGraphicsAbsolutePosition();
		
		if (_trajectoryStrokeType == StrokeType.LINE_STROKE) {

			// Drawn with the trajectory width, as the other segments are.
			Stroke originalStroke = graphics.getStroke();
			graphics.setStroke(new SolidLineStroke(_trajectoryStrokeWidth));
			graphics.drawLine(lastTrajectoryPoint.x, lastTrajectoryPoint.y, 
					graphicsCurrentAbsPosition.x, graphicsCurrentAbsPosition.y);
			graphics.setStroke(originalStroke);

		} else if (_trajectoryStrokeType == StrokeType.POINT_STROKE) {
			
			int x = graphicsCurrentAbsPosition.x - (int)_trajectoryStrokeWidth;
			int y = graphicsCurrentAbsPosition.y - (int)_trajectoryStrokeWidth;
			int width = (int) _trajectoryStrokeWidth * 2;
			int height = (int) _trajectoryStrokeWidth * 2; 
			
			graphics.fillOval(x, y, width, height);
		}
	}

	/**
	 * Draws a dashed horizontal line from the object across to the location's x and a dashed
	 * vertical line up or down to the location's y, after GraphicsUtils trims them; the stroke is
	 * restored, but the colour stays the projection grey.
	 */
	protected void paintProjectionLines(Graphics2D graphics) {
		Point graphicsLocation = getGraphicsLocation();
		Point graphicsAbsolutePosition = getGraphicsAbsolutePosition();

		java.awt.geom.Line2D.Double yProjectionLine = new java.awt.geom.Line2D.Double();
		java.awt.geom.Line2D.Double xProjectionLine = new java.awt.geom.Line2D.Double();

		xProjectionLine.y1 = xProjectionLine.y2 = graphicsAbsolutePosition.y;
		xProjectionLine.x1 = graphicsLocation.x;
		xProjectionLine.x2 = graphicsAbsolutePosition.x;

		yProjectionLine.x1 = yProjectionLine.x2 = graphicsAbsolutePosition.x;
		yProjectionLine.y1 = graphicsLocation.y;
		yProjectionLine.y2 = graphicsAbsolutePosition.y;

		GraphicsUtils.trimProjectionLine(xProjectionLine);
		GraphicsUtils.trimProjectionLine(yProjectionLine);

		Stroke originalStroke = graphics.getStroke();

		graphics.setColor(PROJECTION_LINES_COLOR);
		graphics.setStroke(new DashedStroke());

		graphics.draw(xProjectionLine);
		graphics.draw(yProjectionLine);

		graphics.setStroke(originalStroke);
	}

	/**
	 * The label sits under the object's x, 4 pixels below the location; a numeric value of exactly
	 * 0 gets no label, while non-numeric properties are always labelled.
	 */
	protected void paintXPropertyString(Graphics2D graphics) {
		Point position = new Point(getGraphicsAbsolutePosition().x, getGraphicsLocation().y + 4);
		
		if (_positionXProperty.getValue() != 0 || !_positionXProperty.isNumber()) {
			_propertyPainter.paint(graphics, position, _positionXProperty, _model.getDecimalPlaces(), _model.getExponentialThreshold(), 
				_model.getAreCasesEnabled(), _isPropertyNameVisible, _isPropertyValueVisible, false, true);
		}
	}

	/**
	 * Placed 4 pixels left of the location at the object's height, with the same zero rule as the
	 * X label.
	 */
	protected void paintYPropertyString(Graphics2D graphics) {
		Point position = new Point(getGraphicsLocation().x - 4, getGraphicsAbsolutePosition().y);
		
		if (_positionYProperty.getValue() != 0 || !_positionYProperty.isNumber()) {
			_propertyPainter.paint(graphics, position, _positionYProperty, _model.getDecimalPlaces(), _model.getExponentialThreshold(), 
				_model.getAreCasesEnabled(), _isPropertyNameVisible, _isPropertyValueVisible, false, true);
		}
	}
    
    @Override
    protected void onPositionChanged(ExtendedDoublePoint newPosition) {
        super.onPositionChanged(newPosition);
        updateMaxAndMinPosition();
    }
  
    private void resetStoredMaxAndMinPosition() {
        ExtendedDoublePoint currentPosition = getPosition();
        _maxPositionX = _minPositionX = currentPosition.x;
        _maxPositionY = _minPositionY = currentPosition.y;
    }
    
    /**
     * Widens the stored extremes to include the current position, then the pixel extremes; the
     * crop at the end of the Y update also clamps the X values, so X has to be updated first.
     */
    private void updateMaxAndMinPosition() {
        
        ExtendedDoublePoint currentPosition = getPosition();
        
        _maxPositionX = _maxPositionX < currentPosition.x ? currentPosition.x : _maxPositionX;        
        _maxPositionY = _maxPositionY < currentPosition.y ? currentPosition.y : _maxPositionY;        
        _minPositionX = _minPositionX > currentPosition.x ? currentPosition.x : _minPositionX;        
        _minPositionY = _minPositionY > currentPosition.y ? currentPosition.y : _minPositionY;
        
        updateXAxesMinAndMax();
        updateYAxesMaxAndMin();
    }
    
    private void updateXAxesMinAndMax() {
        int xPosition = getGraphicsAbsolutePosition().x; 
        _maxAxesX = Math.max(_maxAxesX, xPosition);
        _minAxesX = Math.min(_minAxesX, xPosition);
    }
    
    private void updateYAxesMaxAndMin() {
        int yPosition = getGraphicsAbsolutePosition().y; 
        _maxAxesY = Math.max(_maxAxesY, yPosition);
        _minAxesY = Math.min(_minAxesY, yPosition);
        cropAxesMaxAndMinToAnimationSize();
    }

    /**
     * Clamps the pixel extremes to the range from 0 to the container's width and height; with a
     * width of 500, a maximum x of 620 becomes 500 and a minimum of -30 becomes 0.
     */
    private void cropAxesMaxAndMinToAnimationSize() {
        int animationHeight = _animationContainer.getBounds().getBounds().height;
        int animationWidth  = _animationContainer.getBounds().getBounds().width;
        _maxAxesY = _maxAxesY > animationHeight ? animationHeight : _maxAxesY;        
        _maxAxesX = _maxAxesX > animationWidth  ? animationWidth  : _maxAxesX;
        _minAxesY = _minAxesY < 0 ? 0 : _minAxesY;        
        _minAxesX = _minAxesX < 0 ? 0 : _minAxesX;
    }
    
    @Override
    protected void onLocationChanged() {
        super.onLocationChanged();
        resetStoredMaxAndMinPosition();
        resetAxesMaxAndMin();
    }
    
	/**
	 * Spans the axes between the location and the object's current pixel position, then clamps
	 * them; location x 100 and object x 250 give the range 100 to 250.
	 */
	private void resetAxesMaxAndMin() {
        int xLocation = getGraphicsLocation().x; 
        int yLocation = getGraphicsLocation().y;
        int xAbsolutePosition = getGraphicsAbsolutePosition().x; 
        int yAbsolutePosition = getGraphicsAbsolutePosition().y;
		
		_maxAxesX = Math.max(xAbsolutePosition, xLocation);		
		_maxAxesY = Math.max(yAbsolutePosition, yLocation);

		_minAxesX = Math.min(xAbsolutePosition, xLocation);		
		_minAxesY = Math.min(yAbsolutePosition, yLocation);
		cropAxesMaxAndMinToAnimationSize();
	}

	@Override
	public void delete(IContainer componentContainer) {
		super.delete(componentContainer);
		_positionXProperty.removeListener(this);
		_positionYProperty.removeListener(this);
		_model.getController().removeListener(_controllerListener);
	}	

	/**
	 * Maps the history's previous entry to pixels, and returns null when the history has no
	 * previous entry.
	 */
	public Point getPreviousGraphicsAbsPosition() {
		IPointTransformer pointTransformer = _animationContainer.getUserSpaceTransform();
		
		PositionEntry previousPositionEntry = _paintableContainerHistory.getPreviousEntry(); 
		
		if (previousPositionEntry != null) {
			
			return pointTransformer.getTransformedPoint(
					previousPositionEntry.getAbsolutePosition(), this);
		}

		return null;
	}


}
