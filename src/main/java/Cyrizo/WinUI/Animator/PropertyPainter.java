/*
 * Draws a one-line property label, laid out left to right: an optional situation-colour box, the
 * italic name, " = ", and the formatted value. Each part is measured first, the widths are summed
 * to find where the line starts, and then each part is painted at a running offset. getValueBounds
 * repeats the same measurement to return the value text's rectangle. For properties where isNumber
 * is true, only the value is drawn. Font size and colour are mutable, so they affect every later
 * call.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Model.Engine.Value;
import Cyrizo.Core.Model.IModelDefinition;
import Cyrizo.WinUI.Cases.VariableSituationComponent;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;

public class PropertyPainter {
	/**
	 * The name font stays fixed; setFontSize changes only the value font, which also measures and
	 * draws " = ".
	 */
	Font _nameFont = new Font("Tahoma", Font.ITALIC, 10);
	Font _valueFont = new Font("Tahoma", Font.PLAIN, 10);
	Color _fontColor = Color.GRAY;
	
	public void paint(Graphics2D graphics, Point location, IPropertyProxy property, int decimalPlaces, int exponentialThreshold, boolean showCases, boolean showName, boolean showValue, boolean horizontalCenter, boolean verticalCenter) {
		// The box slot is reserved only when cases are on and the property is not a number, which
		// is the same test paintCase applies, so the slot and the drawing stay in step.
		Point caseSize = getCaseSize(showCases && !property.isNumber());
		Point nameSize = getNameSize(graphics, property, showName);
		Point equalSize = getEqualSize(graphics, property, showName, showValue);
		Point valueSize = getValueSize(graphics, property, showValue, decimalPlaces, exponentialThreshold);
		
		// When centred, the anchor is the line's midpoint; otherwise it is the line's right edge.
		// Parts of widths 10+40+12+30 = 92 at x = 100 start at 54 when centred, or at 8 when not.
		int left = location.x - (caseSize.x + nameSize.x + equalSize.x + valueSize.x)/(horizontalCenter ? 2 : 1);
		// The tallest part becomes the baseline offset below location.y, halved when vertically
		// centred, so all parts share one baseline.
		int height = Math.max(Math.max(Math.max(nameSize.y, equalSize .y), valueSize.y), caseSize.y)/(verticalCenter ? 2 : 1);

		// Each offset adds the widths of the parts before it, and a hidden part contributes zero
		// width, so the following parts close the gap.
		paintCase(graphics, location, property, showCases, left, height);
		paintName(graphics, location, property, showName, left + caseSize.x, height);
		paintEqual(graphics, location, property, showName, showValue, left + caseSize.x + nameSize.x, height);
		paintValue(graphics, location, property, showValue, decimalPlaces, exponentialThreshold, left + caseSize.x + nameSize.x + equalSize.x, height);
	}

	public Rectangle getValueBounds(Graphics graphics, Point location, IPropertyProxy property, int decimalPlaces, int exponentialThreshold, boolean showCases, boolean showName, boolean showValue, boolean horizontalCenter, boolean verticalCenter) {
		Point caseSize = getCaseSize(showCases && !property.isNumber());
		Point nameSize = getNameSize(graphics, property, showName);
		Point equalSize = getEqualSize(graphics, property, showName, showValue);
		Point valueSize = getValueSize(graphics, property, showValue, decimalPlaces, exponentialThreshold);

		int left = location.x - (caseSize.x + nameSize.x + equalSize.x + valueSize.x)/(horizontalCenter ? 2 : 1);
		int height = Math.max(Math.max(Math.max(nameSize.y, equalSize .y), valueSize.y), caseSize.y)/(verticalCenter ? 2 : 1);
		
		// Measures only the value string. The rectangle's top is location.y itself, while the text
		// is drawn with its baseline at location.y plus height.
		FontMetrics fontMetrics = graphics.getFontMetrics(_valueFont);
		String valueString = getValueText(property, decimalPlaces, exponentialThreshold);
		int stringHeight = fontMetrics.getHeight();
		int stringWidth = fontMetrics.stringWidth(valueString);
		int y = location.y;
		int x = left + caseSize.x + nameSize.x + equalSize.x;

		return new Rectangle(x, y, stringWidth, stringHeight);
	}

	public void setFontSize(float size) {		
		// deriveFont with a float changes only the point size and keeps the style.
		_valueFont = _valueFont.deriveFont(size);
	}

	public void setFontColor(Color color) {
		_fontColor = color;
	}

	private Point getCaseSize(boolean showCases) {
		if (showCases) {
			// Fixed 10x8 slot for the 7x7 box, leaving a gap before the name. Numeric literals
			// get no box, so callers pass false for them.
			return new Point(10, 8);
		}
		else return new Point();
	}

	private Point getNameSize(Graphics graphics, IPropertyProxy property, boolean showName) {
		Point size = new Point();
		// The name is hidden for numeric properties even when showName is true.
		if (showName && !property.isNumber()) {
			FontMetrics fontMetrics = graphics.getFontMetrics(_nameFont);
			size.setLocation(fontMetrics.stringWidth(property.getName()), fontMetrics.getHeight());
		}
		return size;
	}

	private Point getEqualSize(Graphics graphics, IPropertyProxy property, boolean showName, boolean showValue) {
		Point size = new Point();
		// The separator appears only when both the name and the value are shown.
		if (showName && !property.isNumber() && showValue) {
			FontMetrics fontMetrics = graphics.getFontMetrics(_valueFont);
			size.setLocation(fontMetrics.stringWidth(" = "), fontMetrics.getHeight());
		}
		return size;
	}

	private Point getValueSize(Graphics graphics, IPropertyProxy property, boolean showValue, int decimalPlaces, int exponentialThreshold) {
		Point size = new Point();
		if (showValue) {
			FontMetrics fontMetrics = graphics.getFontMetrics(_valueFont);
			String valueString = getValueText(property, decimalPlaces, exponentialThreshold);
			size.setLocation(fontMetrics.stringWidth(valueString), fontMetrics.getHeight());			
		}
		
		return size;
	}

	private void paintCase(Graphics2D graphics, Point location, IPropertyProxy property, boolean showCases, int left, int height) {
		if (showCases && !property.isNumber()) {
			// Situation-free variables get white; any other variable indexes SITUATION_COLORS by
			// its situation, which must lie within that array.
			IModelDefinition modelDefinition = property.getCalculationEngine().getModelDefinition();
			Color color;
			if (modelDefinition.isSituationFree(property.getName()))
				color = Color.white;
			else
				color = VariableSituationComponent.SITUATION_COLORS[property.getSituation()];
			graphics.setColor(color);
			// Places the 7x7 box with its bottom on the text baseline. drawRect spans one pixel
			// more than fillRect, so the outline covers 8x8, which fits the 8-pixel slot height.
			graphics.fillRect(left, location.y + height - 7, 7 ,7); 
			graphics.setColor(Color.BLACK);
			graphics.drawRect(left, location.y + height - 7, 7 ,7); 
		}
	}

	private void paintName(Graphics2D graphics, Point location, IPropertyProxy property, boolean showName, int left, int height) {
		if (showName && !property.isNumber()) {
			// The hint, font and colour are set on the caller's graphics and stay set after
			// painting.
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			graphics.setFont(_nameFont);
			graphics.setColor(_fontColor);
			graphics.drawString(property.getName(), left, location.y + height);
		}
	}

	private void paintEqual(Graphics graphics, Point location, IPropertyProxy property, boolean showName, boolean showValue, int left, int height) {
		if (showName && !property.isNumber() && showValue) {
			graphics.setFont(_valueFont);
			graphics.setColor(_fontColor);
			graphics.drawString(" = ", left, location.y + height);
		}
	}

	private void paintValue(Graphics graphics, Point location, IPropertyProxy property, boolean showValue, int decimalPlaces, int exponentialThreshold, int left, int height) {
		if (showValue) {
			graphics.setFont(_valueFont);
			graphics.setColor(_fontColor);

			String valueString = getValueText(property, decimalPlaces, exponentialThreshold);
			graphics.drawString(valueString, left, location.y + height);
		}
	}

	public String getValueText(IPropertyProxy property, int decimalPlaces, int exponentialThreshold) {
		// Measuring and painting both get their text here, so the computed widths match what is
		// drawn.
		return Value.format(property.getValue(), decimalPlaces, exponentialThreshold);
	}

	public Font getValueFont() {
		return _valueFont;
	}
}
