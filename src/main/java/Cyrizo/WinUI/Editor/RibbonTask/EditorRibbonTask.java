/*
 * Builds the model editor's ribbon from three bands in a fixed order: model commands, language
 * symbols and functions. Every insert button shares one command factory that types text at the
 * editor's caret and then steps the caret back. The Interpret button interprets the editor text
 * first and then notifies each registered listener in the order they were added. Icons are drawn
 * from the text they insert, at 32 and 16 pixels.
 */
package Cyrizo.WinUI.Editor.RibbonTask;

import Cyrizo.Core.Model.Engine.OperationCollection;
import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.Commands.SetAsCommentCommand;
import Cyrizo.WinUI.Editor.EditorHelpDialog;
import Cyrizo.WinUI.Editor.IEditorUI;
import Cyrizo.WinUI.Editor.InterpretFeedBackLayer;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbonBand;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.Vector;

import org.jvnet.flamingo.ribbon.RibbonElementPriority;

/**
 * Ribbon task of the model editor: interprets the text, comments the caret line, inserts the
 * symbols and functions of the model language and shows the editor help.
 */
public class EditorRibbonTask extends ExtendedRibbonTask
{
	private static final String FUNCTION_PREFIX = "function ";

	/**
	 * Shared by every instance; it supplies all band titles and button labels.
	 */
	static ResourceBundle ModelTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/modelTask");

	private IEditorUI _editorUI;
	/**
	 * Listeners added through addListener hear only about Interpret button presses.
	 */
	private Vector<IEditorTaskListener> _listeners = new Vector<IEditorTaskListener>();

	public EditorRibbonTask(IEditorUI editorUI)
	{
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Model"));
		_editorUI = editorUI;

		// The order of the arguments sets the order of the bands on the ribbon.
		init(createModelBand(), createSymbolsBand(), createFunctionsBand());
	}

	public void addListener(IEditorTaskListener listener)
	{
		_listeners.add(listener);
	}

	private IExtendedJRibbonBand createModelBand()
	{
		IExtendedJRibbonBand band = new ExtendedJRibbonBand(ModelTaskBundle.getString("Model_Band_Title"));

		band.addJRibbonCommandButton(new ResizableBufferedImage(InterpretFeedBackLayer.class.getResource("agt_action_success.png")),
				ModelTaskBundle.getString("Interpret_Button"), new ICommand()
				{
					public void execute()
					{
						// Interpreting runs before the listeners are told, so they see the model
						// it produced.
						_editorUI.interpret();
						for (IEditorTaskListener listener : _listeners)
							listener.interpretButtonPressed();
					}
				});
		// The icon shows ";", the character the comment command works with.
		band.addJRibbonCommandButton(createSymbolIcon(";"), ModelTaskBundle.getString("Comment_Button"),
				new SetAsCommentCommand(_editorUI));
		band.addJRibbonCommandButton(new ResizableBufferedImage(CommonResource.instance().getHelpIconImage()),
				ModelTaskBundle.getString("Help_Button"), new ICommand()
				{
					public void execute()
					{
						EditorHelpDialog.getInstance().setVisible(true);
					}
				});
		return band;
	}

	/**
	 * One button per operator of the model language (Lexer).
	 */
	private IExtendedJRibbonBand createSymbolsBand()
	{
		IExtendedJRibbonBand band = new ExtendedJRibbonBand(ModelTaskBundle.getString("Symbols_Band_Title"));

		addInsertButton(band, "$", 0, ModelTaskBundle.getString("Differencial_Button"));
		addInsertButton(band, "^", 0, ModelTaskBundle.getString("Exponent_Button"));
		addInsertButton(band, "#", 0, ModelTaskBundle.getString("Square_Root_Button"));
		addInsertButton(band, "\"", 0, ModelTaskBundle.getString("Root_Button"));
		addInsertButton(band, "%", 0, ModelTaskBundle.getString("Delta_Button"));
		addInsertButton(band, "!", 0, ModelTaskBundle.getString("Index_Button"));
		// The offset 1 leaves the caret between the two parentheses, ready for the content.
		addInsertButton(band, "()", 1, ModelTaskBundle.getString("Parentheses_Button"));
		addInsertButton(band, "pi", 0, ModelTaskBundle.getString("Pi_Button"));
		addInsertButton(band, "e", 0, ModelTaskBundle.getString("E_Button"));
		// "==" has its own button because a single "=" is the assignment drawn by Equal.
		addInsertButton(band, "==", 0, ModelTaskBundle.getString("Equal_Button"));
		addInsertButton(band, "<", 0, ModelTaskBundle.getString("Less_Button"));
		addInsertButton(band, ">", 0, ModelTaskBundle.getString("More_Button"));
		addInsertButton(band, "<=", 0, ModelTaskBundle.getString("Less_Equal_Button"));
		addInsertButton(band, ">=", 0, ModelTaskBundle.getString("More_Equal_Button"));
		addInsertButton(band, "&", 0, ModelTaskBundle.getString("And_Button"));
		addInsertButton(band, "|", 0, ModelTaskBundle.getString("Or_Button"));
		addInsertButton(band, ",", 0, ModelTaskBundle.getString("If_Button"));
		addInsertButton(band, "\\", 0, ModelTaskBundle.getString("Equations_Button"));
		addInsertButton(band, ":", 0, ModelTaskBundle.getString("Separator_Button"));
		return band;
	}

	/**
	 * One button per function the parser knows, inserted as "name()" with the caret inside.
	 */
	private IExtendedJRibbonBand createFunctionsBand()
	{
		IExtendedJRibbonBand band = new ExtendedJRibbonBand(ModelTaskBundle.getString("Functions_Band_Title"));

		// The TreeSet keeps the names sorted and drops duplicates, so the buttons come out in
		// alphabetical order.
		TreeSet<String> names = new TreeSet<String>();
		// Only keys that start with "function " become buttons. A key "function name" gives a
		// button labelled "name" that inserts "name()", with the caret left inside the
		// parentheses.
		for (String key : OperationCollection.getStandard().keySet())
			if (key.startsWith(FUNCTION_PREFIX))
				names.add(key.substring(FUNCTION_PREFIX.length()));

		for (String name : names)
			band.addJRibbonCommandButton(createSymbolIcon("f"), name, createInsertCommand(name + "()", 1),
					RibbonElementPriority.MEDIUM);
		return band;
	}

	/**
	 * Small buttons: the icon shows what is typed, which leaves the ribbon room for the function
	 * names.
	 */
	private void addInsertButton(IExtendedJRibbonBand band, String text, int caretOffset, String label)
	{
		band.addJRibbonCommandButton(createSymbolIcon(text), label, createInsertCommand(text, caretOffset),
				RibbonElementPriority.LOW);
	}

	private ICommand createInsertCommand(final String text, final int caretOffset)
	{
		return new ICommand()
		{
			public void execute()
			{
				// Inserting is editing, blocked while the model is protected.
				if (!_editorUI.getModel().getIsProtected())
					_editorUI.insert(text, caretOffset);
			}
		};
	}

	/**
	 * Icon drawing the typed text, made smaller to fit, in a 32 and a 16 pixel version.
	 */
	private static ResizableBufferedImage createSymbolIcon(String text)
	{
		// The two sizes give the ribbon a large and a small image of the same symbol.
		return new ResizableBufferedImage(drawSymbol(text, 32), drawSymbol(text, 16));
	}

	private static BufferedImage drawSymbol(String text, int size)
	{
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// The base font is two thirds of the icon size, for example 21 points for a 32-pixel icon.
		Font font = new Font("Tahoma", Font.BOLD, size * 2 / 3);
		int width = graphics.getFontMetrics(font).stringWidth(text);
		// Text wider than the icon is scaled down. For example, a width of 40 at size 32 takes a
		// 21-point font down to 16.8 points.
		if (width > size)
			font = font.deriveFont(font.getSize2D() * size / width);
		graphics.setFont(font);
		graphics.setColor(new Color(40, 60, 120));
		FontMetrics metrics = graphics.getFontMetrics();
		// The text's left edge starts at half the free width. The baseline is placed so the middle
		// of the ascent plus descent falls on the middle of the image.
		graphics.drawString(text, (size - metrics.stringWidth(text)) / 2, (size + metrics.getAscent() - metrics.getDescent()) / 2);
		// The graphics context is released once the symbol is drawn; the image keeps the pixels.
		graphics.dispose();
		return image;
	}
}
