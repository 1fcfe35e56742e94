/*
 * Reads expression trees held as DOM nodes. A node's kind and literal are the type and text
 * attributes, its operands are its child nodes, and its operation name is the node name. The
 * static helpers locate the parts of a definition: the defined variable is the first child, or the
 * first child's first child for a differentiation, and the definition is the last child.
 */
package Cyrizo.Core.Model.Engine;

import org.w3c.dom.Node;

public class ExpressionHelper implements IExpressionHelper {
    public static Node getDefinition(Node expression) {
        return expression.getLastChild();
    }

    public static boolean isDifferenciation(Node expression) {
        // A definition is a differentiation when its first child has type differenciation; a
        // missing type attribute throws NullPointerException.
        return expression.getFirstChild().getAttributes().getNamedItem("type").getNodeValue().equals( "differenciation");
    }

    public static String getVariableName(Node variable) {
        return variable.getAttributes().getNamedItem("text").getNodeValue();
    }

    public static Node getVariable(Node expression) {
        if(isDifferenciation(expression)) {
            return getDifferenciationVariable(expression);
        }

        return getFunctionVariable(expression);
    }

    public static Node getDifferenciationVariable(Node differenciation) {
        return differenciation.getFirstChild().getFirstChild();
    }

    public static Node getFunctionVariable(Node function) {
        return function.getFirstChild();
    }

    /**
     * Operands are read by position among all child nodes.
     */
    public Node getOperand(Node expression, int index) {
        return expression.getChildNodes().item(index);
    }

    public int getOperandCount(Node expression) {
        return expression.getChildNodes().getLength();
    }

    public String getText(Node expression) {
        return expression.getAttributes().getNamedItem("text").getNodeValue();
    }

    public String getType(Node expression) {
        return expression.getAttributes().getNamedItem("type").getNodeValue();
    }

    public String getName(Node expression) {
        return expression.getNodeName();

    }

    /**
     * Parses the text attribute as a double; non-numeric text throws NumberFormatException.
     */
    public double getValue(Node number) {
        return Double.parseDouble(getText(number));
    }
}
