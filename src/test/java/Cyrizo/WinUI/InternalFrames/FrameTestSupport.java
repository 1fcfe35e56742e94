package Cyrizo.WinUI.InternalFrames;

import Cyrizo.Core.Editor.Interpreter;
import Cyrizo.Core.Editor.MathEditor;
import Cyrizo.Core.Model.Model;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.jvnet.flamingo.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;

/**
 * Builds models from lines and reaches the controls of the program's ribbon tasks, as a user would.
 */
public class FrameTestSupport
{
	/**
	 * A model whose definition is the interpretation of the lines.
	 */
	public static Model model(String text)
	{
		MathEditor editor = new MathEditor();
		editor.paste(text);
		Model model = new Model("Model");
		model.getModelDefinition().setDefinition(new Interpreter().convertToModelDefinition(editor.getXml()));
		return model;
	}

	/**
	 * Every component of the type inside the container, in tree order.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Component> List<T> all(Container container, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents())
		{
			// A match that is itself a container is searched as well, so nested matches follow
			// their parent in the list.
			if (type.isInstance(component))
				found.add((T) component);
			if (component instanceof Container)
				found.addAll(all((Container) component, type));
		}
		return found;
	}

	/**
	 * Every component of the type in the task's bands.
	 */
	public static <T extends Component> List<T> all(IExtendedRibbonTask task, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// Only the bands' control panels are searched, so a task without bands gives an empty
		// list.
		for (AbstractRibbonBand<?> band : task.getRibbonTask().getBands())
			found.addAll(all(band.getControlPanel(), type));
		return found;
	}

	/**
	 * Presses the command button with the text, which runs its command.
	 */
	public static void press(List<JCommandButton> buttons, String text)
	{
		// One left-button press, with no release, goes to every button whose text equals the given
		// one; with no match nothing is pressed.
		for (JCommandButton button : buttons)
			if (text.equals(button.getText()))
				button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
						MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
	}
}
