/*
 * Builds the table Inline uses to choose a concrete element class from a node's type attribute.
 * Each call creates a new Hashtable and new instances. These serve only as prototypes: Inline
 * takes each entry's class and instantiates it again.
 */
package Cyrizo.WinUI.Editor;

import java.util.Hashtable;

public class InlineCollection {
    public static Hashtable<String,Inline> getStandard()
    {
        // Keys are matched exactly and case-sensitively, so "NaN" and the camel-case boolean names
        // must match the node attribute as written.
        Hashtable<String,Inline> componentTypes = new Hashtable<String, Inline>();
        componentTypes.put("expression",new Expression());
        componentTypes.put("comment",new Comment());
        componentTypes.put("number",new Number());
        componentTypes.put("variable",new Variable());
        componentTypes.put("product",new Times());
        componentTypes.put("division",new Division());
        componentTypes.put("sum",new Plus());
        componentTypes.put("subtraction",new Minus());
        componentTypes.put("equality",new Equal());
        componentTypes.put("differenciation",new Differencial());
        componentTypes.put("negation",new UnaryMinus());
        componentTypes.put("delta",new Delta());
        componentTypes.put("function",new Function());
        // Keys with a space combine type and text. Inline looks them up before the plain type, so
        // a "function" node whose text is "play" becomes a Play rather than a Function.
        componentTypes.put("function pause",new Pause());
        componentTypes.put("function play",new Play());
        componentTypes.put("parentheses",new Parentheses());
        componentTypes.put("indexing",new Index());
        componentTypes.put("symbol",new Symbol());
        componentTypes.put("pi",new Pi());
        componentTypes.put("e",new E());
        componentTypes.put("NaN",new NaN());
        componentTypes.put("exponent",new Exponent());
        componentTypes.put("root",new Root());
        componentTypes.put("squareroot",new SquareRoot());
        componentTypes.put("booleanEqual",new BooleanEqual());
        componentTypes.put("booleanLess",new BooleanLess());
        componentTypes.put("booleanMore",new BooleanMore());
        componentTypes.put("booleanLessEqual",new BooleanLessEqual());
        componentTypes.put("booleanMoreEqual",new BooleanMoreEqual());
        componentTypes.put("booleanAnd",new BooleanAnd());
        componentTypes.put("booleanOr",new BooleanOr());
        componentTypes.put("if",new If());
        componentTypes.put("invertedIf",new InvertedIf());
        componentTypes.put("else",new Else());
        componentTypes.put("equations",new Equations());
                                         
        return componentTypes;
    }
}
