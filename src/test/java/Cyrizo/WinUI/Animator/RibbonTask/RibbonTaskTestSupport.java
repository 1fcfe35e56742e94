package Cyrizo.WinUI.Animator.RibbonTask;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

/**
 * Finds the controls of a ribbon panel as a user sees them: by kind and order, or by their text.
 */
public class RibbonTaskTestSupport
{

	/**
	 * The components of the given kind under the container, in the order they were added.
	 */
	public static <T> List<T> all(Container container, Class<T> type)
	{
		// Depth-first. A match that is itself a Container is both added and searched, so nested
		// matches follow their parent. Combos are Containers and are searched too.
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents())
		{
			if (type.isInstance(component))
				found.add(type.cast(component));
			if (component instanceof Container)
				found.addAll(all((Container) component, type));
		}
		return found;
	}

	public static <T extends AbstractButton> T button(Container container, Class<T> type, String text)
	{
		// Only the first button whose text equals exactly is returned. A button with null text
		// never matches.
		for (T button : all(container, type))
			if (text.equals(button.getText()))
				return button;
		throw new AssertionError("no button " + text);
	}

	/**
	 * The editable combo of the index-th term picker.
	 */
	@SuppressWarnings("rawtypes")
	public static JComboBox termCombo(Container container, int index)
	{
		// Only editable combos count as term pickers, so the index skips every other combo. An
		// index past the last picker throws IndexOutOfBoundsException.
		List<JComboBox> termCombos = new ArrayList<JComboBox>();
		for (JComboBox comboBox : all(container, JComboBox.class))
			if (comboBox.isEditable())
				termCombos.add(comboBox);
		return termCombos.get(index);
	}
}
