package Cyrizo.Core;

import Cyrizo.Core.Model.Engine.IData;

/**
 * Creates the data store that holds the calculated values of every term.
 */
public interface IFactory
{
	/**
	 * Sized for situationCount situations of the given terms.
	 */
	public IData getIData(int situationCount, String[] terms);

	public void setIData(IData iData);
}
