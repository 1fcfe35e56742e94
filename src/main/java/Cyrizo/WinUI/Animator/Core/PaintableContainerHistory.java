package Cyrizo.WinUI.Animator.Core;

import Cyrizo.Core.Controller.ControllerListenerAdapter;
import Cyrizo.Core.Model.IModel;
import Cyrizo.WinUI.Animator.Designer.IComponent;
import Cyrizo.WinUI.Animator.Designer.IComponentStateListener;

import java.util.Vector;

/**
 * Per-iteration log of where a container was, used to paint its trajectory and stroboscopy. Just
 * before each step is calculated, the container's place is recorded at the current iteration, so at
 * iteration n the entries 0 to n-1 exist. A controller reset empties the log.
 */
public class PaintableContainerHistory {
	private IModel _model;
	private IPaintableContainer _paintableContainer;
	private Vector<PositionEntry> _entries = new Vector<PositionEntry>();

	public PaintableContainerHistory(IModel model, IPaintableContainer paintableContainer) {
		_model = model;
		_paintableContainer = paintableContainer;

		// The listener is held in a variable so that the deletion listener can remove this same
		// instance.
		final ControllerListenerAdapter controllerListener = new ControllerListenerAdapter() {
			public void controllerBeforeOneStepPlayed() {
				saveEntry(_model.getCalculationEngine().getIteration());
			}

			public void controllerReset() {
				_entries.clear();
			}
		};
		_model.getController().addListener(controllerListener);
		// A deleted container stops recording.
		_paintableContainer.addComponentStateListener(new IComponentStateListener() {
			public void componentDeleted(IComponent component) {
				_model.getController().removeListener(controllerListener);
			}
		});
	}

	/**
	 * An entry recorded again for an iteration replaces the old one. A container added while the
	 * model runs has no entries for the earlier iterations; the first one it records stands in for
	 * them.
	 */
	private void saveEntry(int iteration) {
		PositionEntry entry = saveDataToEntry(createEntry(), _paintableContainer);
		// Example: a first save at iteration 3 on an empty log fills slots 0 to 3 with the same
		// entry object.
		while (_entries.size() < iteration) {
			_entries.add(entry);
		}
		if (iteration < _entries.size()) {
			_entries.set(iteration, entry);
		} else {
			_entries.add(entry);
		}
	}

	protected PositionEntry createEntry() {
		return new PositionEntry();
	}

	protected PositionEntry saveDataToEntry(PositionEntry entry, IPaintableContainer paintableContainer) {
		entry.setLocation(paintableContainer.getLocation().toPoint());
		entry.setAbsolutePosition(paintableContainer.getAbsolutePosition().toPoint());
		entry.setBoundsRectangle(paintableContainer.getBoundingAreaRectangle());
		return entry;
	}

	public int getEntrySize() {
		return _entries.size();
	}

	/**
	 * Past the last entry, the last one is returned, so painting up to the engine's iteration never
	 * runs out of entries.
	 */
	public PositionEntry getEntry(int iteration) {
		// At least one entry must exist, because an empty log gives index -1 and Vector.get
		// throws. A negative iteration also throws.
		return _entries.get(Math.min(iteration, _entries.size() - 1));
	}

	/**
	 * The entry of the iteration before the engine's current one, or null when there is none.
	 */
	public PositionEntry getPreviousEntry() {
		// At iteration 0 the previous index is -1, so null is returned.
		int previousIteration = _model.getCalculationEngine().getIteration() - 1;
		if (previousIteration < 0 || previousIteration >= _entries.size()) {
			return null;
		}
		return _entries.get(previousIteration);
	}
}
