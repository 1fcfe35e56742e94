package Cyrizo.WinUI.Animator.Core;

import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.Model.IModelListener;
import Cyrizo.WinUI.Animator.Designer.IContainer;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ClipboardBand;
import Cyrizo.WinUI.Animator.RibbonTask.AnimationObjectConfiguration.ValuesBand;
import Cyrizo.WinUI.Animator.RibbonTask.AnimatorObjectPropertiesTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.util.HashMap;

/**
 * An animation object bound to a model, with a contextual properties task in the ribbon. The task
 * is built once per concrete class, because its values band is shared by every object of the
 * class, and it is set up for the object being shown each time it is shown.
 */
public abstract class RibbonBandObject extends PaintableContainer implements IRibbonBandObject, IModelListener {
	protected IModel _model;

	public static final Color PROPERTIES_TASK_HUE = new Color(255, 180, 0);

	/**
	 * The task group and bands shared by the objects of one class.
	 */
	private static class PropertiesTaskContent {
		ExtendedRibbonContextualTaskGroup _taskGroup;
		ValuesBand _valuesBand;
		ClipboardBand _clipboardBand;
	}

	/**
	 * The map is keyed by runtime class, so every concrete subclass gets its own task. The shown
	 * code never removes an entry.
	 */
	private static HashMap<Class<?>, PropertiesTaskContent> PropertiesTaskContents = new HashMap<Class<?>, PropertiesTaskContent>();

	public RibbonBandObject(IAnimationContainer animationContainer, IModel model) {
		super(animationContainer);
		_model = model;
		// getDefaultName runs before the subclass constructor body, so it must not depend on
		// subclass fields.
		setName(getDefaultName());
		_model.addListener(this);
	}

	public IModel getModel() {
		return _model;
	}

	public void setModel(IModel model) {
		// The old model is unsubscribed first, so its events stop reaching this object.
		_model.removeListener(this);
		_model = model;
		_model.addListener(this);
	}

	/*****Properties task*****************************************************/

	/**
	 * The bands of the properties task, the values band and the clipboard band among them.
	 */
	protected abstract IExtendedJRibbonBand[] createPropertiesTaskContent();

	/**
	 * Called each time the task is about to be shown for this object.
	 */
	protected void initTaskContentBeforeShowTask() {
	}

	protected abstract String getDefaultName();

	private PropertiesTaskContent getPropertiesTaskContent() {
		PropertiesTaskContent content = PropertiesTaskContents.get(getClass());
		if (content == null) {
			content = new PropertiesTaskContent();
			PropertiesTaskContents.put(getClass(), content);
		}
		return content;
	}

	protected void setValuesBand(ValuesBand valuesBand) {
		getPropertiesTaskContent()._valuesBand = valuesBand;
	}

	protected ValuesBand getValuesBand() {
		return getPropertiesTaskContent()._valuesBand;
	}

	protected ClipboardBand getClipboardBand() {
		PropertiesTaskContent content = getPropertiesTaskContent();
		if (content._clipboardBand == null) {
			// The band is built with the container and model of the first object that asks for it.
			// showPropertiesTask then points it at each object it shows.
			content._clipboardBand = new ClipboardBand(_animationContainer, _model);
		}
		return content._clipboardBand;
	}

	/**
	 * Builds the task of this class on first use, adds it to the ribbon if needed, points its
	 * bands at this object and shows it.
	 */
	public ExtendedRibbonContextualTaskGroup showPropertiesTask(ExtendedJRibbon ribbon) {
		PropertiesTaskContent content = getPropertiesTaskContent();
		if (content._taskGroup == null) {
			AnimatorObjectPropertiesTask task = new AnimatorObjectPropertiesTask();
			// This runs only once per class, for the first object shown. A values band stored
			// during the call through setValuesBand is kept for the whole class.
			task.init(createPropertiesTaskContent());
			content._taskGroup = new ExtendedRibbonContextualTaskGroup(getDefaultName(), PROPERTIES_TASK_HUE, task);
		}

		// The check keeps the group from being added twice to the same ribbon.
		if (!ribbon.contains(content._taskGroup)) {
			ribbon.addContextualTaskGroup(content._taskGroup);
		}

		// The hook runs before the values band is initialised for this object.
		initTaskContentBeforeShowTask();
		// A class that never set a values band skips this step.
		if (getValuesBand() != null) {
			getValuesBand().init(this, _model);
		}
		getClipboardBand().setAnimationContainer(_animationContainer);
		getClipboardBand().setComponent(this);

		ribbon.setVisible(content._taskGroup, true);
		return content._taskGroup;
	}

	public void hidePropertiesTask(ExtendedJRibbon ribbon) {
		PropertiesTaskContent content = getPropertiesTaskContent();
		if (content._taskGroup != null) {
			ribbon.setVisible(content._taskGroup, false);
		}
	}

	@Override
	public void delete(IContainer componentContainer) {
		// The object unsubscribes before it is deleted, so model events never reach a deleted
		// object.
		_model.removeListener(this);
		super.delete(componentContainer);
	}

	/*****IModelListener******************************************************/

	public void modelChanged() {
	}

	public void modelCleared() {
	}

	public void decimalPlacesChanged() {
	}

	public void exponentialThresholdChanged() {
	}

	public void useDegreesChanged() {
	}

	public void situationActiveChanged() {
	}

	public void isProtectedChanged() {
	}
}
