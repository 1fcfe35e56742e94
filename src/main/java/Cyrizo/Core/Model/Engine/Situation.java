package Cyrizo.Core.Model.Engine;

import java.util.Vector;

/**
 * One term's values in one situation, indexed by iteration.
 */
public class Situation extends Vector<Double>
{
	/**
	 * Vector is Serializable, so a fixed version id is declared.
	 */
	private static final long serialVersionUID = 1L;
}
