/*
 * Reads expression nodes for the calculations: operands by index, their count, and a number node's
 * value.
 */
package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

public interface IExpressionHelper
{
	public Node getOperand(Node expression, int index);
	public int getOperandCount(Node expression);
	public String getText(Node expression);
	public String getType(Node expression);
	public String getName(Node expression);
	public double getValue(Node number);
}
