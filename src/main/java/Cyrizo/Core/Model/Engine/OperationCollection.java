/*
 * Maps each operator, literal and function the engine understands to the calculation that
 * evaluates it, keyed by node name plus text. getStandard builds a fresh table,
 * setCalculationEngine then gives every entry the engine it calls back for operand values, and
 * find matches a parsed node to its entry. Conditions travel as numbers, 1 for true and 0 for
 * false.
 */
package Cyrizo.Core.Model.Engine;

import java.util.Hashtable;

/**
 * The engine's operations by node name and text, as "binary_operator +" or "function sin". Keys
 * are lower case, so "SIN(t)" finds "function sin".
 */
public class OperationCollection extends Hashtable<String, ICalculation>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Each call builds new instances, so every engine wires its own.
	 */
	public static OperationCollection getStandard()
	{
		OperationCollection operations = new OperationCollection();

		// Each BinaryOperation evaluates operand 0 and operand 1 first, then applies its lambda to
		// them.
		operations.add("binary_operator", "+", new BinaryOperation((left, right) -> left + right));
		operations.add("binary_operator", "-", new BinaryOperation((left, right) -> left - right));
		// A blank between two operands is a product too.
		operations.add("binary_operator", "*", new BinaryOperation((left, right) -> left * right));
		operations.add("binary_operator", " ", new BinaryOperation((left, right) -> left * right));
		operations.add("binary_operator", "\t", new BinaryOperation((left, right) -> left * right));
		operations.add("binary_operator", "/", new Division());
		// Math.pow: 2^10 is 1024, while a negative base with a fractional power gives NaN.
		operations.add("binary_operator", "^", new BinaryOperation((left, right) -> Math.pow(left, right)));
		// Written as the root sign with its degree on the left: 3"8 is 2.
		operations.add("binary_operator", "\"", new BinaryOperation((degree, radicand) -> Math.pow(radicand, 1 / degree)));
		operations.add("binary_operator", "!", new Indexing());

		// Same text as binary minus; the node name in the key keeps the two apart.
		operations.add("unary_operator", "-", new UnaryOperation(value -> -value));
		// #9 is 3; a negative operand gives NaN.
		operations.add("unary_operator", "#", new UnaryOperation(Math::sqrt));
		operations.add("unary_operator", "%", new Delta());

		operations.add("parentheses", "()", new UnaryOperation(value -> value));

		// A NaN on either side makes every comparison here give 0, since NaN equals and orders
		// with nothing.
		operations.add("boolean_operator", "==", new BinaryOperation((left, right) -> BinaryOperation.toValue(left == right)));
		// The second "=" of a line is a comparison too.
		operations.add("boolean_operator", "=", new BinaryOperation((left, right) -> BinaryOperation.toValue(left == right)));
		operations.add("boolean_operator", "<", new BinaryOperation((left, right) -> BinaryOperation.toValue(left < right)));
		operations.add("boolean_operator", ">", new BinaryOperation((left, right) -> BinaryOperation.toValue(left > right)));
		operations.add("boolean_operator", "<=", new BinaryOperation((left, right) -> BinaryOperation.toValue(left <= right)));
		operations.add("boolean_operator", ">=", new BinaryOperation((left, right) -> BinaryOperation.toValue(left >= right)));
		// Both sides are always evaluated before the test, so there is no short circuit; 2 & NaN
		// gives 0.
		operations.add("boolean_operator", "&", new BinaryOperation((left, right) -> BinaryOperation.toValue(BinaryOperation.isTrue(left) && BinaryOperation.isTrue(right))));
		operations.add("boolean_operator", "|", new BinaryOperation((left, right) -> BinaryOperation.toValue(BinaryOperation.isTrue(left) || BinaryOperation.isTrue(right))));
		operations.add("boolean_operator", ",", new If());
		operations.add("conditions_operator", "\\", new Equations());

		// Lookups are lowered, so PI and Pi also find this constant.
		operations.add("literal", "pi", new Constant(Math.PI));
		operations.add("literal", "e", new Constant(Math.E));
		// Stored as "literal nan", so NaN, nan and NAN all match.
		operations.add("literal", "NaN", new NaN());

		operations.add("function", "int", new Int());
		operations.add("function", "irnd", new IRnd());
		// rnd(10) gives a value from 0 up to, but not including, 10.
		operations.add("function", "rnd", new UnaryOperation(value -> Math.random() * value));
		operations.add("function", "pause", new Pause());
		operations.add("function", "play", new Play());
		operations.add("function", "sin", new UnaryOperation(Math::sin, UnaryOperation.ANGLE_ARGUMENT));
		operations.add("function", "cos", new UnaryOperation(Math::cos, UnaryOperation.ANGLE_ARGUMENT));
		operations.add("function", "tan", new UnaryOperation(Math::tan, UnaryOperation.ANGLE_ARGUMENT));
		operations.add("function", "asin", new UnaryOperation(Math::asin, UnaryOperation.ANGLE_RESULT));
		operations.add("function", "acos", new UnaryOperation(Math::acos, UnaryOperation.ANGLE_RESULT));
		operations.add("function", "atan", new UnaryOperation(Math::atan, UnaryOperation.ANGLE_RESULT));
		operations.add("function", "exp", new UnaryOperation(Math::exp));
		// ln is natural and log is base 10: log(100) is 2.
		operations.add("function", "ln", new UnaryOperation(Math::log));
		operations.add("function", "log", new UnaryOperation(Math::log10));
		operations.add("function", "sqrt", new UnaryOperation(Math::sqrt));
		operations.add("function", "abs", new UnaryOperation(Math::abs));
		operations.add("function", "sign", new UnaryOperation(Math::signum));
		// Halves round up: round(2.5) is 3 and round(-2.5) is -2.
		operations.add("function", "round", new UnaryOperation(value -> Math.floor(value + 0.5)));

		return operations;
	}

	private void add(String nodeName, String text, ICalculation operation)
	{
		// A second add with the same key replaces the first, since put keeps one value per key.
		put((nodeName + " " + text).toLowerCase(), operation);
	}

	/**
	 * Null when there is no such operation.
	 */
	public ICalculation find(String nodeName, String text)
	{
		// A null name or text turns into the word null in the key, so the lookup misses instead of
		// failing.
		return get((nodeName + " " + text).toLowerCase());
	}

	public void setCalculationEngine(ICalculationEngine calculationEngine)
	{
		// Every stored calculation gets the same engine; call this after getStandard and before
		// any evaluation.
		for (ICalculation operation : values())
			operation.setCalculationEngine(calculationEngine);
	}
}
