package Cyrizo.WinUI.Animator.Core;

import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.AnimationObject.Analog;
import Cyrizo.WinUI.Animator.AnimationObject.GeometricObject;
import Cyrizo.WinUI.Animator.AnimationObject.Image;
import Cyrizo.WinUI.Animator.AnimationObject.LevelIndicator;
import Cyrizo.WinUI.Animator.AnimationObject.Measurers.CoordinateMeasurer;
import Cyrizo.WinUI.Animator.AnimationObject.Measurers.DistanceMeasurer;
import Cyrizo.WinUI.Animator.AnimationObject.Origin;
import Cyrizo.WinUI.Animator.AnimationObject.Particle;
import Cyrizo.WinUI.Animator.AnimationObject.Pen;
import Cyrizo.WinUI.Animator.AnimationObject.Text;
import Cyrizo.WinUI.Animator.AnimationObject.Variable;
import Cyrizo.WinUI.Animator.Designer.IComponent;
import Cyrizo.WinUI.Animator.Designer.IComponentStateListener;
import Cyrizo.WinUI.Animator.Designer.IMouse;
import Cyrizo.WinUI.Animator.Designer.IPaintableListener;
import Cyrizo.WinUI.Animator.Designer.Mouse;
import Cyrizo.WinUI.Animator.Designer.Selection.ISelectionManager;
import Cyrizo.WinUI.Animator.Designer.Selection.MouseSelectionManager;
import Cyrizo.WinUI.Animator.Designer.Selection.SelectionFactory;
import Cyrizo.WinUI.Animator.Designer.Selection.SelectionManager;
import Cyrizo.WinUI.Animator.Exceptions.PaintableContainerAllreadyExistsException;
import Cyrizo.WinUI.Animator.IAnimationPanelListener;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Swing panel that paints an animation container and passes the mouse on to it. A press also
 * reaches the panel listeners, after the container has had it, so an armed Add button can place a
 * new object there.
 */
public class AnimationPanel extends JPanel implements IAnimationPanel, IComponentStateListener {
	private static final long serialVersionUID = 1L;

	IModel _model;
	IMouse _mouse;
	IAnimationContainer _animationContainer;
	MouseSelectionManager _mouseSelectionManager;
	/**
	 * Vector here is java.util.Vector.
	 */
	Vector<IAnimationPanelListener> _listeners = new Vector<IAnimationPanelListener>();

	public AnimationPanel(IModel model) {
		_model = model;
		setBackground(Color.WHITE);
		_mouse = new Mouse(this);
		_animationContainer = new AnimationContainer(_mouse, model);
		// The container takes its size from this panel, and objects read it as soon as they are
		// created, so this comes first.
		_animationContainer.setJComponentToPaint(this);
		_animationContainer.addPaintableListener(new IPaintableListener() {
			public void repainted() {
				// Any repaint of the container repaints this panel.
				repaint();
			}
		});
		_mouseSelectionManager = new MouseSelectionManager(new SelectionManager(new SelectionFactory(_animationContainer)), _animationContainer);

		MouseAdapter mouseAdapter = new MouseAdapter() {
			public void mouseMoved(MouseEvent e) {
				// Moves and drags both feed the mouse, so a held button still tracks the pointer.
				_mouse.move(e.getX(), e.getY());
			}

			public void mouseDragged(MouseEvent e) {
				_mouse.move(e.getX(), e.getY());
			}

			public void mousePressed(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e))
					_mouse.leftButtonPressed(e.getX(), e.getY());
				// Listeners hear presses of any button, but only the left button reaches the
				// container.
				fireMousePressed(e);
			}

			public void mouseReleased(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e))
					_mouse.leftButtonRelease(e.getX(), e.getY());
			}

			public void mouseClicked(MouseEvent e) {
				if (!SwingUtilities.isLeftMouseButton(e))
					return;
				// Clicks after the second in a series are ignored.
				if (e.getClickCount() == 1)
					_mouse.leftButtonClick(e.getX(), e.getY());
				else if (e.getClickCount() == 2)
					_mouse.leftButtonDoubleClick(e.getX(), e.getY());
			}
		};
		addMouseListener(mouseAdapter);
		addMouseMotionListener(mouseAdapter);
	}

	public IAnimationContainer getAnimationContainer() {
		return _animationContainer;
	}

	public IModel getModel() {
		return _model;
	}

	public ISelectionManager getSelectionManager() {
		return _mouseSelectionManager;
	}

	public void addListener(IAnimationPanelListener listener) {
		_listeners.add(listener);
	}

	public void removeListener(IAnimationPanelListener listener) {
		_listeners.remove(listener);
	}

	private void fireMousePressed(MouseEvent e) {
		// A copy is iterated, so a listener can remove itself during the callback without a
		// ConcurrentModificationException.
		for (IAnimationPanelListener listener : new Vector<IAnimationPanelListener>(_listeners))
			listener.mousePressed(this, e);
	}

	public Vector<Object> getAnimationObjects() {
		// A copy is returned, so callers cannot change the container's list.
		return new Vector<Object>(_animationContainer.getPaintableContainers());
	}

	/**
	 * Builds an object of one of the Add task's types, or returns null for any other type.
	 */
	public RibbonBandObject createObject(String type) {
		// The loader also passes saved tags through here, so renaming a tag stops old files from
		// loading. Matching is case-sensitive, and a null type throws.
		if (type.equals("particle"))
			return Particle.create(_animationContainer, _model);
		else if (type.equals("vector"))
			return Cyrizo.WinUI.Animator.AnimationObject.Vector.create(_animationContainer, _model);
		else if (type.equals("pen"))
			return Pen.create(_animationContainer, _model);
		else if (type.equals("text"))
			return Text.create(_animationContainer, _model);
		else if (type.equals("bar"))
			return LevelIndicator.createDefault(_animationContainer, _model);
		else if (type.equals("circle"))
			return Analog.create(_animationContainer, _model);
		else if (type.equals("variable"))
			return Variable.create(_animationContainer, _model);
		else if (type.equals("image"))
			return Image.create(_animationContainer, _model);
		else if (type.equals("geometricObject"))
			return GeometricObject.create(_animationContainer, _model);
		else if (type.equals("origin"))
			return Origin.create(_animationContainer, _model);
		else if (type.equals("measureCoordinates"))
			return CoordinateMeasurer.create(_animationContainer, _model);
		else if (type.equals("measureDistance"))
			return DistanceMeasurer.create(_animationContainer, _model);
		return null;
	}

	/**
	 * The object is named after its default name and the first number that no other object uses,
	 * as in "Particle 2".
	 */
	public IRibbonBandObject addObject(String type, Point mousePosition) {
		RibbonBandObject ribbonBandObject = createObject(type);
		if (ribbonBandObject == null)
			throw new IllegalArgumentException("Unknown animation object type: " + type);

		int number = 1;
		// The first free number is used. For example, with "Particle 1" and "Particle 3" present,
		// the new one is "Particle 2".
		while (_animationContainer.getPaintableContainer(ribbonBandObject.getDefaultName() + " " + number) != null)
			number++;
		ribbonBandObject.setName(ribbonBandObject.getDefaultName() + " " + number);

		try {
			add(ribbonBandObject);
		} catch (PaintableContainerAllreadyExistsException e) {
			// The name was just found to be free, so the checked exception is rethrown unchecked.
			throw new RuntimeException(e);
		}
		ribbonBandObject.setLocationInGraphicsCoords(mousePosition);

		// Listeners are told only after the object is added and placed.
		for (IAnimationPanelListener listener : new Vector<IAnimationPanelListener>(_listeners))
			listener.componentAdded(ribbonBandObject);
		repaint();
		return ribbonBandObject;
	}

	/**
	 * Registers an object with the container; the panel hears when it is deleted.
	 */
	public void add(IRibbonBandObject ribbonBandObject) throws PaintableContainerAllreadyExistsException {
		_animationContainer.addPaintableContainer(ribbonBandObject);
		// The panel listens so componentDeleted can drop the object's selection.
		ribbonBandObject.addComponentStateListener(this);
	}

	/**
	 * Deletes every object, then drops the background and hides and resets the grid.
	 */
	public void clear() {
		// A copy is iterated, so delete can change the container's list during the loop.
		for (IPaintableContainer paintableContainer : new Vector<IPaintableContainer>(_animationContainer.getPaintableContainers()))
			paintableContainer.delete(_animationContainer);
		_animationContainer.clear();
		repaint();
	}

	/**
	 * A deleted object loses its selection and preview, which hides its properties task.
	 */
	public void componentDeleted(IComponent component) {
		if (_mouseSelectionManager.getPreviewSelectionObject() == component)
			_mouseSelectionManager.removePreviousPreviewSelection();
		if (_mouseSelectionManager.getSelectedComponent() == component)
			_mouseSelectionManager.removePreviousSelection();
		repaint();
	}

	protected void paintComponent(Graphics graphics) {
		// super paints the white background under the container.
		super.paintComponent(graphics);
		// A copy, because the container clips the graphics it paints on.
		Graphics2D containerGraphics = (Graphics2D) graphics.create();
		_animationContainer.paint(containerGraphics);
		containerGraphics.dispose();
	}
}
