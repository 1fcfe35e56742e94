/*
 * Reads and writes object state as XML through XmlUtils, where each save method adds a child node
 * or an attribute under a parent node and the matching load method reads the same name back.
 * Scalars become attributes and booleans are written as "1" or "0". Properties, colors, images and
 * CDATA get their own child node with fixed attribute names. Load methods treat an empty attribute
 * string as absent and fall back to a default, zero, false or null, so save and load must use the
 * same names.
 */
package Cyrizo.Core;

import Cyrizo.Core.Animator.IPropertyProxy;
import Cyrizo.Core.Model.XmlUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import javax.imageio.ImageIO;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PersistableHelper
{
	XmlUtils _xmlUtils = new XmlUtils();

	/**
	 * Returns the new child so callers can nest further saves under it; loadHeader finds it again
	 * by the same name.
	 */
	public Node saveHeader(Node nodeParent, String headerName)
	{
		return _xmlUtils.addNode(nodeParent, headerName);
	}

	public void saveProperty(Node nodeParent, String propertyName, IPropertyProxy property)
	{
		// The node stores the name, situation, current value and both flags, which are the fields
		// loadProperty reads back.
		Node nodeProperty = _xmlUtils.addNode(nodeParent, propertyName);
		_xmlUtils.addAttribute(nodeProperty, "Name", property.getName());
		_xmlUtils.addAttribute(nodeProperty, "Situation", String.valueOf(property.getSituation()));
		_xmlUtils.addAttribute(nodeProperty, "Value", String.valueOf(property.getValue()));
		_xmlUtils.addAttribute(nodeProperty, "IsNumber", property.isNumber() ? "1" : "0");
		_xmlUtils.addAttribute(nodeProperty, "IsFixed", property.isFixed() ? "1" : "0");
	}

	public void saveFloat(Node nodeParent, String propertyName, Float value)
	{
		_xmlUtils.addAttribute(nodeParent, propertyName, value.toString());
	}
        
        public void saveDouble(Node nodeParent, String propertyName, Double value)
        {
                _xmlUtils.addAttribute(nodeParent, propertyName, value.toString());
        }

	public void saveBigDecimal(Node nodeParent, String propertyName, BigDecimal value)
	{
		_xmlUtils.addAttribute(nodeParent, propertyName, value.toString());
	}

	public void saveInteger(Node nodeParent, String propertyName, int value)
	{
		_xmlUtils.addAttribute(nodeParent, propertyName, String.valueOf(value));
	}

	public void saveBoolean(Node nodeParent, String propertyName, boolean value)
	{
		_xmlUtils.addAttribute(nodeParent, propertyName, value ? "1" : "0");
	}

	public void saveString(Node nodeParent, String propertyName, String value)
	{
		_xmlUtils.addAttribute(nodeParent, propertyName, value);
	}

	public void saveColor(Node nodeParent, String propertyName, Color color)
	{
		// A null color writes nothing, and loadColor then returns null for the missing node.
		if (color == null)
			return;

		Node nodeColor = _xmlUtils.addNode(nodeParent, propertyName);
		_xmlUtils.addAttribute(nodeColor, "Alpha", String.valueOf(color.getAlpha()));
		_xmlUtils.addAttribute(nodeColor, "Red", String.valueOf(color.getRed()));
		_xmlUtils.addAttribute(nodeColor, "Green", String.valueOf(color.getGreen()));
		_xmlUtils.addAttribute(nodeColor, "Blue", String.valueOf(color.getBlue()));
	}

	public void saveImage(Node nodeParent, String propertyName, BufferedImage image)
	{
		// The image is stored as PNG bytes written in hex, with width and height beside them;
		// loadImage reads only the bytes back.
		Node nodeImage = _xmlUtils.addNode(nodeParent, propertyName);
		_xmlUtils.addAttribute(nodeImage, "Bytes", getImagePixelString(image));
		_xmlUtils.addAttribute(nodeImage, "Width", String.valueOf(image.getWidth()));
		_xmlUtils.addAttribute(nodeImage, "Height", String.valueOf(image.getHeight()));
	}

	public void saveCData(Node nodeParent, String propertyName, String value)
	{
		Node nodeCData = _xmlUtils.addNode(nodeParent, propertyName);
		_xmlUtils.addCData(nodeCData, value);
	}
	
	public Node loadHeader(Node nodeParent, String headerName)
	{
		return _xmlUtils.getChildNode(nodeParent, headerName);
	}

	public NodeList loadChildren(Node nodeParent)
	{
		return nodeParent.getChildNodes();
	}

	public void loadProperty(Node nodeParent, String propertyName, IPropertyProxy property)
	{
		Node nodeProperty = _xmlUtils.getChildNode(nodeParent, propertyName);
		if (nodeProperty == null)
			return;

		// A number proxy gets its number flag set and its name skipped. A term proxy gets only its
		// name, and its number flag is left as it was.
		boolean isNumber = _xmlUtils.getAttribute(nodeProperty, "IsNumber").equalsIgnoreCase("1");

		if (isNumber)
		{
			property.setIsNumber(true);
		}
		else
		{
			property.setName(_xmlUtils.getAttribute(nodeProperty, "Name"));
		}

		String situation = _xmlUtils.getAttribute(nodeProperty, "Situation");
		// An empty situation or value attribute leaves the proxy's current situation or value
		// untouched.
		if (situation.length() != 0)
			property.setSituation(Integer.parseInt(situation));

		String value = _xmlUtils.getAttribute(nodeProperty, "Value");
		if (value.length() != 0)
			property.setValue(Double.valueOf(value));

		// The fixed flag is applied after the value, and any text other than "1", ignoring case,
		// clears it.
		property.setIsFixed(_xmlUtils.getAttribute(nodeProperty, "IsFixed").equalsIgnoreCase("1"));
	}

	public Float loadFloat(Node nodeParent, String attributeName, float defaultValue)
	{
		String value = _xmlUtils.getAttribute(nodeParent, attributeName);
		// Empty text returns the caller's default; text that is not a number throws
		// NumberFormatException.
		if (value.length() == 0)
			return defaultValue;
		else
			return Float.valueOf(value);
	}
        
        public Double loadDouble(Node nodeParent, String attributeName)
        {
                String value = _xmlUtils.getAttribute(nodeParent, attributeName);
                // There is no default parameter here, so empty text gives 0.0.
                if (value.length() == 0)
                        return 0.0;
                else
                        return Double.valueOf(value);
        }

	/**
	 * Empty gives null. The text is read as written, so "1.00" comes back as 1.00 with every digit
	 * kept.
	 */
	public BigDecimal loadBigDecimal(Node nodeParent, String attributeName)
	{
		String value = _xmlUtils.getAttribute(nodeParent, attributeName);
		if (value.length() == 0)
			return null;
		else
			return new BigDecimal(value);
	}

	public int loadInteger(Node nodeParent, String attributeName, int defaultValue)
	{
		String value = _xmlUtils.getAttribute(nodeParent, attributeName);
		// Empty text returns the default, while non-numeric text throws NumberFormatException.
		if (value.length() == 0)
			return defaultValue;
		else
			return Integer.valueOf(value);
	}

	public boolean loadBoolean(Node nodeParent, String attributeName)
	{
		String value = _xmlUtils.getAttribute(nodeParent, attributeName);
		// Only "1", in any case, reads as true; empty or any other text gives false.
		if (value.length() == 0)
			return false;
		else
			return value.equalsIgnoreCase("1");
	}

	public String loadString(Node nodeParent, String attributeName)
	{
		return _xmlUtils.getAttribute(nodeParent, attributeName);
	}

	public Color loadColor(Node nodeParent, String propertyName)
	{
		Node nodeColor = _xmlUtils.getChildNode(nodeParent, propertyName);
		if (nodeColor == null)
			return null;

		// Every channel starts at 0, so a missing Alpha gives a fully transparent color: for
		// example, Red 255 alone loads as (255, 0, 0, 0).
		int red = 0;
		int green = 0;
		int blue = 0;
		int alpha = 0;

		String component = _xmlUtils.getAttribute(nodeColor, "Alpha");
		if (component.length() != 0)
			alpha = Integer.valueOf(component);

		component = _xmlUtils.getAttribute(nodeColor, "Red");
		if (component.length() != 0)
			red = Integer.valueOf(component);

		component = _xmlUtils.getAttribute(nodeColor, "Green");
		if (component.length() != 0)
			green = Integer.valueOf(component);

		component = _xmlUtils.getAttribute(nodeColor, "Blue");
		if (component.length() != 0)
			blue = Integer.valueOf(component);

		// A channel outside 0 to 255 makes the Color constructor throw IllegalArgumentException.
		return new Color(red, green, blue, alpha);
	}

	public BufferedImage loadImage(Node nodeParent, String propertyName)
	{
		Node nodeImage = _xmlUtils.getChildNode(nodeParent, propertyName);
		if (nodeImage == null)
			return null;
		String bytes = _xmlUtils.getAttribute(nodeImage, "Bytes");
		return getImageFromPixelString(bytes);
	}

	public String loadCData(Node nodeParent, String propertyName)
	{
		Node nodeCData = _xmlUtils.getChildNode(nodeParent, propertyName);
		// A missing node gives an empty string rather than null.
		if (nodeCData == null)
			return "";
		return nodeCData.getTextContent();
	}

	private String getImagePixelString(BufferedImage inputImage)
	{
		// get image byte array
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try
		{
			// A write failure is only printed, and encoding goes on with whatever bytes the stream
			// holds.
			ImageIO.write(inputImage, "png", baos);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		/* get byte array from ByteArrayOutputStream */
		byte bytes[] = baos.toByteArray();
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
		{
			// Masking with 0x0ff maps the signed byte to 0 to 255, so -1 becomes "ff". A single
			// digit gets a leading zero so each byte takes exactly two characters: byte 10 gives
			// "a", then "0a".
			String hexnum = Integer.toHexString(0x0ff & b);
			if (hexnum.length() == 1)
			{
				hexnum = "0" + hexnum;
			}
			sb.append(hexnum);
		}

		return sb.toString();
	}

	private BufferedImage getImageFromPixelString(String hexString)
	{
		// Each pair of characters decodes to one byte, and integer division drops an odd trailing
		// character. For example, "0aff" gives 2 bytes, 10 and, after the cast from 255, -1.
		int length = hexString.length() / 2;
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++)
		{
			String hexPair = hexString.substring(i * 2, i * 2 + 2);
			int intFromHex = Integer.valueOf(hexPair, 16);
			bytes[i] = (byte) intFromHex;
		}

		ByteArrayInputStream is = new ByteArrayInputStream(bytes);
		try
		{
			// ImageIO.read returns null when no reader recognises the bytes, and an IOException
			// also gives null here.
			return ImageIO.read(is);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
